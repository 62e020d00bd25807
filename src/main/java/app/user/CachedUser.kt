/*
 * Stores the signed-in user as JSON in a single string Pref keyed "fuser" and exposes it both as a
 * one-off read and as a LiveData that stays in step with the Pref. A FirebaseUser is turned into a
 * CachedUser by fromFirebaseUser, written with saveToCache, and read back with loadFromCache or
 * observed through currentUserLiveData. The Pref is the shared state for all of these;
 * currentUserLiveData links to it in both directions, so Pref changes reach observers and values
 * set on the LiveData are written back. Equality over all seven fields drives isChangedFrom.
 */
package app.user

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util2.mapLiveData
import app.util2.postValueIfChanged
import app.util2.toJson2 as toJsonString
import com.google.firebase.auth.FirebaseUser
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import pref.Pref

/**
 * Gson reads and writes these fields under the SerializedName keys, so renaming a property keeps
 * the stored format, but changing a key leaves that field unset when older cached JSON is read.
 */
class CachedUser(
    @SerializedName("uid")
    var uid: String,
    @SerializedName("providerId")
    var providerId: String,
    @SerializedName("email")
    var email: String?,
    @SerializedName("anonymous")
    var isAnonymous: Boolean,
    @SerializedName("verified")
    var isVerified: Boolean,
    @SerializedName("userName")
    val userName: String?,
    @SerializedName("avatar")
    val avatar: String?
) {

    companion object {

        /**
         * Built on first use. If creating the Pref throws, the error is logged and a second Pref
         * is made with asyncInit = true.
         */
        private val cache: Pref<String> by lazy {
            Logger.instance.info("[displayed] load user information from shared pref")
            try {
                Pref(key = "fuser", defaultValue = "", asyncInit = false)
            } catch (e: Exception) {
                Logger.instance.error(e)
                Pref(key = "fuser", defaultValue = "", asyncInit = true)
            }
        }

        fun loadFromCache(): CachedUser? {
            // Returns null only when the Pref value is null; otherwise Gson parses the stored JSON
            // string.
            val json = cache.value
            return if (json == null) null else Gson().fromJson<CachedUser>(
                json,
                object : TypeToken<CachedUser>() {}.type
            )
        }

        fun fromFirebaseUser(firebaseUser: FirebaseUser): CachedUser {
            return firebaseUser.run {
                CachedUser(
                    uid = uid,
                    providerId = providerData.firstOrNull()?.providerId ?: providerId,
                    email = email,
                    isAnonymous = isAnonymous,
                    isVerified = isEmailVerified,
                    userName = displayName,
                    avatar = photoUrl?.toString()
                )
            }
        }

        // Mirrors the stored JSON into a LiveData (two-way) and parses it into a user
        val currentUserLiveData: LiveData<CachedUser?> = run {
            // Built when the companion is initialised, so the thread that first touches
            // CachedUser's companion decides which branch runs.
            val pref = cache
            val liveData = MutableLiveData<String>()
            // On the main thread the LiveData is seeded at once, so observers see the stored value
            // immediately; otherwise setting the value has to wait, so setup is moved to
            // Dispatchers.Main and the LiveData stays empty until it runs.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                liveData.value = pref.value
                // Pref changes flow into the LiveData through postValueIfChanged.
                pref.addListener {
                    Logger.instance.info("[CHANGE] ${pref.key} value: ${liveData.value}")
                    liveData.postValueIfChanged(it)
                }
                // Values set on the LiveData are written back to the Pref; a null value is not
                // written.
                liveData.observeForever { value ->
                    if (value != null) {
                        Logger.instance.info("[LIVE] ${pref.key} value: ${liveData.value}")
                        pref.set(value)
                    }
                }
            } else {
                GlobalScope.launch {
                    Logger.instance.info("[INIT ASYNC] ${pref.key}")
                    withContext(Dispatchers.Main) {
                        liveData.value = pref.value
                        pref.addListener { liveData.postValueIfChanged(it) }
                        liveData.observeForever { value ->
                            if (value != null) {
                                pref.set(value)
                            }
                        }
                    }
                }
            }
            // Each emitted JSON string is parsed into a CachedUser, and a null string maps to a
            // null user.
            liveData.mapLiveData { json: String? ->
                if (json == null) null else Gson().fromJson<CachedUser>(
                    json,
                    object : TypeToken<CachedUser>() {}.type
                )
            }
        }

    }

    /**
     * Serialises this user with toJsonString and writes it with setAsync; the Pref listener
     * registered in currentUserLiveData may then pass the new JSON on to observers.
     */
    suspend fun saveToCache() {
        cache.setAsync(toJsonString())
    }

    /**
     * True when there is no previous user or any field differs; for example, the same uid with a
     * changed email returns true.
     */
    fun isChangedFrom(fUser: CachedUser?): Boolean {
        return fUser == null || this != fUser
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means an instance of a subclass is never equal to a plain
        // CachedUser.
        if (javaClass != other?.javaClass) return false

        other as CachedUser

        if (uid != other.uid) return false
        if (providerId != other.providerId) return false
        if (email != other.email) return false
        if (isAnonymous != other.isAnonymous) return false
        if (isVerified != other.isVerified) return false
        if (userName != other.userName) return false
        if (avatar != other.avatar) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same seven fields that equals compares, with a null nullable field counting
        // as 0, so equal users hash alike.
        var result = uid.hashCode()
        result = 31 * result + providerId.hashCode()
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + isAnonymous.hashCode()
        result = 31 * result + isVerified.hashCode()
        result = 31 * result + (userName?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FUser(uid=$uid, providerId=$providerId, email=$email, anonymous=$isAnonymous, verified=$isVerified, userName=$userName, avatar=$avatar)"
    }
}
