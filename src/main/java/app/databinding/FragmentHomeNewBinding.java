/*
 * Abstract binding for the home screen layout. It exposes a CoordinatorLayout root, a FrameLayout
 * container and the navigation bar as a nested HomeAppBarBaseBinding rather than a plain view. Two
 * independent variables, an activity-level view model and a home view model, have abstract setters
 * and getters that return the stored fields. inflate loads fragment_home_new through
 * inflateInternal and falls back to the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrito.app.R;
import com.ixrito.app.ui.feature.home.HomeViewModel;
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel;

public abstract class FragmentHomeNewBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final FrameLayout container;

  /**
   * Because this is a binding object and not a view, the navigation bar's views are reached
   * through its own fields.
   */
  @NonNull
  public final HomeAppBarBaseBinding navigationBar;

  /**
   * Both view models are held side by side; the getters return them with no null check or
   * fallback.
   */
  public HomeActivityViewModel mActivityViewModel;

  public HomeViewModel mHomeViewModel;

  public FragmentHomeNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout root, FrameLayout container, HomeAppBarBaseBinding navigationBar) {
    // The views arrive already resolved from the subclass and are assigned once, which is why the
    // fields can be final.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.container = container;
    this.navigationBar = navigationBar;
  }

  public abstract void setActivityViewModel(@Nullable HomeActivityViewModel activityViewModel);

  @Nullable
  public HomeActivityViewModel getActivityViewModel() {
    return mActivityViewModel;
  }

  public abstract void setHomeViewModel(@Nullable HomeViewModel homeViewModel);

  @Nullable
  public HomeViewModel getHomeViewModel() {
    return mHomeViewModel;
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeNewBinding>inflateInternal(inflater, R.layout.fragment_home_new, root, attachToRoot, component);
  }
}
