/*
 * Binds a single chip to a search term. setText stores the term and marks flag 0x1, setItem stores
 * the search listener and marks flag 0x2, and executeBindings copies the term onto the chip. The
 * chip's click listener is attached only on a full invalidation, which the constructor performs.
 * _internalCallbackOnClick, the ClickCallback method this class provides to that listener, reads
 * the current listener and term at click time and starts a search. No observable fields are
 * tracked, so onFieldChange never reports a change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixrito.app.BR;
import com.ixrito.app.R;
import com.ixrito.common.widget.Chip;
import sections.DiscoverViewHolder;

public class ChipBindingImpl extends ChipBinding implements callback.ClickListener.ClickCallback {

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
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers

    public ChipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one view is mapped from the layout: the chip itself, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ChipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observable slots, because neither variable is LiveData, so no registrations
        // are ever made.
        super(bindingComponent, root, 0
            , (Chip) bindings[0]
            );
        this.chip.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new callback.ClickListener(this, 1);
        // The listener object exists before this first bind, and that bind is when executeBindings
        // attaches it to the chip. It is created with this binding and source id 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the flag no variable owns. Only a full invalidation sets it, and it is
                // the only flag that reattaches the click listener.
                mDirtyFlags = 0x4L;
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
        if (BR.text == variableId) {
            setText((String) variable);
        }
        else if (BR.item == variableId) {
            setItem((DiscoverViewHolder.SearchHolder.SearchListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }
    public void setItem(@Nullable DiscoverViewHolder.SearchHolder.SearchListener Item) {
        this.item = Item;
        synchronized(this) {
            // Flag 0x2 is in neither view mask, so a new listener schedules a bind that changes
            // nothing on screen; clicks read this.item directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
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
        java.lang.String text = this.text;

        // 0x5 means a text change or a full invalidation. For example, setText sets 0x1, so the
        // chip text updates and the listener is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chip, text);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.chip.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        DiscoverViewHolder.SearchHolder.SearchListener item = this.item;
        // text
        java.lang.String text = this.text;
        // item != null
        boolean itemJavaLangObjectNull = false;

        // With a null listener the click does nothing. The term is passed on exactly as stored,
        // including when it is null.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {

            item.onSearch(text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
