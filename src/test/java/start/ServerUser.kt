package start

import app.prefs.AppPrefs
import com.ixrito.app.AppComponent
import kotlinx.coroutines.runBlocking

/**
 * The app keeps its signed-in user for the life of the JVM, as a process would, so a later test's fresh backend
 * doesn't know the user id the app holds: the app signs its user up again, as it does when the server answers that
 * its user does not exist. Call once the app has started.
 */
fun signUpAgain(component: AppComponent.ApplicationComponentImpl) {
    runBlocking {
        AppPrefs.userId.setAsync(-1)
        component.userSessionProvider.get().createAnonymousUser {}
    }
}
