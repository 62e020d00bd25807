/*
 * Binds a home screen layout that includes a toolbar layout as a nested binding, and passes two
 * view models down to it. The outer binding holds the HomeActivityViewModel and the HomeViewModel
 * and sets dirty bits when they change. On each pass it forwards them to the nested toolbar
 * binding, then runs that binding's pass synchronously. Invalidation, pending-binding checks and
 * the lifecycle owner also reach the nested binding, so the two stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixrito.app.BR;
import com.ixrito.app.R;
import com.ixrito.app.ui.feature.home.HomeViewModel;
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel;

public class HomeContentBinding extends FragmentHomeNewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        // Three slots are used. The included toolbar layout goes into slot 1 under the root at
        // slot 0, and the placeholder is found by id into slot 2.
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0, new String[] {"fragment_home_toolbar"}, new int[] {1}, new int[] {R.layout.fragment_home_toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.placeholder_card_new, 2);
    }

    public HomeContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    public HomeContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Count 1 gives one observed local field, and onFieldChange routes field 0 to the toolbar
        // binding.
        super(bindingComponent, root, 1
            , (CoordinatorLayout) bindings[0]
            , (FrameLayout) bindings[2]
            , (HomeAppBarBaseBinding) bindings[1]
            );
        this.root.setTag(null);
        // Links the nested toolbar binding to this one, so that its rebinds are coordinated
        // through the outer binding.
        setContainedBinding(this.navigationBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The nested binding is reset too, so a full invalidate rebinds the toolbar views as well
        // as forwarding the view models.
        navigationBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, because executeBindings
        // flushes it through executeBindingsOn.
        if (navigationBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 17 selects the activity view model and BR.homeViewModel selects the home view model.
        // Other ids return false.
        if (17 == variableId) {
            setActivityViewModel((HomeActivityViewModel) variable);
        }
        else if (BR.homeViewModel == variableId) {
            setHomeViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((HomeAppBarBaseBinding) variable, fieldId);
        }
        return false;
    }
    public final boolean onToolbarChanged(HomeAppBarBaseBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and returns true, so the change is reported as needing a
            // rebind. Other field ids are ignored.
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setActivityViewModel(@Nullable HomeActivityViewModel ActivityViewModel) {
        this.mActivityViewModel = ActivityViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setHomeViewModel(@Nullable HomeViewModel HomeViewModel) {
        this.mHomeViewModel = HomeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.homeViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycle_owner) {
        super.setLifecycleOwner(lifecycle_owner);
        // Passed on so that LiveData bindings inside the toolbar layout observe the same owner as
        // the outer layout.
        this.navigationBar.setLifecycleOwner(lifecycle_owner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeActivityViewModel activityViewModel = this.mActivityViewModel;
        HomeViewModel homeViewModel = this.mHomeViewModel;

        // Mask 0xa is activityViewModel (0x2) plus the full bind (0x8). Mask 0xc is homeViewModel
        // (0x4) plus the full bind. For example, dirtyFlags 0x4 forwards only the home view model.
        if ((dirtyFlags & 0xaL) != 0) {
            this.navigationBar.setActivityViewModel(activityViewModel);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.navigationBar.setHomeViewModel(homeViewModel);
        }
        // Runs the nested pass right after the view models are handed over, so the toolbar
        // reflects them within this same pass.
        executeBindingsOn(this.navigationBar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): activityViewModel
        flag 2 (0x4L): homeViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
