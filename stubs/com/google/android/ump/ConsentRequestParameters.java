// Stand-in for UMP's ConsentRequestParameters (user-messaging-platform is not served).
package com.google.android.ump;

import androidx.annotation.Nullable;

/**
 * requestConsentInfoUpdate here ignores these; the library applies debug geography and the
 * under-age tag.
 */
public class ConsentRequestParameters {
    private final boolean tagForUnderAgeOfConsent;
    private final ConsentDebugSettings debugSettings;

    private ConsentRequestParameters(Builder b) {
        tagForUnderAgeOfConsent = b.underAge;
        debugSettings = b.debugSettings;
    }

    public boolean isTagForUnderAgeOfConsent() { return tagForUnderAgeOfConsent; }

    public static final class Builder {
        private boolean underAge;
        private ConsentDebugSettings debugSettings;

        public Builder setTagForUnderAgeOfConsent(boolean underAge) { this.underAge = underAge; return this; }
        public Builder setConsentDebugSettings(@Nullable ConsentDebugSettings settings) { debugSettings = settings; return this; }
        public ConsentRequestParameters build() { return new ConsentRequestParameters(this); }
    }
}
