/*
 * Abstract binding base for the fragment_home_discover layout. It keeps final references to the
 * layout's app bar binding, coordinator layout, progress indicator, list, search field, search
 * layout and toolbar, plus fields for three view models. The setters are abstract, so a concrete
 * subclass must store each view model and schedule its binding work. The getters only return those
 * fields, and the static inflate methods create the view tree and binding through the library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrito.app.R;
import com.ixrito.app.ui.binding.AppBarLayoutBinding;
import com.ixrito.app.ui.feature.home.HomeViewModel;
import com.ixrito.app.ui.feature.home.discover.HomeDiscoverViewModel;
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel;

public abstract class HomeDiscoverBinding extends  ViewDataBinding {
    // views
    @NonNull
    public final AppBarLayoutBinding appBarBinding;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextInputEditText searchInput;
    @NonNull
    public final TextInputLayout searchLayout;
    @NonNull
    public final MaterialToolbar toolbar;
    /**
     * These fields start null and are only as current as the subclass setters keep them.
     */
    public HomeDiscoverViewModel discoverViewModel;
    public HomeActivityViewModel activityViewModel;
    public HomeViewModel homeViewModel;

    public HomeDiscoverBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayoutBinding appBarBinding
        , CoordinatorLayout coordinatorLayout
        , CircularProgressIndicator progressIndicator
        , RecyclerView recyclerView
        , TextInputEditText searchInput
        , TextInputLayout searchLayout
        , MaterialToolbar toolbar
    ) {
        // The library uses the local field count for the number of observable slots the subclass
        // may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarBinding = appBarBinding;
        this.coordinatorLayout = coordinatorLayout;
        this.progressIndicator = progressIndicator;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
        this.searchLayout = searchLayout;
        this.toolbar = toolbar;
    }

    // variables
    public abstract void setDiscoverViewModel(@Nullable HomeDiscoverViewModel DiscoverViewModel);

    @Nullable
    public HomeDiscoverViewModel getDiscoverViewModel() {
        return discoverViewModel;
    }
    public abstract void setActivityViewModel(@Nullable HomeActivityViewModel ActivityViewModel);

    @Nullable
    public HomeActivityViewModel getActivityViewModel() {
        return activityViewModel;
    }
    public abstract void setHomeViewModel(@Nullable HomeViewModel HomeViewModel);

    @Nullable
    public HomeViewModel getHomeViewModel() {
        return homeViewModel;
    }

    @NonNull
    public static HomeDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the library's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HomeDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the library's binding for fragment_home_discover extends this
        // class. This overload lets a caller pass its own binding component.
        return (HomeDiscoverBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_discover, root, attachToRoot, bindingComponent);
    }
}
