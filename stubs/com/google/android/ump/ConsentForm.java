// Stand-in for UMP's ConsentForm (user-messaging-platform is not served). The stand-in never loads one.
package com.google.android.ump;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(@Nullable FormError formError);
    }

    void show(@NonNull Activity activity, @NonNull OnConsentFormDismissedListener onDismissed);
}
