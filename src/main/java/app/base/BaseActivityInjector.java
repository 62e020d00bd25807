/*
 * Static setters that write each dependency straight into a field of the given BaseActivity. The
 * class keeps no state, and calling a setter again overwrites the value stored before.
 */
package app.base;

import app.launch.MainInitializer;

import com.ixrito.app.Application;
import com.ixrito.app.base.BaseActivity;
import com.ixrito.app.util.Analytics;

public final class BaseActivityInjector {
    public static void setAnalytics(BaseActivity baseActivity, Analytics analytics) {
        baseActivity.analytics = analytics;
    }

    public static void setApplication(BaseActivity baseActivity, Application application) {
        baseActivity.myApplication = application;
    }

    public static void setConfig(BaseActivity baseActivity, MainInitializer mainInitializer) {
        baseActivity.mainInitializer = mainInitializer;
    }
}
