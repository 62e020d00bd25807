package app.base;

import app.launch.AsyncInitializer;
import app.launch.MainInitializer;

import com.ixrito.app.util.Analytics;

/**
 * Assigns each dependency to an EventTarget field. setListener stores the AsyncInitializer as the
 * target's listener.
 */
public final class EventInjector {
    public static void setAnalytics(BaseDialogFragment eventTarget, Analytics analytics) {
        eventTarget.analytics = analytics;
    }

    public static void setListener(BaseDialogFragment eventTarget, AsyncInitializer asyncInitializer) {
        eventTarget.listener = asyncInitializer;
    }

    public static void setConfig(BaseDialogFragment eventTarget, MainInitializer mainInitializer) {
        eventTarget.mainInitializer = mainInitializer;
    }
}
