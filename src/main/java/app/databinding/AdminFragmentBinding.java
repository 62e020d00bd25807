/*
 * Binds an admin screen layout to an AdminViewModel. Construction locates five views and then
 * requests a full bind. Setting the view model marks a dirty bit and requests a rebind.
 * executeBindings later takes a snapshot of the bits, clears them under the object lock, and
 * updates only the steps whose bits were set: the toolbar subtitle from the view model, and a
 * one-time guideline setup.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigationrail.NavigationRailView;
import com.ixrito.app.R;
import com.ixrito.app.ui.feature.admin.AdminViewModel;

import app.binding.ViewBindingAdaptersKt;

public class AdminFragmentBinding extends FragmentAdminBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // The placeholder and the navigation rail are found by view id into slots 3 and 4.
        // mapBindings locates slots 0 to 2 without an id entry.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.placeholder_nav_admin, 3);
        viewsWithIds.put(R.id.navigation_rail, 4);
    }

    public AdminFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    public AdminFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (Guideline) bindings[1]
            , (NavigationRailView) bindings[4]
            , (FrameLayout) bindings[3]
            , (MaterialToolbar) bindings[2]
            );
        // The three views that have no id entry have their binding tags cleared, which leaves
        // their tag slot free. The id-located placeholder and rail are left untouched.
        this.root.setTag(null);
        this.guideline.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for the full bind. After it is set, the next executeBindings runs
                // both the guideline step and the subtitle step.
                mDirtyFlags = 0x2L;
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
        // Only variable id 50 is accepted. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (50 == variableId) {
            setViewModel((AdminViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false ;
    }
    @Override
    public void setViewModel(@Nullable AdminViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AdminViewModel viewModel = this.mViewModel;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxViewModelToolbarTitle = null;

        // Mask 0x3 covers both bits, so the subtitle is re-read after invalidateAll (0x2) or
        // setViewModel (0x1). With a null view model the value stays null, and null is passed to
        // the toolbar.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    androidXDatabindingViewDataBindingSafeUnboxViewModelToolbarTitle = viewModel.getToolbarSubtitle();
                }
        }
        // Runs only on the full bind. With dirtyFlags 0x1 from a later setViewModel, the guideline
        // is not touched again.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdaptersKt.bindGuidelineBegin(this.guideline, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.toolbar.setSubtitle(androidXDatabindingViewDataBindingSafeUnboxViewModelToolbarTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
