/*
 * Zero-argument callback that opens the AppLovin mediation debugger on the held SDK instance.
 */
package com.ixrito.app.ui.feature.preferences

import com.applovin.sdk.AppLovinSdk

internal class MediationDebuggerAction(
    private val sdk: AppLovinSdk
) : Function0<kotlin.Unit> {
    override fun invoke() {
        sdk.showMediationDebugger()
    }
}
