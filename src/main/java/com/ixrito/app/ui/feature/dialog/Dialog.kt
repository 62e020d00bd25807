/*
 * Shows a dialog as a navigation destination and reports what the user does through callbacks
 * keyed by the dialog's screen name. The DialogInfo comes lazily from the nav arguments. onCreate
 * passes it to DialogViewModel, or dismisses at once when it is absent. onCreateDialog builds a
 * data-bound Material alert dialog when useCustomDialog() allows it. Cancel and button clicks post
 * their callback and then go through dismissSafely. dismissSafely uses the notDismissed flag so
 * the dismiss callback and navigateUp run at most once.
 */
package com.ixrito.app.ui.feature.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import app.databinding.DialogBinding
import app.base.BaseDialogFragment
import app.dialog2.DialogArgs
import app.util2.postCallback
import app.util2.postCallbackWithText
import app.util2.tryOrLog as runSafely
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import logging.Logger

class Dialog : Hilt_Dialog() {
    /**
     * The arguments bundle is read only on first access; if the fragment has no arguments by then,
     * an IllegalStateException is thrown.
     */
    private val argsLazy: NavArgsLazy<DialogArgs> = NavArgsLazy(DialogArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    private val argsHolder: DialogArgs get() = argsLazy.value

    /**
     * ownerLazy always resolves to this fragment, so the store, the creation extras and the
     * factory all come from the fragment; when it offers no default extras, CreationExtras.Empty
     * is used.
     */
    private val viewModelLazy: Lazy<DialogViewModel> = run {
        val ownerLazy: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }
        createViewModelLazy(
            DialogViewModel::class,
            storeProducer = { ownerLazy.value.viewModelStore },
            extrasProducer = {
                var extras: CreationExtras? = null
                val owner = ownerLazy.value
                if (owner is HasDefaultViewModelProviderFactory) {
                    extras = owner.defaultViewModelCreationExtras
                }
                extras ?: CreationExtras.Empty
            },
            factoryProducer = {
                val owner = ownerLazy.value
                if (owner is HasDefaultViewModelProviderFactory) {
                    return@createViewModelLazy owner.defaultViewModelProviderFactory
                }
                defaultViewModelProviderFactory
            }
        )
    }

    private val viewModel: DialogViewModel get() = viewModelLazy.value

    /**
     * Cached after first access; it is null when the arguments carry no dialogInfo.
     */
    private val infoLazy: Lazy<DialogInfo?> = lazy {
        argsHolder.dialogInfo
    }

    override val dialogName get() = info?.screenName

    private val screenName get() = dialogName

    private val info get() = infoLazy.value

    /**
     * Cancel and a button click can both ask to dismiss; this flag lets only the first one post
     * the dismiss callback and navigate up.
     */
    private var notDismissed = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The shown event is logged once the fragment reaches the resumed state, and only when a
        // screen name exists.
        lifecycleScope.launchWhenResumed {
            screenName?.let {
                logEvent(it, "shown" to true)
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Callback keys are the prefix joined directly to the screen name; for example, "rate"
        // gives "cancelCallbackrate", and a null name appends "null".
        postCallback("cancelCallback$screenName")
        dismissSafely()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without info there is nothing to populate the view model with, so the dialog is closed
        // during creation.
        info.apply {
            if (this == null)
                dismissSafely()
            else viewModel.populate(this)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        if (!useCustomDialog()) {
            return super.onCreateDialog(savedInstanceState)
        }
        // Falls back to the default dialog when no info is available.
        val info = info ?: return super.onCreateDialog(savedInstanceState)
        return MaterialAlertDialogBuilder(requireContext()).setView(
            DialogBinding.inflate(LayoutInflater.from(context), null, false)
                .apply {
                    lifecycleOwner = this@Dialog
                    setDialog(this@Dialog)
                    setViewModel(this@Dialog.viewModel)
                    // The caller's editText hook runs on the inflated input field, after the
                    // binding has its owner and view model.
                    info.editText(dialogInclude.inputText)
                }.root
        ).setCancelable(info.isCancelable).create()
    }

    fun handlePrimaryClick(view: View) {
        // Sends the view model's current positive text with the callback, or an empty string when
        // no value is set yet.
        postCallbackWithText("primaryCallback$screenName", viewModel.positiveText.value.orEmpty())
        info?.apply {
            // When popOnPrimaryClick is false, the dialog stays open after the callback is posted.
            if (popOnPrimaryClick) dismissSafely()
        }
    }

    fun handleSecondaryClick(view: View) {
        postCallback("secondaryCallback$screenName")
        info?.apply {
            if (popOnSecondaryClick) dismissSafely()
        }
    }

    private fun dismissSafely() {
        if (notDismissed) {
            notDismissed = false
            postCallback("dismissCallback$screenName")
            findNavController().navigateUp()
        }
        // This branch is not guarded by notDismissed, so with no info it runs on every call,
        // inside runSafely.
        if (info == null) runSafely {
            Logger.log("Terminate BottomSheetDialog")
            dismissAllowingStateLoss()
        }
    }
}
