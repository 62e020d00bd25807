/*
 * Concrete placeholder binding that applies a nullable color as the background tint of its
 * placeholder view. setTint stores the color, sets a dirty bit and requests a rebind.
 * executeBindings takes and clears the bits under the object lock, then converts the color into a
 * ColorStateList for the view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.Converters;

public class SideScrollerPlaceholderBindingImpl extends SideScrollerPlaceholderBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = null;
    @NonNull
    public final FrameLayout container;

    public SideScrollerPlaceholderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    public SideScrollerPlaceholderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the placeholder view. Slot 0 is the FrameLayout root, kept in this class's own
        // container field.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            );
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.placeholderView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 8 is accepted, for the tint. Any other id returns false.
        if (8 == variableId) {
            setTint((java.lang.Integer) variable);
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
    public void setTint(@Nullable java.lang.Integer color) {
        this.tint = color;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are cleared even when the SDK check below fails, so on older platforms a tint
        // change is dropped rather than retried.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer tint = this.tint;

        // background tint lists need API 21
        if ((dirtyFlags & 0x3L) != 0 && getBuildSdkInt() >= 21) {
            // A null tint passes null, which removes any background tint. A color such as
            // 0xFF0000FF becomes a single-color state list.
            this.placeholderView.setBackgroundTintList(tint != null ? Converters.convertColorToColorStateList(tint) : null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tint
        flag 1 (0x2L): null
    flag mapping end*/
}
