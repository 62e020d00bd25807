/*
 * Binds one view's background tint to an Integer color variable. setTint stores the value, sets
 * bit 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings applies the tint
 * whenever either bit is set, after wrapping the color in a ColorStateList.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.Converters;

public class TintedViewBinding extends TintedViewBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Begins with every bit set; the constructor's invalidateAll then narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public TintedViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    public TintedViewBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero local fields: the tint is a plain variable that is not observed.
        super(bindingComponent, view, 0, (android.view.View) bindings[0]
            );
        this.tintView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 passes the 0x3 mask in executeBindings, so a full invalidation reapplies the
            // stored tint.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 is the tint, and any other id returns false. Passing a non-Integer for id 8 throws
        // a ClassCastException at the cast.
        if (8 == variableId) {
            setTint((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        return false;
    }

    @Override
    public void setTint(@Nullable Integer tint) {
        this.mTint = tint;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer tint = this.mTint;

        // 0x3 is the tint bit or the full-refresh bit. For example, the first pass after
        // construction has 0x2 and applies whatever tint is stored, which is null until setTint is
        // called.
        if ((dirtyFlags & 0x3L) != 0) {

            if (getBuildSdkInt() >= 21) {
                // safeUnbox turns a null tint into 0 before the color is converted.
                // setBackgroundTintList requires API 21, which is why the version check is needed.
                this.tintView.setBackgroundTintList(Converters.convertColorToColorStateList(ViewDataBinding.safeUnbox(tint)));
            }
        }
    }
}
