/*
 * Bundles a detail screen's transition flag, optional item and scroll ids, and a deferred content
 * supplier.
 */
package com.ixrito.app.ui.feature.detail

import android.os.Parcelable
import app.ui.detail.DetailContent
import kotlinx.parcelize.Parcelize

/**
 * Only content is mutable, so its supplier can be set after construction.
 */
@Parcelize
data class DetailInfo(
    val transitionEnabled: Boolean,
    val transitionItemId: Int? = null,
    val scrollBackId: Int? = null,
    var content: (() -> DetailContent?)? = null,
): Parcelable
