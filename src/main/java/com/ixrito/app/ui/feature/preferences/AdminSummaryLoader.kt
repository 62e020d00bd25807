package com.ixrito.app.ui.feature.preferences

import androidx.preference.Preference
import com.google.firebase.installations.FirebaseInstallations
import app.util2.awaitTask

// Shows the Firebase installation id on this preference.
suspend fun Preference.loadAdminSummary() {
    val fis = FirebaseInstallations.getInstance()
    val task = fis.id
    // Suspends until the installation id task completes, so callers must be in a coroutine.
    val fid = task.awaitTask()
    setSummary(fid)
}
