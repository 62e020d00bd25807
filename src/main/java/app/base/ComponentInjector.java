package app.base;

import app.launch.MainInitializer;

import com.ixrito.app.util.Analytics;

/**
 * Writes dependencies directly into BaseBottomSheetDialog fields. A repeated call replaces the earlier value.
 */
public final class ComponentInjector {
    public static void setAnalytics(BaseBottomSheetDialog component, Analytics analytics) {
        component.analytics = analytics;
    }

    public static void setConfig(BaseBottomSheetDialog component, MainInitializer mainInitializer) {
        component.mainInitializer = mainInitializer;
    }
}
