// Stand-in for com.google.firebase.auth.AuthResult (firebase-auth is not served).
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public interface AuthResult {
    @Nullable
    FirebaseUser getUser();
}
