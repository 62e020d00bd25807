/*
 * Assigns the two services, an AdMediation and a UserUtil, straight into the matching BuyFragment
 * fields, one setter per field.
 */
package app.buy.di;

import com.ixrito.app.ui.feature.buy.BuyFragment;

import ads.AdMediation;

import app.billing.UserUtil;

public final class BuyFragmentFieldInjector {
    public static void setFirstService(BuyFragment fragment, AdMediation mediation) {
        fragment.mediation = mediation;
    }

    public static void setSecondService(BuyFragment fragment, UserUtil sessionManager) {
        fragment.sessionManager = sessionManager;
    }
}
