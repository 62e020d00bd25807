// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth is not served). It gives a local
// anonymous user whose uid is kept in the app's preferences, so it stays the same across starts; the
// FirebaseUI stand-in's e-mail sign-in turns that user into an e-mail account of the same uid (address
// and verification kept in the preferences too). Signing out forgets the user. No network. Listeners
// are called later on the main thread.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth auth);
    }

    public interface IdTokenListener {
        void onIdTokenChanged(@NonNull FirebaseAuth auth);
    }

    private static FirebaseAuth instance;

    private final SharedPreferences prefs;
    private final List<AuthStateListener> authStateListeners = new CopyOnWriteArrayList<>();
    private final List<IdTokenListener> idTokenListeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private FirebaseUser currentUser;

    private FirebaseAuth(Context context) {
        prefs = context.getSharedPreferences("com.google.firebase.auth.stand_in", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        currentUser = uid == null ? null : new FirebaseUser(this, uid);
    }

    @NonNull
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth(FirebaseApp.getInstance().getApplicationContext());
        return instance;
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    @NonNull
    public Task<AuthResult> signInAnonymously() {
        if (currentUser == null) {
            String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
            prefs.edit().putString("uid", uid).apply();
            currentUser = new FirebaseUser(this, uid);
            notifyListeners();
        }
        final FirebaseUser user = currentUser;
        return Tasks.forResult(() -> user);
    }

    /**
     * What the FirebaseUI stand-in's e-mail sign-in does: the signed-in anonymous user becomes an account of
     * [email], not yet verified, keeping its uid, as FirebaseUI links an anonymous user to the account it
     * signs in.
     */
    @NonNull
    public FirebaseUser signInWithEmail(@NonNull String email) {
        prefs.edit().putString("email", email).putBoolean("verified", false).apply();
        currentUser = new FirebaseUser(this, currentUser.getUid());
        notifyListeners();
        return currentUser;
    }

    /** The stored address of the signed-in account, or null for an anonymous user. */
    @Nullable
    String storedEmail() {
        return prefs.getString("email", null);
    }

    boolean storedVerified() {
        return prefs.getBoolean("verified", false);
    }

    /** The user opened the verification mail sent to the account's address. */
    void markVerified() {
        prefs.edit().putBoolean("verified", true).apply();
    }

    public void signOut() {
        prefs.edit().remove("uid").remove("email").remove("verified").apply();
        currentUser = null;
        notifyListeners();
    }

    public void addAuthStateListener(@NonNull AuthStateListener listener) {
        authStateListeners.add(listener);
        main.post(() -> listener.onAuthStateChanged(this));
    }

    public void addIdTokenListener(@NonNull IdTokenListener listener) {
        idTokenListeners.add(listener);
        main.post(() -> listener.onIdTokenChanged(this));
    }

    private void notifyListeners() {
        main.post(() -> {
            for (AuthStateListener l : authStateListeners) l.onAuthStateChanged(this);
            for (IdTokenListener l : idTokenListeners) l.onIdTokenChanged(this);
        });
    }
}
