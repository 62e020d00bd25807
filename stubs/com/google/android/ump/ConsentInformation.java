// Stand-in for UMP's ConsentInformation (user-messaging-platform is not served); see UserMessagingPlatform.
package com.google.android.ump;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface ConsentInformation {
    @interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(@NonNull FormError formError);
    }

    @ConsentStatus
    int getConsentStatus();

    boolean isConsentFormAvailable();

    void requestConsentInfoUpdate(@NonNull Activity activity, @NonNull ConsentRequestParameters params,
                                  @NonNull OnConsentInfoUpdateSuccessListener onSuccess,
                                  @NonNull OnConsentInfoUpdateFailureListener onFailure);

    void reset();
}
