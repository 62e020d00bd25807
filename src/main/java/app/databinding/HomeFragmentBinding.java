/*
 * Binds a home screen whose toolbar is an included layout with its own binding,
 * ActivityHomeBinding2. The two view models set here are not shown on any view of this layout;
 * executeBindings passes them down to the toolbar binding and then runs the toolbar's bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also forward to the toolbar, so the
 * included binding is invalidated, reported as pending and given a lifecycle owner together with
 * this one. Changes inside the toolbar binding arrive through onFieldChange as local field 0.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HomeFragmentBinding extends HomePopularBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The included toolbar layout is attached under the view at index 0 and stored in bindings
        // slot 1. The count 3 covers the root, the toolbar and the placeholder card.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"fragment_home_popular_toolbar"},
            new int[] {1},
            new int[] {com.ixrito.app.R.layout.fragment_home_popular_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The placeholder card takes slot 2 and is cast to FrameLayout in the constructor.
        sViewsWithIds.put(com.ixrito.app.R.id.placeholder_card_new, 2);
    }

    public HomeFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public HomeFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the toolbar binding, which onFieldChange handles as field 0.
        super(bindingComponent, root, 1
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (ActivityHomeBinding2) bindings[1]
            );
        this.root.setTag(null);
        // Marks this binding as the toolbar binding's container, so a rebind that the toolbar
        // requests is routed through this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
            
        }
        // The toolbar is invalidated as well; otherwise a full rebind here would leave the
        // toolbar's own views unchanged.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, even when this binding's own flags
        // are zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setActivityViewModel((com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel) variable);
        }
        else if (50 == variableId) {
            setHomeViewModel((com.ixrito.app.ui.feature.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ActivityHomeBinding2) object, fieldId);
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setActivityViewModel(@Nullable com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel ActivityViewModel) {
        this.activityViewModel = ActivityViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setHomeViewModel(@Nullable com.ixrito.app.ui.feature.home.HomeViewModel HomeViewModel) {
        this.homeViewModel = HomeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }


    public final boolean onChangeToolbar(ActivityHomeBinding2 Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A toolbar change sets bit 0x1, which no mask in executeBindings tests.
                        // It only marks this binding as pending; executeBindingsOn still runs the
                        // toolbar's own bindings.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel activityViewModel = this.activityViewModel;
        com.ixrito.app.ui.feature.home.HomeViewModel homeViewModel = this.homeViewModel;

        // 0xa is the activityViewModel bit 0x2 plus the full-rebind bit 0x8, and 0xc is the
        // homeViewModel bit 0x4 plus 0x8. After setHomeViewModel alone, 0x4 & 0xa = 0, so only the
        // home model is pushed to the toolbar.
        if ((dirtyFlags & 0xaL) != 0) {
                toolbar.setHomeActivityViewModel(activityViewModel);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                toolbar.setHomeViewModel(homeViewModel);
        }
        // This runs after the two setters above, so the toolbar rebinds with the models just
        // pushed to it.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): activityViewModel
        flag 2 (0x4L): homeViewModel
        flag 3 (0x8L): all bindings
    flag mapping end*/
}
