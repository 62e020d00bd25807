/*
 * Holds the user profile and device details sent to the server as a Gson-serialized body, with
 * each property written under its @SerializedName key. Every property has a default read from
 * UserUtil, the default Locale or a constant, so a caller passes only the values it wants to
 * override. The class also implements Serializable, so an instance can travel through Java
 * serialization as well as JSON.
 */
package com.ixrito.core.data.network.user.model

import app.billing.UserUtil
import app.util2.nullIfEmpty
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale

/**
 * Defaults are evaluated on each construction, so they capture UserUtil and Locale state at that
 * moment, and a request built earlier keeps those earlier values. firebaseAvatarUrl calls
 * getServerUserId twice and stores null when the result equals the literal text "null". All
 * properties are private, so they are read through serialization and the generated equals,
 * hashCode, toString and copy.
 */
data class UserUpdateRequest(
    @SerializedName("displayName")
    private val displayName: String? = null,
    @SerializedName("statusMessage")
    private val statusMessage: String? = null,
    @SerializedName("deviceId")
    private val androidId: String? = UserUtil.getAndroidId(),
    //Instance ID token
    @SerializedName("firebaseInstanceId")
    private val firebaseInstanceId: String? = UserUtil.getUserIdentifier(),
    //UID
    @SerializedName("firebaseUserId")
    private val firebaseUserId: String? = UserUtil.getUid().nullIfEmpty(),
    @SerializedName("firebaseMail")
    private val firebaseMail: String? = UserUtil.getUserEmail().nullIfEmpty(),
    @SerializedName("firebaseProviderId")
    private val firebaseProviderId: String? = UserUtil.getUserAvatar(),
    // Anonymous Login?
    @SerializedName("firebaseAnonymousLogin")
    private val firebaseAnonymousLogin: Boolean? = !UserUtil.isVerifiedUser(),
    // using server user id for firebaseAvatarUrl
    @SerializedName("firebaseAvatarUrl")
    private val firebaseAvatarUrl: String? = if (UserUtil.getServerUserId() == "null") null else UserUtil.getServerUserId(),
    //Nickname
    @SerializedName("firebaseUsername")
    private val firebaseUsername: String? = UserUtil.getUserName()?.let { it.nullIfEmpty() },
    //Cloud Messaging ID
    @SerializedName("firebaseCloudMessagingId")
    private val firebaseCloudMessagingId: String? = UserUtil.getStoredToken()?.nullIfEmpty(),
    @SerializedName("gdpr")
    private val gdpr: Boolean = UserUtil.isPreferenceEnabled(),
    @SerializedName("userId")
    private val userId: Int = UserUtil.storedLevelId,
    @SerializedName("hl")
    private val hl: String? = Locale.getDefault().language.nullIfEmpty(),
    @SerializedName("cc")
    private val cc: String? = Locale.getDefault().country.nullIfEmpty(),
    @SerializedName("os")
    private val os: String? = "android".nullIfEmpty(),
    @SerializedName("versionCode")
    private val versionCode: Int = 628,
    @SerializedName("versionName")
    private val versionName: String? = "5.7.58".nullIfEmpty(),
    @SerializedName("premium")
    private val premium: Boolean = UserUtil.isLoggedIn,
    @SerializedName("newsletter")
    private val newsletter: Boolean? = UserUtil.isFeatureEnabled(),
    @SerializedName("originalAppUserId")
    private val originalAppUserId: String? = UserUtil.getUserIdValue()
) : Serializable
