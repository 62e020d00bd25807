package com.ixrito.app.core.rc.model

import android.net.Uri
import java.io.File

/**
 * What one share hands to the chooser; packageName targets one app when set.
 */
data class ShareContent(
    val type: ShareType,
    val link: Uri?,
    val file: File?,
    val packageName: String?
)
