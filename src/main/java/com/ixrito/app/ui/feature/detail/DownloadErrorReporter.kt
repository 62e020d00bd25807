/*
 * Tries to save the item to downloads with the view model's app context, and logs a download-error
 * event only when that save returns false.
 */
package com.ixrito.app.ui.feature.detail

import com.ixrito.app.net.data.container.Item
import app.util2.getItemTypeLabel
import app.util2.saveItemToDownloads
import java.util.Locale

class DownloadErrorReporter(
    private val item: Item,
    private val model: DetailViewModel
) {
    fun report() {
        val isSaved = item.saveItemToDownloads(model.appContext)
        if (!isSaved) {
            // The event carries the device language, the item type label and the id as text; for
            // example, id 42 is sent as "42".
            model.logEvent(
                "user_action_download_error",
                "hl" to Locale.getDefault().language,
                "type" to item.getItemTypeLabel(),
                "item" to item.id.toString()
            )
        }
    }
}
