/*
 * Consent outcome that ConsentManager publishes: unknown, accepted or declined.
 */
package app.consent

enum class ConsentStatus {
    UNKNOWN,
    ACCEPTED,
    DECLINED
}
