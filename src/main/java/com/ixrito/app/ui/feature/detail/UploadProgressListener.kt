/*
 * Logs upload progress as bytes sent and a percentage.
 */
package com.ixrito.app.ui.feature.detail

import logging.Logger

object UploadProgressListener : (Long, Long) -> Unit {

	override fun invoke(totalBytes: Long, sentBytes: Long) {
		// For example, 250 of 1000 bytes logs 25.0%.
		Logger.debug("Bytes sent: $sentBytes (${sentBytes / 100.0 / (totalBytes / 100.0) * 100.0}%)")
	}
}
