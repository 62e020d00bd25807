/*
 * Zero-argument action that expires the stored GDPR consent TC string.
 */
package com.ixrito.app.ui.feature.preferences

import app.consent2.GdprConsent

internal object DefaultAction : Function0<Unit> {
    override fun invoke() {
        GdprConsent.expireTcString()
    }
}
