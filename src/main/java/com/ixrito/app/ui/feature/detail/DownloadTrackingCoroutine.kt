/*
 * Records one download of an item by saving a log with downloads = 1, sending the analytics event
 * and user property, and incrementing the local counter.
 */
package com.ixrito.app.ui.feature.detail

import com.ixrito.app.net.data.container.Item
import app.util2.getItemTypeLabel
import app.prefs.AppPrefs
import java.util.Locale
import app.log.LogAction

suspend fun DetailViewModel.downloadTrackingCoroutine(item: Item) {
	detailRepository.saveLog(LogAction(itemId = item.id, downloads = 1))
	logEvent(
		"user_action_download",
		"hl" to Locale.getDefault().language,
		"type" to item.getItemTypeLabel(),
		"item" to item.id.toString()
	)
	analytics.setUserProperty("downloaded", "true")
	AppPrefs.incrementItemsDownloaded()
}
