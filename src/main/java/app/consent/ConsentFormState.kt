package app.consent

/**
 * Drives the UI. Only AVAILABLE means a loaded form can be shown.
 */
enum class ConsentFormState {
    NOT_AVAILABLE,  // Kein Formular oder nicht nötig
    LOADING,        // Wird geladen
    AVAILABLE,      // Bereit zur Anzeige
}
