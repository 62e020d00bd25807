// Stand-in for FirebaseUI's com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult.
package com.firebase.ui.auth.data.model;

import androidx.annotation.Nullable;

import com.firebase.ui.auth.IdpResponse;

/**
 * No equals or hashCode here, unlike FirebaseUI, so results with equal values compare unequal.
 */
public class FirebaseAuthUIAuthenticationResult {
    private final int resultCode;
    private final IdpResponse idpResponse;

    public FirebaseAuthUIAuthenticationResult(int resultCode, @Nullable IdpResponse idpResponse) {
        this.resultCode = resultCode;
        this.idpResponse = idpResponse;
    }

    public int getResultCode() { return resultCode; }

    @Nullable
    public IdpResponse getIdpResponse() { return idpResponse; }
}
