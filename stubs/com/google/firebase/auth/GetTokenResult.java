// Stand-in for com.google.firebase.auth.GetTokenResult (firebase-auth is not served): a local ID token.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class GetTokenResult {
    private final String token;
    private final long expirationTimestamp;

    GetTokenResult(String token, long expirationTimestamp) {
        this.token = token;
        this.expirationTimestamp = expirationTimestamp;
    }

    @Nullable
    public String getToken() { return token; }

    /** In seconds since the epoch. */
    public long getExpirationTimestamp() { return expirationTimestamp; }
}
