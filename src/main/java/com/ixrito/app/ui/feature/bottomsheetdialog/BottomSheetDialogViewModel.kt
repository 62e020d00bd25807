/*
 * Holds the bottom sheet's display state as LiveData for data binding. populate copies a
 * BottomSheetInfo into the source fields once. The has flags come from whether each text is
 * non-blank, and the four button flags combine the label flags with loading.
 */
package com.ixrito.app.ui.feature.bottomsheetdialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.base.BaseViewModel
import com.ixrito.app.Application
import com.ixrito.app.core.rc.model.DialogType
import com.ixrito.app.util.Analytics
import java.util.concurrent.atomic.AtomicBoolean
import app.util2.enumToJson
import app.util2.mergeSumOrAnd
import app.util2.negate
import app.util2.setValueIfChanged

class BottomSheetDialogViewModel(
    context: Application,
    analytics: Analytics
) : BaseViewModel<Nothing>(context, analytics) {

    /**
     * The compareAndSet in populate lets only the first call apply; later calls on the same view
     * model change nothing.
     */
    var initialized = AtomicBoolean(false)
    val headerTexts = MutableLiveData<Pair<String, String>>()
    val title = MutableLiveData("")
    val message = MutableLiveData("")
    val primaryLabel = MutableLiveData("")
    val secondaryLabel = MutableLiveData("")
    val iconId = MutableLiveData<Int?>()
    val loading = MutableLiveData(false)
    val hasPrimaryLabel = primaryLabel.map { !it.isNullOrBlank() }
    val hasSecondaryLabel = secondaryLabel.map { !it.isNullOrBlank() }
    val hasTitle = title.map { !it.isNullOrBlank() }
    val hasMessage = message.map { !it.isNullOrBlank() }
    val primaryButtonVisible = hasPrimaryLabel mergeSumOrAnd negate(loading)
    val secondaryButtonVisible = hasSecondaryLabel mergeSumOrAnd negate(loading)
    val primaryButtonEnabled = hasPrimaryLabel mergeSumOrAnd loading
    val secondaryButtonEnabled = hasSecondaryLabel mergeSumOrAnd loading
    val cancelable = MutableLiveData(true)
    /**
     * This default stays for every dialog except the one matched in populate.
     */
    val dimAmount = MutableLiveData(1.5f)

    /* Public          ------------------------------------------------------ */
    fun populate(bottomSheetInfo: BottomSheetInfo) {
        if (initialized.compareAndSet(false,true)) {
            headerTexts setValueIfChanged (bottomSheetInfo.imageUrl to bottomSheetInfo.previewImageUrl)
            title.setValueIfChanged(bottomSheetInfo.title)
            message.setValueIfChanged(bottomSheetInfo.body)
            // Small buttons hide the regular pair; the button flags above combine this with the
            // label flags.
            loading setValueIfChanged bottomSheetInfo.smallButtons
            primaryLabel setValueIfChanged bottomSheetInfo.primaryButton
            secondaryLabel setValueIfChanged bottomSheetInfo.secondaryButton
            // iconId receives the same extraLayout value that the fragment inflates into its icon
            // container.
            iconId setValueIfChanged bottomSheetInfo.extraLayout
            cancelable setValueIfChanged bottomSheetInfo.isCancelable

            // screenName is matched against the JSON form of the enum. Only the user avatar dialog
            // changes the dim amount from its default.
            if (bottomSheetInfo.screenName.contains(DialogType.USER_AVATAR.enumToJson()) == true) {
                dimAmount.setValueIfChanged(1f)
            }
        }
    }
}
