// Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth is not served): the local anonymous
// user of the FirebaseAuth stand-in. Its ID token is a local, unsigned JWT (alg "none") whose payload
// names the uid (user_id, sub), valid for one hour.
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
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    @NonNull public String getUid() { return uid; }
    public boolean isAnonymous() { return true; }
    public boolean isEmailVerified() { return false; }
    @Nullable public String getEmail() { return null; }
    @Nullable public String getDisplayName() { return null; }
    @Nullable public Uri getPhotoUrl() { return null; }
    @NonNull public String getProviderId() { return "firebase"; }
    @NonNull public List<? extends UserInfo> getProviderData() { return Collections.emptyList(); }

    @NonNull
    public Task<Void> reload() {
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        long now = System.currentTimeMillis() / 1000;
        long exp = now + 3600;
        String payload = "{\"user_id\":\"" + uid + "\",\"sub\":\"" + uid + "\",\"iat\":" + now + ",\"exp\":" + exp
                + ",\"firebase\":{\"sign_in_provider\":\"anonymous\"}}";
        String token = b64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + b64(payload) + ".";
        return Tasks.forResult(new GetTokenResult(token, exp));
    }

    /** An anonymous user has no email address to send to. */
    @NonNull
    public Task<Void> sendEmailVerification(@NonNull ActionCodeSettings settings) {
        return Tasks.forException(new IllegalStateException("This user has no email address."));
    }

    private static String b64(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
