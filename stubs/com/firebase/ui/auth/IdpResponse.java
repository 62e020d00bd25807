// Stand-in for FirebaseUI's com.firebase.ui.auth.IdpResponse: the identity provider's answer.
package com.firebase.ui.auth;

import androidx.annotation.Nullable;

public class IdpResponse {
    private final String email;

    public IdpResponse(@Nullable String email) {
        this.email = email;
    }

    @Nullable
    public String getEmail() {
        return email;
    }
}
