/*
 * Drives email sign-in and publishes its progress as Resource values through setResult.
 * requestCredentialHint asks for a hint-picker PendingIntent and reports it as an error carrying
 * request code 101 so the UI can launch it; handleActivityResult then reads the chosen Credential,
 * looks up its email and builds a User with the credential's name and photo. signInWithEmail runs
 * the same lookup for a typed email and builds the User without that profile data.
 */
package auth;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.firebase.ui.auth.data.model.PendingIntentRequiredException;
import com.firebase.ui.auth.data.model.User;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.tasks.Task;

import authresult.Resource;

import authlookup.CredentialLookup;

import authbase.AuthViewModelBase;

public class CredentialHintViewModel extends AuthViewModelBase<User> {

    public CredentialHintViewModel(Application application) {
        super(application);
    }

    public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful result for the request code set by requestCredentialHint is handled;
        // any other result publishes no state at all.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            setResult(Resource.loading());

            final Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");

            // The credential's id serves as the email passed to the lookup and stored on the User.
            final String email = credential.getId();

            CredentialLookup.lookup(getAuth(), getFlowParams(), email)
                    .addOnCompleteListener(task -> onCredentialLookupResult(email, credential, task));
        }
    }

    public void requestCredentialHint() {
        final CredentialsClient client = Credentials.getClient(getApplication());

        final HintRequest request = new HintRequest.Builder()
                .setEmailAddressIdentifierSupported(true)
                .build();

        final PendingIntent intent = client.getHintPickerIntent(request);

        // The picker has to be launched by the UI, so the intent travels as a
        // PendingIntentRequiredException inside an error Resource, tagged with 101 to match
        // handleActivityResult.
        setResult(Resource.error(new PendingIntentRequiredException(intent, 101)));
    }

    public void signInWithEmail(final String email) {
        setResult(Resource.loading());

        CredentialLookup.lookup(getAuth(), getFlowParams(), email)
                .addOnCompleteListener(task -> onEmailLookupResult(email, task));
    }

    private void onEmailLookupResult(final String email, final Task<String> task) {
        if (task.isSuccessful()) {
            // The lookup's result becomes the first User.Builder argument, with the email as the
            // second.
            setResult(Resource.success(new User.Builder(task.getResult(), email).build()));
        } else {
            // A failed lookup is published as an error carrying the task's exception.
            setResult(Resource.error(task.getException()));
        }
    }

    private void onCredentialLookupResult(final String email,
                                          final Credential credential,
                                          final Task<String> task) {
        if (task.isSuccessful()) {
            // Same result as the plain email path, plus the name and profile picture taken from
            // the picked credential.
            setResult(Resource.success(new User.Builder(task.getResult(), email)
                    .setName(credential.getName())
                    .setPhotoUri(credential.getProfilePictureUri())
                    .build()));
        } else {
            setResult(Resource.error(task.getException()));
        }
    }
}
