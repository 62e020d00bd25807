/*
 * Each static method assigns one dependency straight to a DetailFragment field, with no null
 * checks. The field a method writes does not always match the method's name.
 */
package app.ui.detail;

import com.google.android.play.core.review.ReviewManager;
import com.ixrito.app.ui.feature.detail.DetailFragment;

import app.intro.IntroUtil;
import ads.AdMediation;

public final class DetailFragmentFieldInjector {
    /**
     * Writes the introUtil field.
     */
    public static void injectLocaleProvider(DetailFragment i, IntroUtil introUtil) {
        i.introUtil = introUtil;
    }

    /**
     * Writes the limitUtil field.
     */
    public static void injectNavigator(DetailFragment i, LimitDialogHelper limitUtil) {
        i.limitUtil = limitUtil;
    }

    public static void injectListingRepository(DetailFragment i, AdMediation mediation) {
        i.mediation = mediation;
    }

    public static void injectReviewManager(DetailFragment i, ReviewManager reviewManager) {
        i.reviewManager = reviewManager;
    }
}
