// Stand-in for FirebaseUI's com.firebase.ui.auth.FirebaseAuthUIActivityResultContract (not served with a
// usable firebase-auth): no sign-in screen exists, so every launch comes back at once as RESULT_OK, as if the
// user had picked the e-mail provider: the FirebaseAuth stand-in's user becomes an account of the address
// <uid>@example.com, not yet verified.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class FirebaseAuthUIActivityResultContract extends ActivityResultContract<Intent, FirebaseAuthUIAuthenticationResult> {
    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, Intent input) {
        return input;
    }

    @Nullable
    @Override
    public SynchronousResult<FirebaseAuthUIAuthenticationResult> getSynchronousResult(@NonNull Context context, Intent input) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        if (auth.getCurrentUser() == null) auth.signInAnonymously();
        FirebaseUser user = auth.signInWithEmail(auth.getCurrentUser().getUid() + "@example.com");
        return new SynchronousResult<>(new FirebaseAuthUIAuthenticationResult(Activity.RESULT_OK, new IdpResponse(user.getEmail())));
    }

    @NonNull
    @Override
    public FirebaseAuthUIAuthenticationResult parseResult(int resultCode, @Nullable Intent intent) {
        return new FirebaseAuthUIAuthenticationResult(resultCode, null);
    }
}
