// Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth is not served): the local user of the
// FirebaseAuth stand-in, anonymous or an e-mail account ("password" provider, named by its address's local part). Its address and verification
// are read from the stand-in's store (the server's state) when it is made and on reload(); a new ID token
// shows that state at once. The token is a local, unsigned JWT (alg "none") whose payload names the uid
// (user_id, sub), the address and the provider, valid for one hour.
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

public class FirebaseUser implements UserInfo {
    private final FirebaseAuth auth;
    private final String uid;
    private String email;
    private boolean verified;

    FirebaseUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
        reload();
    }

    @NonNull public String getUid() { return uid; }
    public boolean isAnonymous() { return email == null; }
    public boolean isEmailVerified() { return verified; }
    @Nullable public String getEmail() { return email; }
    /** An e-mail account's name is the part of its address before the @ (FirebaseUI's sign-in asks for one). */
    @Nullable public String getDisplayName() { return email == null ? null : email.substring(0, email.indexOf('@')); }
    @Nullable public Uri getPhotoUrl() { return null; }
    @NonNull public String getProviderId() { return "firebase"; }

    /** An e-mail account has the "password" provider's data; an anonymous user none. */
    @NonNull
    public List<? extends UserInfo> getProviderData() {
        if (email == null) return Collections.emptyList();
        return Collections.singletonList(new UserInfo() {
            public String getProviderId() { return "password"; }
            public String getDisplayName() { return FirebaseUser.this.getDisplayName(); }
        });
    }

    @NonNull
    public Task<Void> reload() {
        email = auth.storedEmail();
        verified = auth.storedVerified();
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        long now = System.currentTimeMillis() / 1000;
        long exp = now + 3600;
        String payload = "{\"user_id\":\"" + uid + "\",\"sub\":\"" + uid + "\",\"iat\":" + now + ",\"exp\":" + exp
                + (email == null ? "" : ",\"email\":\"" + email + "\",\"email_verified\":" + auth.storedVerified())
                + ",\"firebase\":{\"sign_in_provider\":\"" + (email == null ? "anonymous" : "password") + "\"}}";
        String token = b64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + b64(payload) + ".";
        return Tasks.forResult(new GetTokenResult(token, exp));
    }

    /**
     * An anonymous user has no address to send to. For an account the mail goes out and the user opens its
     * link at once: the address counts as verified from the next reload() on.
     */
    @NonNull
    public Task<Void> sendEmailVerification(@NonNull ActionCodeSettings settings) {
        if (email == null) return Tasks.forException(new IllegalStateException("This user has no email address."));
        auth.markVerified();
        return Tasks.forResult(null);
    }

    private static String b64(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
