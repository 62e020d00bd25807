package app.base;

import app.launch.AsyncInitializer;
import app.launch.MainInitializer;

import com.ixrito.app.util.Analytics;

/**
 * Assigns each dependency to a BaseDialogFragment field. setListener stores the AsyncInitializer as the
 * target's asyncInitializer.
 */
public final class EventInjector {
    public static void setAnalytics(BaseDialogFragment eventTarget, Analytics analytics) {
        eventTarget.analytics = analytics;
    }

    public static void setListener(BaseDialogFragment eventTarget, AsyncInitializer asyncInitializer) {
        eventTarget.asyncInitializer = asyncInitializer;
    }

    public static void setConfig(BaseDialogFragment eventTarget, MainInitializer mainInitializer) {
        eventTarget.mainInitializer = mainInitializer;
    }
}
