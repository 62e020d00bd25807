/*
 * Gives typed access to the home profile screen's views and to three model slots for the home,
 * profile and activity models. The constructor takes views that are already located and keeps them
 * in final fields. Model values come in through abstract setters that a subclass implements and go
 * out through getters that read the public fields. Instances are built by the inflate overloads
 * from fragment_home_profile.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrito.app.R;
import com.ixrito.app.ui.binding.AppBarLayoutBinding;
import com.ixrito.app.ui.feature.home.HomeViewModel;
import com.ixrito.app.ui.feature.home.profile.HomeProfileViewModel;
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel;

public abstract class HomeProfileFragmentBinding extends ViewDataBinding {

    /**
     * Slot for the home model. getHomeModel returns it, and it is null until assigned.
     */
    public HomeViewModel homeModel;

    public HomeProfileViewModel profileModel;

    public HomeActivityViewModel activityModel;

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

    @NonNull
    public final AppBarLayoutBinding appBar;

    @NonNull
    public final android.widget.FrameLayout headerContainer;

    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final android.widget.FrameLayout contentContainer;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    public HomeProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayoutBinding appBar,
        com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar,
        androidx.coordinatorlayout.widget.CoordinatorLayout coordinator,
        android.widget.FrameLayout contentContainer, android.widget.FrameLayout headerContainer,
        com.google.android.material.tabs.TabLayout tabLayout) {
        // The base class records the root and the observable slot count before the six views are
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.contentContainer = contentContainer;
        this.headerContainer = headerContainer;
        this.tabLayout = tabLayout;
    }

    /**
     * Abstract, so the concrete binding decides how the activity model reaches the layout.
     */
    public abstract void setActivityModel(@Nullable com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel activityModel);

    @Nullable
    public com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel getActivityModel() {
        return activityModel;
    }

    public abstract void setProfileModel(@Nullable com.ixrito.app.ui.feature.home.profile.HomeProfileViewModel profileModel);

    @Nullable
    public com.ixrito.app.ui.feature.home.profile.HomeProfileViewModel getProfileModel() {
        return profileModel;
    }

    public abstract void setHomeModel(@Nullable com.ixrito.app.ui.feature.home.HomeViewModel homeModel);

    @Nullable
    public com.ixrito.app.ui.feature.home.HomeViewModel getHomeModel() {
        return homeModel;
    }

    @NonNull
    public static HomeProfileFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeProfileFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast fails with ClassCastException if the fragment_home_profile binding is another
        // type. With attachToRoot false and a non-null root, root only supplies layout parameters.
        return (HomeProfileFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_profile, root, attachToRoot, bindingComponent);
    }
}
