/*
 * Binding for a layout made of a LinearLayout root that holds an info text view and a
 * RecyclerView, with no variables and no observed values. mapBindings finds the root by its tag in
 * slot 0 and the other two views by id in slots 1 and 2, and these are handed to the base class.
 * Rebinding does nothing beyond clearing the dirty flag, so the class only gives typed access to
 * the three views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.ixrito.app.R;

public class InfoListBinding extends TextRecyclerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.info_text, 1);
        // The two ids fill slots 1 and 2, which the constructor casts to the text view and the
        // list.
        sViewsWithIds.put(R.id.list, 2);
    }

    public long mDirtyFlags = -1L;

    @NonNull
    public final LinearLayout root;

    public InfoListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 3 slots: the root plus the two views mapped by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    public InfoListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (MaterialTextView) bindings[1]
            , (RecyclerView) bindings[2]
            );
        // The root is kept in this class's own field, because the base constructor takes only the
        // text view and the list.
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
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
            // 0x1 is the only bit; it marks a pending pass that has no work to do.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every id returns false, because this layout declares no variables.
        variableSet = false;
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
    public void executeBindings() {
        // No bits are read; the pass only clears the pending state, so hasPendingBindings becomes
        // false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
