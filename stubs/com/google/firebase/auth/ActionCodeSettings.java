// Stand-in for com.google.firebase.auth.ActionCodeSettings (firebase-auth is not served): the settings
// of an email verification link, kept as given.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

/**
 * Only getUrl reads these back, unlike the library's getters for each field; sendEmailVerification
 * here ignores the settings.
 */
public class ActionCodeSettings {
    private final Builder b;

    private ActionCodeSettings(Builder b) {
        this.b = b;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getUrl() { return b.url; }

    public static class Builder {
        String url, iosBundleId, androidPackageName, androidMinimumVersion;
        boolean handleCodeInApp, androidInstallApp;

        public Builder setUrl(String url) { this.url = url; return this; }
        public Builder setIOSBundleId(String iosBundleId) { this.iosBundleId = iosBundleId; return this; }
        public Builder setHandleCodeInApp(boolean status) { this.handleCodeInApp = status; return this; }

        public Builder setAndroidPackageName(String packageName, boolean installIfNotAvailable, @Nullable String minimumVersion) {
            androidPackageName = packageName;
            androidInstallApp = installIfNotAvailable;
            androidMinimumVersion = minimumVersion;
            return this;
        }

        public ActionCodeSettings build() { return new ActionCodeSettings(this); }
    }
}
