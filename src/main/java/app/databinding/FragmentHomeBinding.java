/*
 * Holds the views of the fragment_home layout: a CoordinatorLayout root, an extended floating
 * action button, a bottom navigation bar, a frame container and a second CoordinatorLayout. It
 * also carries two bindable models, a HomeViewModel and a HomeActivityViewModel. Instances come
 * from the inflate methods. A concrete subclass implements both setters, and each getter returns
 * what its setter stored, or null before that.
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

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.ixrito.app.R;
import com.ixrito.app.ui.feature.home.HomeViewModel;
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel;

public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final ExtendedFloatingActionButton createButton;
    @NonNull
    public final BottomNavigationView bottomNavigation;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    public HomeViewModel mHomeViewModel;
    public HomeActivityViewModel mHomeActivityViewModel;

    /**
     * root and coordinatorLayout share a type and are passed separately. Swapping those two
     * arguments would still compile and would put the views in the wrong fields.
     */
    public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CoordinatorLayout root, ExtendedFloatingActionButton createButton,
        BottomNavigationView bottomNavigation, FrameLayout contentContainer,
        CoordinatorLayout coordinatorLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.createButton = createButton;
        this.bottomNavigation = bottomNavigation;
        this.contentContainer = contentContainer;
        this.coordinatorLayout = coordinatorLayout;
    }

    public abstract void setHomeViewModel(@Nullable HomeViewModel homeViewModel);

    @Nullable
    public HomeViewModel getHomeViewModel() {
        return mHomeViewModel;
    }

    public abstract void setHomeActivityViewModel(
            @Nullable HomeActivityViewModel homeActivityViewModel);

    @Nullable
    public HomeActivityViewModel getHomeActivityViewModel() {
        return mHomeActivityViewModel;
    }

    /**
     * Inflates fragment_home with DataBindingUtil's default component. Inside a fragment's view
     * creation, pass the container with attachToRoot false, since the fragment manager attaches
     * the returned root itself.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that the other inflate delegates to, so the layout id named here applies
     * to both paths.
     */
    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }
}
