package app.base;

import app.dialog2.DialogStack;
import app.launch.MainInitializer;

import com.ixrito.app.util.Analytics;

/**
 * Each static method declares its own EVENT bound, so it accepts any enum-typed BaseFragment.
 * Every call overwrites exactly one field.
 */
public final class EventTrackerInjector<EVENT extends Enum<?>> {
    public static <EVENT extends Enum<?>> void setAnalytics(BaseFragment<EVENT> baseFragment, Analytics analytics) {
        baseFragment.analytics = analytics;
    }

    public static <EVENT extends Enum<?>> void setListener(BaseFragment<EVENT> baseFragment, DialogStack dialogStack) {
        baseFragment.dialogStack = dialogStack;
    }

    public static <EVENT extends Enum<?>> void setConfig(BaseFragment<EVENT> baseFragment, MainInitializer mainInitializer) {
        baseFragment.mainInitializer = mainInitializer;
    }
}
