/*
 * Supplies the rules screen's data from RemoteConfig.rulesContent and turns button taps into
 * ACCEPT events for the fragment, with true for accept and false for abort.
 */
package com.ixrito.app.ui.feature.rules

import android.view.View
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.base.BaseViewModel
import com.ixrito.app.Application
import com.ixrito.app.util.Analytics
import app.remoteconfig.RemoteConfig
import logging.Logger
import app.prefs.AppPrefs
import rules.RulesAcceptance

class RulesViewModel(
    context: Application,
    analytics: Analytics
) : BaseViewModel<RulesAcceptance>(context, analytics) {

    /**
     * Emits a single list of headers followed by content items; when rulesContent is null nothing
     * is emitted, so observers never get a list.
     */
    val content: LiveData<List<Any>> = liveData {
        RemoteConfig.rulesContent?.let { content ->
            val combined = mutableListOf<Any>()
            content.headers?.let { combined.addAll(it) }
            content.content?.let { combined.addAll(it) }
            Logger.log("Rules content: $content")
            Logger.log("Rules list: ${combined.size}")
            emit(combined)
        }
    }

    val checkboxText = MutableLiveData(HtmlCompat.fromHtml(RemoteConfig.rulesContent?.terms?.checkbox.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT))
    private val termsEnabled = RemoteConfig.rulesContent?.terms?.enabled ?: false
    val termsEnabledLive = MutableLiveData(termsEnabled)
    /**
     * Starts checked when the rules were already accepted or terms are disabled, so a tick is
     * needed only for a first acceptance with terms enabled.
     */
    val agreeChecked = MutableLiveData(AppPrefs.instance.acceptUploadRules.value || !termsEnabled)

    fun onAbort(view: View) {
        dispatchEvent(RulesAcceptance.ACCEPT, false)
    }

    fun onAccept(view: View) {
        dispatchEvent(RulesAcceptance.ACCEPT, true)
    }

    fun toggleAGB(view: View) {
        // A null value counts as unchecked, so the first toggle sets it to true.
        agreeChecked.value = !(agreeChecked.value ?: false)
    }

}
