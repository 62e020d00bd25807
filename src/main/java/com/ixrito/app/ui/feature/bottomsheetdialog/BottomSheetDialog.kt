/*
 * Shows a navigation-driven bottom sheet whose content comes from a BottomSheetInfo in its
 * arguments. onCreate hands that info to the view model, and the binding reads texts and buttons
 * from it. Click and cancel handlers post named callbacks and may close the sheet. dismissSheet is
 * the shared exit path: the active flag limits navigating up to one time, and a missing info
 * closes the dialog outright. With the custom layout, the info also controls swiping,
 * cancelability and an optional extra layout.
 */
package com.ixrito.app.ui.feature.bottomsheetdialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.base.BaseBottomSheetDialog
import app.bottomsheet.BottomSheetDialogArgs
import app.databinding.BottomSheetDialogBinding
import logging.Logger
import app.util2.asyncInflate
import app.util2.runWithFragment as executeWhenAttached
import app.util2.postCallback

class BottomSheetDialog : Hilt_BottomSheetDialog() {

    /* Fields          ------------------------------------------------------------ */
    private val args by navArgs<BottomSheetDialogArgs>()
    private val viewModel by viewModels<BottomSheetDialogViewModel>()
    /**
     * Cleared on the first dismissSheet call, so repeated dismissals from clicks, cancel or
     * onCreate navigate up only once.
     */
    private var active = true
    /**
     * Read lazily from the navigation arguments and then cached; every handler treats null as
     * nothing to show.
     */
    private val info: BottomSheetInfo? by lazy { args.bottomSheetInfo }

    /* Methods         ------------------------------------------------------------ */

    fun handleCloseClick(view: View) {
        // Cancelling goes through onCancel, which posts the cancel callback and then dismisses.
        dialog?.cancel()
    }

    fun handlePrimaryClick(view: View?) {
        // The callback key is the event name followed by the log tag, for example primaryCallback
        // plus the screen name, or plus NA when there is no info.
        postCallback("primaryCallback" + getLogTag())
        // Closes only when the info asks for it; otherwise the sheet stays open after the
        // callback.
        info?.let { if (it.popOnPrimaryClick) dismissSheet() }
    }

    fun handleSecondaryClick(view: View) {
        postCallback("secondaryCallback" + getLogTag())
        info?.let { if (it.popOnSecondaryClick) dismissSheet() }
    }

    /* Overrides       ------------------------------------------------------------ */

    fun getLogTag(): String = info?.screenName ?: "NA"

    override val dialogName: String get() = getLogTag()

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        postCallback("cancelCallback" + getLogTag())
        // Without info, onCreate has already called dismissSheet, so only the callback is posted
        // here.
        if (info == null) return
        dismissSheet()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing info leaves nothing to populate, so the sheet is closed at once.
        info?.let {
            viewModel.populate(it)
        } ?: dismissSheet()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (useCustomLayout()) {
            (super.onCreateDialog(savedInstanceState) as com.google.android.material.bottomsheet.BottomSheetDialog).apply {
                // Swiping to hide stays allowed when there is no info.
                behavior.isHideable = info?.isSwipeable ?: true
            }
        } else {
            super.onCreateDialog(savedInstanceState)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without the custom layout, the base class builds the view and none of the info is
        // applied to it.
        if (!useCustomLayout()) {
            return super.onCreateView(inflater, container, savedInstanceState)
        }
        return info?.let { info ->
            isCancelable = info.isCancelable
            BottomSheetDialogBinding.inflate(inflater, container, false).also { binding ->
                binding.lifecycleOwner = this
                binding.dialog = this
                binding.setViewModel(viewModel)
                info.extraLayout?.let {
                    // The extra layout is inflated into the icon container through asyncInflate,
                    // scoped to the view lifecycle. A null result binds nothing.
                    viewLifecycleOwner.asyncInflate<ViewDataBinding>(it, binding.iconContainer, true) { content ->
                        content?.let {
                            it.lifecycleOwner = this
                            // binding.dialog was set to this fragment above, so the non-null
                            // assertion holds.
                            info.extraLayoutBinding?.let { it.invoke(content, binding.dialog!!) }
                            // Cleared after its first run, so a recreated view using the cached
                            // info does not invoke the binder again.
                            info.extraLayoutBinding = null
                        }
                    }
                }
            }.root
        } ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    /* Public          ------------------------------------------------------------ */

    fun dismissSheet() {
        if (active) {
            active = false
            // The dismiss callback is posted only when info exists, but navigating up happens
            // either way.
            info?.let { postCallback("dismissCallback" + getLogTag()) }
            findNavController().navigateUp()
        }

        // Without sheet info there is nothing to show, so close the dialog once it is attached
        info?.let {} ?: executeWhenAttached {
            Logger.log("Terminate BottomSheetDialog")
            dismissAllowingStateLoss()
        }
    }
}
