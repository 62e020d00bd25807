package start

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer

/**
 * Remote Config values as if the console had sent them and the app had activated them: the app reads them over
 * its XML defaults (its own fetch fails offline and leaves them). Call after [appComponentOn]; an empty map clears
 * them again (the FirebaseApp outlives a test in the same sandbox).
 */
fun activateRemoteConfig(values: Map<String, String>) {
    val rc = FirebaseRemoteConfig.getInstance()
    val activated = FirebaseRemoteConfig::class.java.getDeclaredField("activatedConfigsCache").apply { isAccessible = true }.get(rc) as ConfigCacheClient
    val task = activated.put(ConfigContainer.newBuilder().replaceConfigsWith(values).build())
    while (!task.isComplete) Thread.sleep(10)
}
