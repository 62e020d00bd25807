package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrito.app.BR;
import com.ixrito.app.R;
import com.ixrito.app.ui.binding.AppBarLayoutBinding;
import com.ixrito.app.ui.feature.home.HomeViewModel;
import com.ixrito.app.ui.feature.home.discover.HomeDiscoverViewModel;
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel;

public class HomeDiscoverBindingImpl extends HomeDiscoverBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public HomeDiscoverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeDiscoverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayoutBinding) bindings[1]
            , (CoordinatorLayout) bindings[0]
            , (CircularProgressIndicator) bindings[5]
            , (RecyclerView) bindings[6]
            , (TextInputEditText) bindings[4]
            , (TextInputLayout) bindings[3]
            , (MaterialToolbar) bindings[2]
            );
        this.appBarBinding.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.progressIndicator.setTag(null);
        this.recyclerView.setTag(null);
        this.searchInput.setTag(null);
        this.searchLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.discoverViewModel == variableId) {
            setDiscoverViewModel((HomeDiscoverViewModel) variable);
        }
        else if (BR.activityViewModel == variableId) {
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

    public void setDiscoverViewModel(@Nullable HomeDiscoverViewModel DiscoverViewModel) {
        this.discoverViewModel = DiscoverViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public void setActivityViewModel(@Nullable HomeActivityViewModel ActivityViewModel) {
        this.activityViewModel = ActivityViewModel;
    }
    public void setHomeViewModel(@Nullable HomeViewModel HomeViewModel) {
        this.homeViewModel = HomeViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeDiscoverViewModel discoverViewModel = this.discoverViewModel;
        if ((dirtyFlags & 0x1L) != 0) {
            // The toolbar's menu items (search) go to the view model.
            app.binding.ViewBindingAdapters.setMenuItemClickListener(this.toolbar, discoverViewModel);
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): discoverViewModel
        flag 1 (0x2L): activityViewModel
        flag 2 (0x4L): homeViewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
