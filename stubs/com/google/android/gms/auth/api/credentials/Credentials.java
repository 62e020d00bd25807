// Stand-in for play-services-auth's com.google.android.gms.auth.api.credentials.Credentials (not served):
// hands out the client of the email hint picker.
package com.google.android.gms.auth.api.credentials;

import android.content.Context;

import androidx.annotation.NonNull;

public final class Credentials {
    private Credentials() {}

    @NonNull
    public static CredentialsClient getClient(@NonNull Context context) {
        return new CredentialsClient(context.getApplicationContext());
    }
}
