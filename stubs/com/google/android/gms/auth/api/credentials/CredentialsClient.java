// Stand-in for play-services-auth's CredentialsClient (not served). There is no hint picker here: the
// PendingIntent names an action no activity handles, so launching it brings no pick back.
package com.google.android.gms.auth.api.credentials;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

public class CredentialsClient {
    private final Context context;

    CredentialsClient(Context context) {
        this.context = context;
    }

    @NonNull
    public PendingIntent getHintPickerIntent(@NonNull HintRequest request) {
        Intent intent = new Intent("com.google.android.gms.auth.api.credentials.PICKER").setPackage(context.getPackageName());
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
