package components;

import ads.AdMediation;
import app.billing.UserUtil;
import app.dialog2.DialogStack;
import app.intro.IntroUtil;
import app.launch.AsyncInitializer;
import com.ixrito.app.base.BaseActivity;
import com.ixrito.app.ui.feature.homeactivity.HomeActivity;
import com.ixrito.app.ui.feature.homeactivity.HomeActivityInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity component as Hilt and the activities see it: it injects HomeActivity, builds
 * fragment components, hands out the ViewModel factory and answers the activities' entry points.
 * AppComponent's ActivityCImpl extends it.
 */
public abstract class ActivityComponentBase implements ActivityComponent, GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint, HomeActivityInjector,
    HomeActivity.HomeActivityEntryPoint, BaseActivity.ViewModelHost {
}
