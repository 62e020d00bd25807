/*
 * Launches the system ringtone picker for a given ringtone type and returns the chosen sound's
 * Uri, or null. getSynchronousResult delegates to createResult, which returns null, so the picker
 * activity is always started. createIntent preselects the sound saved in AppPrefs and offers
 * Default and Silent entries.
 */
package app.preference

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.provider.Settings
import app.prefs.AppPrefs
import androidx.activity.result.contract.ActivityResultContract

class RingtonePickerContract : ActivityResultContract<Int, Uri?>() {

    override fun getSynchronousResult(context: Context, input: Int): ActivityResultContract.SynchronousResult<Uri?>? =
        createResult(context, input)

    /**
     * A cancelled pick or a missing intent gives null, as does picking Silent, because the picker
     * then returns no URI extra.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? = if (intent == null || resultCode != Activity.RESULT_OK) {
        null
    } else {
        val uri = intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI) as Uri?
        uri
    }

    open fun createResult(context: Context, input: Int): ActivityResultContract.SynchronousResult<Uri?>? = null

    override fun createIntent(context: Context, input: Int): Intent {
        return Intent(RingtoneManager.ACTION_RINGTONE_PICKER).apply {
            // The input is passed through as the RingtoneManager type constant, for example
            // TYPE_NOTIFICATION.
            putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, input)
            putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
            putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true)
            putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, Settings.System.DEFAULT_NOTIFICATION_URI)
            // The stored sound string is parsed into the existing selection so that the picker
            // highlights the current choice.
            val currentUri: Uri? = Uri.parse(AppPrefs.instance.sound.getValueOrDefault())
            putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, currentUri)
        }
    }
}
