/*
 * Builds the request body for creating a user, filling every field by default from the current
 * environment each time it is constructed. Identifiers and entitlement state come from
 * EntitlementStore, language and country come from the default Locale, and platform and build
 * values are fixed. Gson writes the private fields under their SerializedName keys, so the
 * androidId value goes out under the JSON key deviceId. equals, hashCode and toString all cover
 * the same eleven fields.
 */
package com.ixrito.core.data.network.user.model

import app.billing.UserUtil as EntitlementStore
import app.util2.nullIfEmpty
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale

/**
 * Default expressions run again on every construction. Two requests built at different times can
 * therefore differ if the store's values change in between, and passing arguments explicitly pins
 * them. Because every parameter has a default, Kotlin also emits a parameterless constructor.
 */
class UserCreateRequest(@SerializedName("deviceId") private val androidId: String? = EntitlementStore.getAndroidId(),
                        @SerializedName("firebaseInstanceId") private val firebaseInstanceId: String? = EntitlementStore.getFirebaseInstanceId(),
                        @SerializedName("firebaseUserId") private val firebaseUserId: String? = EntitlementStore.getFirebaseUserId().nullIfEmpty(),
                        @SerializedName("firebaseCloudMessagingId") private val firebaseCloudMessagingId: String? = EntitlementStore.getFirebaseCloudMessagingId()?.nullIfEmpty(),
                        @SerializedName("hl") private val hl: String? = Locale.getDefault().language.nullIfEmpty(),
                        @SerializedName("cc") private val cc: String? = Locale.getDefault().country.nullIfEmpty(),
                        @SerializedName("os") private val os: String? = "android".nullIfEmpty(),
                        @SerializedName("premium") private val premium: Boolean = EntitlementStore.isPremium(),
                        @SerializedName("originalAppUserId") private val originalAppUserId: String? = EntitlementStore.getOriginalAppUserId(),
                        @SerializedName("versionCode") private val versionCode: Int = 628,
                        @SerializedName("versionName") private val versionName: String? = "5.7.58".nullIfEmpty()) : Serializable {

    /**
     * Field-wise equality over exactly the fields that hashCode folds, so equal requests always
     * produce equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserCreateRequest) return false

        if (androidId != other.androidId) return false
        if (firebaseInstanceId != other.firebaseInstanceId) return false
        if (firebaseUserId != other.firebaseUserId) return false
        if (firebaseCloudMessagingId != other.firebaseCloudMessagingId) return false
        if (hl != other.hl) return false
        if (cc != other.cc) return false
        if (os != other.os) return false
        if (premium != other.premium) return false
        if (originalAppUserId != other.originalAppUserId) return false
        if (versionCode != other.versionCode) return false
        if (versionName != other.versionName) return false

        return true
    }

    /**
     * Standard 31-multiplier fold: each step multiplies the running value by 31 and adds the next
     * field's hash. A null field adds 0, premium adds 1 or 0, and Int overflow simply wraps
     * around.
     */
    override fun hashCode(): Int {
        var result = androidId?.hashCode() ?: 0
        result = 31 * result + (firebaseInstanceId?.hashCode() ?: 0)
        result = 31 * result + (firebaseUserId?.hashCode() ?: 0)
        result = 31 * result + (firebaseCloudMessagingId?.hashCode() ?: 0)
        result = 31 * result + (hl?.hashCode() ?: 0)
        result = 31 * result + (cc?.hashCode() ?: 0)
        result = 31 * result + (os?.hashCode() ?: 0)
        result = 31 * result + (if (premium) 1 else 0)
        result = 31 * result + (originalAppUserId?.hashCode() ?: 0)
        result = 31 * result + versionCode
        result = 31 * result + (versionName?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the Kotlin property names, so the deviceId value appears here as androidId.
     */
    override fun toString(): String {
        return "UserCreateRequest(androidId=$androidId, firebaseInstanceId=$firebaseInstanceId, firebaseUserId=$firebaseUserId, firebaseCloudMessagingId=$firebaseCloudMessagingId, hl=$hl, cc=$cc, os=$os, premium=$premium, originalAppUserId=$originalAppUserId, versionCode=$versionCode, versionName=$versionName)"
    }
}
