/*
 * How a dialog is presented, as DialogConfig.format, which defaults to DIALOG.
 */
package com.ixrito.app.core.rc.model

enum class DialogFormat {
    DIALOG,
    BOTTOM
}
