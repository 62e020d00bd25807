/*
 * Holds a dialog's display state as LiveData, filled once from a DialogInfo by populate. The title
 * flag and the four button flags are derived from the label fields and from closeHidden, so they
 * update whenever those sources change. The getters below return the same LiveData objects under
 * other names, so writes through populate reach both sets of names. Only the first populate call
 * on an instance has any effect.
 */
package com.ixrito.app.ui.feature.dialog

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import app.base.BaseViewModel
import app.util2.mergeSumOrAnd
import app.util2.negate
import app.util2.setValueIfChanged
import com.ixrito.app.Application
import com.ixrito.app.util.Analytics
import java.util.concurrent.atomic.AtomicBoolean

class DialogViewModel(
    context: Application,
    val savedStateHandle: SavedStateHandle,
    analytics: Analytics
) : BaseViewModel<Nothing>(context, analytics) {


    /**
     * compareAndSet lets exactly one populate call through, so a second call with any DialogInfo
     * leaves every field as the first call set it.
     */
    private var initialized = AtomicBoolean(false)

    val header = MutableLiveData<Pair<String?, String?>>()
    val titleText = MutableLiveData("")
    val body = MutableLiveData("")
    val primaryLabel = MutableLiveData("")
    val secondaryLabel = MutableLiveData("")
    val negativeText = MutableLiveData("")
    val positiveText = MutableLiveData("")
    val iconRes = MutableLiveData<Int?>()

    val closeHidden = MutableLiveData(false)
    /**
     * isNullOrBlank makes null, the initial "" and whitespace-only labels all count as absent, so
     * a fresh instance reports no labels and no title.
     */
    val primaryLabelPresent: LiveData<Boolean> = primaryLabel.map { !it.isNullOrBlank() }
    val secondaryLabelPresent: LiveData<Boolean> = secondaryLabel.map { !it.isNullOrBlank() }
    val titlePresent: LiveData<Boolean> = titleText.map { !it.isNullOrBlank() }

    /**
     * Each regular flag pairs label presence with the negation of closeHidden, and each
     * alternative flag pairs it with closeHidden itself. Both pairs read the same label but
     * opposite closeHidden values.
     */
    val primaryVisible: LiveData<Boolean> = primaryLabelPresent.mergeSumOrAnd(closeHidden.negate())
    val secondaryVisible: LiveData<Boolean> = secondaryLabelPresent.mergeSumOrAnd(closeHidden.negate())
    val primaryHidden: LiveData<Boolean> = primaryLabelPresent.mergeSumOrAnd(closeHidden)
    val secondaryHidden: LiveData<Boolean> = secondaryLabelPresent.mergeSumOrAnd(closeHidden)

    // The names the dialog layout's binding reads these under.
    val image: LiveData<Pair<String?, String?>> get() = header
    val title: LiveData<String> get() = titleText
    val titleVisible: LiveData<Boolean> get() = titlePresent
    val message: LiveData<String> get() = body
    val primaryText: LiveData<String> get() = primaryLabel
    val secondaryText: LiveData<String> get() = secondaryLabel
    val primaryAltVisible: LiveData<Boolean> get() = primaryHidden
    val secondaryAltVisible: LiveData<Boolean> get() = secondaryHidden


    fun populate(dialogInfo: DialogInfo) {
        if (initialized.compareAndSet(false, true)) {
            header.setValueIfChanged(dialogInfo.imageUrl to dialogInfo.previewImageUrl)
            titleText.setValueIfChanged(dialogInfo.title)
            body.setValueIfChanged(dialogInfo.body)
            // Small buttons hide the regular pair and show the alternative one.
            closeHidden.setValueIfChanged(dialogInfo.smallButtons)
            primaryLabel.setValueIfChanged(dialogInfo.primaryButton)
            secondaryLabel.setValueIfChanged(dialogInfo.secondaryButton)
            iconRes.setValueIfChanged(dialogInfo.extraLayout)
            negativeText.setValueIfChanged(dialogInfo.etHint)
            positiveText.setValueIfChanged(dialogInfo.etText)
        }
    }

    /**
     * Takes a View and does nothing; the parameter gives it the shape of a click handler a layout
     * can bind to.
     */
    @Suppress("unused")
    fun doNothing(view: View) {
    }
}
