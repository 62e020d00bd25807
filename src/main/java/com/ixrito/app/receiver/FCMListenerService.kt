/*
 * Receives Firebase messaging callbacks. Each incoming message goes first to the base class and
 * then to a UserDialogManager taken from the Hilt application graph. New registration tokens are
 * stored in AppPrefs, and send errors are logged.
 */
package com.ixrito.app.receiver

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.EntryPointAccessors
import logging.Logger
import app.notification.UserDialogManager
import app.prefs.AppPrefs
import app.util2.tryOrLog

/**
 * Receiver for Firebase push notifications
 */
class FCMListenerService : FirebaseMessagingService() {

    interface ComponentProvider {
        fun getAppComponent(): UserDialogManager
    }

    /**
     * The entry point is resolved on first message rather than at construction, because
     * applicationContext is only usable once the service is attached.
     */
    private val appComponent by lazy {
        EntryPointAccessors.fromApplication(applicationContext, ComponentProvider::class.java).getAppComponent()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        tryOrLog {
            super.onMessageReceived(message)
        }
        // The handler sits in its own tryOrLog block, not in the block that wraps the base class
        // call.
        tryOrLog {
            appComponent.handleMessage(message)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppPrefs.instance.setFirebaseMessagingId(token)
    }

    override fun onSendError(s: String, e: Exception) {
        super.onSendError(s, e)
        Logger.logException(e)
    }
}
