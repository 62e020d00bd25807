/*
 * Binding base for the filter screen layout. It holds final references to the coordinators,
 * collapsing toolbar, toolbar and content container, plus two nested bindings: AppBarLayoutBinding
 * for the app bar and FilterBinding for the included filter content. Two variables, a
 * FilterViewModel and a NavController, are bound through abstract setters and read back from the
 * m-fields. Instances come from inflate, which uses the default binding component unless one is
 * passed.
 */
package app.databinding;

import androidx.navigation.NavController;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.ixrito.app.R;
import com.ixrito.app.ui.binding.AppBarLayoutBinding;
import com.ixrito.app.ui.feature.filter.FilterViewModel;

public abstract class FilterFragmentBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayoutBinding appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final FilterBinding filterContent;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final CoordinatorLayout rootCoordinator;

    @NonNull
    public final MaterialToolbar toolbar;

    public FilterViewModel mViewModel;

    public NavController mNavController;

    /**
     * Each view arrives already found in the inflated tree and is stored once. appBar and
     * filterContent are themselves bindings, so their inner views are reached through them.
     */
    public FilterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayoutBinding appBar, CollapsingToolbarLayout collapsingToolbar,
            CoordinatorLayout coordinatorLayout, FilterBinding filterContent,
            FrameLayout contentContainer, CoordinatorLayout rootCoordinator,
            MaterialToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.filterContent = filterContent;
        this.contentContainer = contentContainer;
        this.rootCoordinator = rootCoordinator;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable FilterViewModel viewModel);

    @Nullable
    public FilterViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract like setViewModel; getNavController returns mNavController, which stays null until
     * something assigns it.
     */
    public abstract void setNavController(@Nullable NavController navController);

    @Nullable
    public NavController getNavController() {
        return mNavController;
    }

    @NonNull
    public static FilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The three-argument overload delegates here with DataBindingUtil.getDefaultComponent();
        // the layout id is fixed to fragment_filter.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_filter, root, attachToRoot, component);
    }
}
