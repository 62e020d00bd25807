/*
 * Binds each language row in a bottom sheet list and applies the chosen locale when a row is
 * clicked. The row's display text is mapped to a locale id by position across two parallel arrays.
 * The id is then stored in preferences, flagged for a server update, applied through the
 * fragment's async initializer and published to the home view model. After that the dialog is
 * closed and the preference summary is updated.
 */
package com.ixrito.app.ui.feature.preferences

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import com.ixrito.app.ui.feature.bottomsheetdialog.BottomSheetDialog
import app.databinding.BottomSheetListItemBinding as LocaleItemBinding
import timber.log.Timber
import app.prefs.AppPrefs

internal class LocaleSwitchHandler(
    private val localeIds: Array<String>,
    private val locales: Array<String>,
    private val fragment: PreferenceFragment,
    private val dialog: BottomSheetDialog
) : (String, LocaleItemBinding) -> Unit {

    override fun invoke(item: String, viewBinding: LocaleItemBinding) {
        viewBinding.setText(item)

        viewBinding.executePendingBindings()

        viewBinding.root.setOnClickListener(View.OnClickListener
        { view: View ->
            onLocaleClick(localeIds, locales, fragment, dialog, item, view)
        })
    }

    companion object {
        fun onLocaleClick(
            localeIds: Array<String>,
            locales: Array<String>,
            fragment: PreferenceFragment,
            dialog: BottomSheetDialog,
            item: String,
            view: View
        ) {

            // The two arrays must be parallel: the item at index 2 of locales selects
            // localeIds[2], and an item missing from locales gives index -1 and throws.
            val localeValue = localeIds[locales.indexOf(item)]
            Timber.d("Dialog switch language: $localeValue")

            AppPrefs.localeList.set(localeValue)
            AppPrefs.markServerUpdateRequired()
            fragment.asyncInitializer.updateLanguageSettings(
                fragment.requireActivity() as AppCompatActivity,
                localeValue
            )

            fragment.homeViewModel.selectedLanguage.value = localeValue
            fragment.homeViewModel.languageChanged.value = true
            dialog.handlePrimaryClick(null)
            fragment.findPreference<Preference>("locale_list")?.summary = item

        }

    }
}
