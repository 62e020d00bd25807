/*
 * Static setters that each write one BaseFragment field by direct assignment, so those fields must
 * stay visible to this package; a setter's name need not match the field it fills.
 */
package base;

import app.base.BaseFragment;
import app.dialog2.DialogStack;
import app.launch.MainInitializer;

import com.ixrito.app.util.Analytics;

public final class BaseFragment_MembersInjector<EVENT extends Enum<?>> {
    public static <EVENT extends Enum<?>> void injectAnalytics(BaseFragment<EVENT> baseFragment, Analytics analytics) {
        baseFragment.analytics = analytics;
    }

    public static <EVENT extends Enum<?>> void injectDialogManager(BaseFragment<EVENT> baseFragment, DialogStack dialogStack) {
        baseFragment.dialogStack = dialogStack;
    }

    /**
     * Despite its name, this fills mainInitializer.
     */
    public static <EVENT extends Enum<?>> void injectPreferenceStore(BaseFragment<EVENT> baseFragment, MainInitializer mainInitializer) {
        baseFragment.mainInitializer = mainInitializer;
    }
}
