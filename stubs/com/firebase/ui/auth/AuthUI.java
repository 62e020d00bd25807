// Stand-in for FirebaseUI's com.firebase.ui.auth.AuthUI (firebase-ui-auth needs firebase-auth, which is
// not served). The sign-in intent it builds leads to no screen: FirebaseAuthUIActivityResultContract answers
// it as a completed e-mail sign-in. signOut signs the FirebaseAuth stand-in out.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

public final class AuthUI {
    static final String ACTION_SIGN_IN = "com.firebase.ui.auth.SIGN_IN";
    private static final AuthUI INSTANCE = new AuthUI();
    private static Context applicationContext;

    private AuthUI() {}

    @NonNull
    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public static void setApplicationContext(@NonNull Context context) {
        applicationContext = context.getApplicationContext();
    }

    @NonNull
    public Task<Void> signOut(@NonNull Context context) {
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    @NonNull
    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public static final class IdpConfig {
        private final String providerId;

        IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        @NonNull
        public String getProviderId() {
            return providerId;
        }

        public static class Builder {
            private final String providerId;

            Builder(String providerId) {
                this.providerId = providerId;
            }

            @NonNull
            public IdpConfig build() {
                return new IdpConfig(providerId);
            }
        }

        public static final class GoogleBuilder extends Builder {
            public GoogleBuilder() { super("google.com"); }
        }

        public static final class FacebookBuilder extends Builder {
            public FacebookBuilder() { super("facebook.com"); }

            /**
             * This setter and the EmailBuilder setters ignore their arguments, unlike FirebaseUI.
             */
            @NonNull
            public FacebookBuilder setPermissions(@NonNull List<String> permissions) { return this; }
        }

        public static final class EmailBuilder extends Builder {
            public EmailBuilder() { super("password"); }

            @NonNull
            public EmailBuilder setActionCodeSettings(ActionCodeSettings actionCodeSettings) { return this; }

            @NonNull
            public EmailBuilder setAllowNewAccounts(boolean allow) { return this; }

            @NonNull
            public EmailBuilder setRequireName(boolean requireName) { return this; }
        }
    }

    public final class SignInIntentBuilder {
        private final List<String> providers = new ArrayList<>();

        /**
         * The theme, logo, Smart Lock and policy URL setters ignore their arguments, unlike
         * FirebaseUI.
         */
        @NonNull
        public SignInIntentBuilder setTheme(int theme) { return this; }

        @NonNull
        public SignInIntentBuilder setLogo(int logo) { return this; }

        @NonNull
        public SignInIntentBuilder setAvailableProviders(@NonNull List<IdpConfig> idpConfigs) {
            providers.clear();
            for (IdpConfig c : idpConfigs) providers.add(c.getProviderId());
            return this;
        }

        @NonNull
        public SignInIntentBuilder setIsSmartLockEnabled(boolean enableCredentials, boolean enableHints) { return this; }

        @NonNull
        public SignInIntentBuilder setTosAndPrivacyPolicyUrls(@NonNull String tosUrl, @NonNull String privacyPolicyUrl) { return this; }

        /**
         * Gives an intent carrying only the action, the app package and the provider ids, not
         * FirebaseUI's intent for its own sign-in activity with every setting.
         */
        @NonNull
        public Intent build() {
            Intent intent = new Intent(ACTION_SIGN_IN);
            if (applicationContext != null) intent.setPackage(applicationContext.getPackageName());
            return intent.putStringArrayListExtra("providers", new ArrayList<>(providers));
        }
    }
}
