// Stand-in for play-services-auth's HintRequest (not served): what the hint picker should offer.
package com.google.android.gms.auth.api.credentials;

/**
 * Only the email flag; the library's also asks for phone numbers.
 */
public final class HintRequest {
    private final boolean emailAddressIdentifierSupported;

    private HintRequest(boolean emailAddressIdentifierSupported) {
        this.emailAddressIdentifierSupported = emailAddressIdentifierSupported;
    }

    public boolean isEmailAddressIdentifierSupported() { return emailAddressIdentifierSupported; }

    public static final class Builder {
        private boolean email;

        public Builder setEmailAddressIdentifierSupported(boolean supported) { email = supported; return this; }
        public HintRequest build() { return new HintRequest(email); }
    }
}
