/*
 * Abstract binding for a layout with a CoordinatorLayout root, a FrameLayout container and an
 * included toolbar binding. It carries a HomeViewModel and a HomeActivityViewModel in public
 * fields that the getters return directly. Both setters are abstract, so a subclass decides how
 * the view models reach the views. Instances come from the static inflate methods.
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

public abstract class HomePopularBinding extends ViewDataBinding {

    public HomeViewModel homeViewModel;
    public HomeActivityViewModel activityViewModel;
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final FrameLayout container;
    /**
     * Nested binding for the included toolbar layout, typed as ActivityHomeBinding2 and required
     * non-null.
     */
    @NonNull
    public final ActivityHomeBinding2 toolbar;

    public HomePopularBinding(Object bindingComponent, View view, int count, CoordinatorLayout root, FrameLayout container, ActivityHomeBinding2 toolbar) {
        super(bindingComponent, view, count);
        this.root = root;
        this.container = container;
        this.toolbar = toolbar;
    }

    @NonNull
    public static HomePopularBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Same as calling inflateWithComponent with the default DataBindingComponent passed
        // explicitly.
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomePopularBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast relies on the layout resource mapping to a subclass of this type. Otherwise it
        // throws a ClassCastException.
        return (HomePopularBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_popular, parent, attachToParent, bindingComponent);
    }

    public abstract void setActivityViewModel(@Nullable HomeActivityViewModel activityViewModel);

    @Nullable
    public HomeActivityViewModel getActivityViewModel() {
        return activityViewModel;
    }

    public abstract void setHomeViewModel(@Nullable HomeViewModel homeViewModel);

    @Nullable
    public HomeViewModel getHomeViewModel() {
        return homeViewModel;
    }

}
