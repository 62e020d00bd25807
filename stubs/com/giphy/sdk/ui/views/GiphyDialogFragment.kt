// Stand-in for the Giphy SDK's GIF picker, com.giphy.sdk.ui.views.GiphyDialogFragment (com.giphy.sdk:ui is
// not served). The dialog opens, shows that GIF search is not available here (no network), and tells the
// listener when it is dismissed; it never selects a GIF.
package com.giphy.sdk.ui.views

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.GPHContentType

class GiphyDialogFragment : DialogFragment() {
    interface GifSelectionListener {
        fun onGifSelected(media: Media, searchTerm: String?, selectedContentType: GPHContentType)
        fun onDismissed(selectedContentType: GPHContentType)
        fun didSearchTerm(term: String)
    }

    var gifSelectionListener: GifSelectionListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle("GIPHY")
            .setMessage("GIF search is not available.")
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        gifSelectionListener?.onDismissed(GPHContentType.gif)
    }

    companion object {
        @JvmStatic
        fun newInstance(settings: com.giphy.sdk.ui.GPHSettings? = null) = GiphyDialogFragment()
    }
}
