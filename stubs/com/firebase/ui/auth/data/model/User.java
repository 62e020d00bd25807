// Stand-in for FirebaseUI's com.firebase.ui.auth.data.model.User: a signing-in user's provider and email.
package com.firebase.ui.auth.data.model;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Unlike FirebaseUI's User, this stub holds no phone number and is not Parcelable, so it cannot
 * travel in an Intent or Bundle.
 */
public class User {
    private final String providerId, email, name;
    private final Uri photoUri;

    private User(String providerId, String email, String name, Uri photoUri) {
        this.providerId = providerId;
        this.email = email;
        this.name = name;
        this.photoUri = photoUri;
    }

    @NonNull public String getProviderId() { return providerId; }
    @Nullable public String getEmail() { return email; }
    @Nullable public String getName() { return name; }
    @Nullable public Uri getPhotoUri() { return photoUri; }

    public static class Builder {
        private final String providerId, email;
        private String name;
        private Uri photoUri;

        public Builder(@NonNull String providerId, @Nullable String email) {
            this.providerId = providerId;
            this.email = email;
        }

        public Builder setName(@Nullable String name) { this.name = name; return this; }
        public Builder setPhotoUri(@Nullable Uri photoUri) { this.photoUri = photoUri; return this; }
        public User build() { return new User(providerId, email, name, photoUri); }
    }
}
