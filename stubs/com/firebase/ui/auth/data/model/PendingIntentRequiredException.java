// Stand-in for FirebaseUI's com.firebase.ui.auth.data.model.PendingIntentRequiredException: a step that
// needs the UI to launch a PendingIntent for a result.
package com.firebase.ui.auth.data.model;

import android.app.PendingIntent;

import androidx.annotation.NonNull;

public class PendingIntentRequiredException extends Exception {
    private final PendingIntent pendingIntent;
    private final int requestCode;

    public PendingIntentRequiredException(@NonNull PendingIntent pendingIntent, int requestCode) {
        super("A pending intent is required.");
        this.pendingIntent = pendingIntent;
        this.requestCode = requestCode;
    }

    @NonNull public PendingIntent getPendingIntent() { return pendingIntent; }
    public int getRequestCode() { return requestCode; }
}
