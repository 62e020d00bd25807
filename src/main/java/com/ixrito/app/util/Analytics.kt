/*
 * Sends the app's analytics to Firebase and sets the user id for Firebase and Crashlytics. Generic
 * events come in as key–value pairs, which logEventWithPairs packs into a Bundle. They then pass
 * through logEventFiltered, which drops names listed in skipEvents and then logs the event locally
 * and sends it on. logSearch and logShare send standard Firebase events directly. A counter in the
 * companion object is shared by every instance and numbers each local log line.
 */
package com.ixrito.app.util

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import app.util2.tryOrLog as runSafely
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.annotations.SerializedName
import logging.Logger

class Analytics(val context: Context) {

	/**
	 * Each constant is parcelled by its enum name, and SerializedName gives the JSON name Gson
	 * uses, which can differ from the constant name, for example INTRO as "onboarding".
	 */
	enum class LoginSource: Parcelable {
		@SerializedName("unknown")
		UNKNOWN,

		@SerializedName("subscribe")
		SUBSCRIBE_TAG,

		@SerializedName("subscribe_user")
		SUBSCRIBE_USER,

		@SerializedName("bookmark")
		BOOKMARK,

		@SerializedName("comment_send")
		COMMENT_SEND,

		@SerializedName("download")
		DOWNLOAD,

		@SerializedName("profile")
		PROFILE,

		@SerializedName("upload")
		UPLOAD,

		@SerializedName("settings")
		SETTINGS,

		@SerializedName("onboarding")
		INTRO,

		@SerializedName("share")
		SHARE;

		override fun describeContents() = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			// Because the name is written rather than the ordinal, reordering the constants does
			// not change what is read back.
			dest.writeString(name)
		}

		companion object CREATOR: Parcelable.Creator<LoginSource> {
			override fun createFromParcel(source: Parcel): LoginSource {
				// A null string fails on the non-null assertion, and a name that matches no
				// constant makes valueOf throw.
				return valueOf(source.readString()!!)
			}

			override fun newArray(size: Int): Array<LoginSource?> {
				return arrayOfNulls(size)
			}
		}

	}


	/**
	 * The getter looks up the Firebase instance from the context on every access.
	 */
	private val firebase get() = FirebaseAnalytics.getInstance(context)

	// Events that are never sent to Firebase
	private val skipEvents = listOf("login")

	fun logEventFiltered(event: String, bundle: Bundle? = null) {
		// Skipped events return before logging, so they leave no local log line and do not advance
		// the counter.
		if (event in skipEvents) return
		runSafely {
			// Post-increment means the first line in a process shows 0.
			Logger.log("log(${eventCount++}): $event (${Thread.currentThread().name}) $bundle")
			firebase.logEvent(event, bundle)
		}
	}

	fun logEvent(event: String, vararg parameters: Pair<String, Any?>?) = logEventWithPairs(event, *parameters)

	/**
	 * This name is needed because both overloads take an array on the JVM and would otherwise have
	 * the same signature.
	 */
	@JvmName("logEventArray")
	fun logEvent(event: String, parameters: Array<out Pair<String, Any?>?>) = logEventWithPairs(event, *parameters)

	fun logEventWithPairs(event: String, vararg parameters: Pair<String, Any?>?) {
		val data = Bundle()
		parameters.forEach { pair ->
			if (pair?.second != null) {
				when (val value = pair.second) {
					is String -> data.putString(pair.first, value)
					is Int -> data.putInt(pair.first, value)
					is Long -> data.putLong(pair.first, value)
					is Double -> data.putDouble(pair.first, value)
					is Float -> data.putFloat(pair.first, value)
					is Boolean -> data.putBoolean(pair.first, value)
					is Array<*> -> {
						// An array is treated as an array of maps, so arrayOf(mapOf("id" to 1))
						// becomes one nested Bundle holding id=1; values of any type not matched
						// above fall to the else branch and are dropped.
						data.runSafely {
							// Each map of the array becomes its own bundle
							data.putParcelableArray(
								pair.first,
								(value as Array<Map<String, Any>>).map { valMap -> valMap.map {
									Pair(it.key, it.value)
								}.toTypedArray() }.map { map -> bundleOf(*map) }.toTypedArray()
							)
						}
					}
					else -> null
				}
			}
		}
		// The event is sent even when no parameter survived and the bundle is empty.
		logEventFiltered(event, data)
	}

	fun logSearch(query: String) {
		val data = Bundle()
		data.putString(FirebaseAnalytics.Param.SEARCH_TERM, query)
		// Unlike the generic path, this bypasses skipEvents and the local log.
		firebase.logEvent(FirebaseAnalytics.Event.SEARCH, data)
	}

	fun logShare(contentType: String) {
		val data = Bundle()
		data.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType)
		firebase.logEvent(FirebaseAnalytics.Event.SHARE, data)
	}

	fun logScreen(name: String, simpleName: String) {
		Logger.log(
			"log(${eventCount++}): setCurrentScreen SCREEN_NAME: '$name' SCREEN_CLASS: $simpleName"
		)
		firebase.logEvent(
			FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(
				Pair(FirebaseAnalytics.Param.SCREEN_CLASS, simpleName),
				Pair(FirebaseAnalytics.Param.SCREEN_NAME, name)
			)
		)
	}

	fun setUserId2(userId: String?) {
		Logger.log("log(${eventCount++}): userId: $userId (${Thread.currentThread().name})")
		// A null id is logged, but neither Firebase nor Crashlytics is called, so an id set
		// earlier stays in place.
		userId?.let {
			firebase.setUserId(it)
			FirebaseCrashlytics.getInstance().setUserId(it)
		}
	}

	fun setUserProperty(name: String, value: String?) = setUserProperty2(name, value)

	fun setUserProperty2(name: String, value: String?) {
		Logger.log("log(${eventCount++}): userProperty: $name -> $value (${Thread.currentThread().name})")
		// A null value is passed on to Firebase as it is.
		firebase.setUserProperty(name, value)
	}

	companion object {
		private val flagKeys = arrayOf(
			"video_sound_enabled",
			"rated",
			"newsletter",
			"uploadLevel"
		)
		/**
		 * It lives in the companion object, so all Analytics instances share one count.
		 */
		private var eventCount = 0
		fun getFlagKeys() = flagKeys
	}
}
