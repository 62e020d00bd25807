// Stand-in for FirebaseUI's com.firebase.ui.auth.FirebaseAuthUIActivityResultContract (not served with a
// usable firebase-auth): no sign-in screen exists, so every launch comes back at once as cancelled.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult;

public class FirebaseAuthUIActivityResultContract extends ActivityResultContract<Intent, FirebaseAuthUIAuthenticationResult> {
    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, Intent input) {
        return input;
    }

    @Nullable
    @Override
    public SynchronousResult<FirebaseAuthUIAuthenticationResult> getSynchronousResult(@NonNull Context context, Intent input) {
        return new SynchronousResult<>(new FirebaseAuthUIAuthenticationResult(Activity.RESULT_CANCELED, null));
    }

    @NonNull
    @Override
    public FirebaseAuthUIAuthenticationResult parseResult(int resultCode, @Nullable Intent intent) {
        return new FirebaseAuthUIAuthenticationResult(resultCode, null);
    }
}
