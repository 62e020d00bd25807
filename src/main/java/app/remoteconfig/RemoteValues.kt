package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The Remote Config values as stored: the last activated fetch, else the defaults. A missing key
 * gives "" and 0.
 */
object RemoteValues {

    fun getString(key: String): String = FirebaseRemoteConfig.getInstance().getString(key)

    fun getInt(key: String): Int = FirebaseRemoteConfig.getInstance().getLong(key).toInt()
}
