/*
 * Binding for a two-view layout, a root and a CircularProgressIndicator, that has no variables and
 * observes nothing. Its only work is an applyInsets call on the progress indicator during the
 * binding pass that follows invalidateAll, which the constructor triggers.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public class LoadingIndicatorBinding extends LaunchFragmentBinding
{
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Only bit 1 is used. The -1 set in the constructor is replaced straight after by
     * invalidateAll.
     */
    public long mDirtyFlags;
    @NonNull
    public final CircularProgressIndicator progressIndicator;

    public LoadingIndicatorBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 2, LoadingIndicatorBinding.sIncludes, LoadingIndicatorBinding.sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout has no variables, so every id is rejected.
        variableSet = false;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable slots are registered, since the superclass gets a count of 0, so no change
        // can need a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 1 comes only from invalidateAll, so insets are applied on the first pass and after
        // each later invalidateAll.
        if ((mDirtyFlags & 1L) != 0x0L) {
            insets.ConstraintLayoutBindingAdapter.applyInsets(this.progressIndicator, false, false, false, false, false, false, false, false, false, false, false, true, false, false, false, false);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LoadingIndicatorBinding(final DataBindingComponent f_2, final View view, final Object[] array) {
        // Passes 0 observable slots. Array slot 0 is the root view and slot 1 is the progress
        // indicator, both found by binding tag because sViewsWithIds is null.
        super(f_2, view, 0, (View)array[0]);
        this.mDirtyFlags = -1L;
        this.rootView.setTag(null);
        this.progressIndicator = (CircularProgressIndicator)array[1];
        this.progressIndicator.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
