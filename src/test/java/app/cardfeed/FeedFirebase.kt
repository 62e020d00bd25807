package app.cardfeed

import android.content.pm.ServiceInfo
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.components.ComponentDiscoveryService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the default FirebaseApp (the test manifest lists no registrars) with these Remote Config defaults. */
fun startFirebase(vararg defaults: Pair<String, String>) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
        packageName = app.packageName
        name = ComponentDiscoveryService::class.java.name
        metaData = Bundle().apply {
            listOf("com.google.firebase.installations.FirebaseInstallationsRegistrar",
                "com.google.firebase.abt.component.AbtRegistrar", "com.google.firebase.remoteconfig.RemoteConfigRegistrar")
                .forEach { putString("com.google.firebase.components:$it", "com.google.firebase.components.ComponentRegistrar") }
        }
    })
    FirebaseApp.clearInstancesForTest()
    FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("k").setProjectId("p").build())
    val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(*defaults))
    while (!task.isComplete) Thread.sleep(10)
}
