/*
 * Opens the store details page for a package named in the launching intent, then records the click
 * and subscribes to a messaging topic for that package. The activity has no UI and finishes at the
 * end of onCreate. The store launch and the subscription sit in separate try blocks, so a failure
 * in one does not stop the other. An outer try covers a missing bundle extra.
 */
package com.ixrito.app.ui.feature.marketreceiver

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import logging.Logger

class MarketReceiverActivity : Activity() {
    companion object {
        const val marketDetailsPrefix = "market://details?id="
    }

    fun buildMarketUrl(packageID: String): String {
        return marketDetailsPrefix + packageID
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {

            // If the bundle extra is missing, `!!` throws, the outer catch skips both steps, and
            // the activity still finishes.
            val bundle = intent.getBundleExtra("INTENT_EXTRA_BUNDLE")!!
            val packageID = bundle.getString("packageID")
            val trackingurl = bundle.getString("BUNDLE_TACKING_LINK")
            val isupdate = bundle.getBoolean("BUNDLE_SHOW_APP_UPDATE", false)

            try {
                Logger.log("Start Market with package ID: $packageID")
                var pkg = packageID
                if (pkg == null) {
                    pkg = ""
                }
                if (trackingurl != null) {
                    pkg += trackingurl
                }
                val uri = Uri.parse(buildMarketUrl(pkg))

                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                // A new task is needed because this activity finishes right away and does not stay
                // on screen behind the store.
                goToMarket.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(goToMarket)
                val emptyBundle = Bundle()
                // The event carries one key, UPDATE or XAD, and its value is CLICKED. The flag
                // defaults to false, so XAD is used when the flag is absent.
                if (isupdate) {
                    emptyBundle.putString("UPDATE", "CLICKED")
                } else {
                    emptyBundle.putString("XAD", "CLICKED")
                }
                FirebaseAnalytics.getInstance(this).logEvent("PUSH", emptyBundle)
            } catch (ee: Exception) {
                ee.printStackTrace()
            }
            try {
                val firebase = FirebaseMessaging.getInstance();

                // The raw packageID is used here, so a null package throws and is caught, even
                // though the store step carried on with an empty id. "com.a" gives the topic
                // "AB_com.a".
                firebase.subscribeToTopic("AB_" + packageID!!);
            } catch (ee: Exception) {
                ee.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        finish()

    }
}
