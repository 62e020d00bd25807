package app.util2

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * The file path behind a content uri, read from the MediaStore DATA column; a file uri gives its
 * own path. Null when the provider has no such column or row.
 */
fun Uri.getRealPath(context: Context): String? {
    if (scheme == "file") return path
    return context.contentResolver.query(this, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
        val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
        if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
    }
}
