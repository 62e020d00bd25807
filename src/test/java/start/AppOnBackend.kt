package start

import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPrefs
import backend.Backend
import com.ixrito.app.AppComponent
import com.ixrito.app.Application
import kotlinx.coroutines.runBlocking

/** The real Application started as the app starts it, its singleton component, with the server host set to [backend]. */
fun appComponentOn(backend: Backend): AppComponent.ApplicationComponentImpl {
    val app = ApplicationProvider.getApplicationContext<Application>()
    // Robolectric runs no manifest ContentProvider (and androidx.startup would run it once a JVM): the app's startup initializer runs here.
    com.ixrito.app.launch.AppInitializer().create(app)
    // Read when the component builds its Retrofit. Prefs load asynchronously: a load of the old value still
    // under way may land after this write, and the reload the write starts puts the new value back.
    runBlocking { AppPrefs.serverHost.setAsync(backend.baseUrl()) }
    Thread.sleep(100)
    while (AppPrefs.serverHost.value != backend.baseUrl()) Thread.sleep(10)
    return app.generatedComponent() as AppComponent.ApplicationComponentImpl
}
