// Stand-in for com.google.firebase.auth.UserInfo (firebase-auth is not served): one provider's data.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public interface UserInfo {
    String getProviderId();

    @Nullable
    String getDisplayName();
}
