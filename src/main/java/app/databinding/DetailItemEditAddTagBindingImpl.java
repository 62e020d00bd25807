/*
 * Binds the tag-editing chip: the label becomes the chip text, the Integer tag is stored as the
 * chip's view tag, and a tap calls the handler with the current label and tag. Each setter sets
 * one bit in mDirtyFlags (0x2 handler, 0x8 label, 0x10 tag) and requests a rebind. executeBindings
 * clears the bits and updates only the chip properties whose bits are set, with 0x20 meaning a
 * full refresh. No observable fields are registered, so onFieldChange always reports no change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrito.common.widget.Chip;
import app.admin.tagedit.TagClickListener;
import callback.ClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DetailItemEditAddTagBindingImpl extends DetailItemEditAddTagBinding implements ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1L;

    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public DetailItemEditAddTagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    public DetailItemEditAddTagBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero local fields: none of the variables are observed, so changes arrive only through
        // the setters.
        super(bindingComponent, view, 0, (Chip) bindings[0]
            );
        // Clears the tag that mapBindings used. The first executeBindings pass runs with 0x20,
        // which passes the 0x30 check, and stores mTag there, even if it is null.
        this.chip.setTag(null);
        setRootTag(view);
        mCallback1 = new ClickListener(this, 1);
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
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 20, 21 and 44 select the handler, label and tag; any other id returns false.
        if (20 == variableId) {
            setHandler((TagClickListener) variable);
        }
        else if (21 == variableId) {
            setLabel((String) variable);
        }
        else if (44 == variableId) {
            setTag((Integer) variable);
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
    public void setHandler(@Nullable TagClickListener Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // 0x2 is in no mask in executeBindings, because the handler is read at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable String Label) {
        this.mLabel = Label;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setTag(@Nullable Integer Tag) {
        this.mTag = Tag;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the flags are cleared. A setter that runs during the pass sets its
        // bit again, so the next pass picks up the newer value.
        java.lang.String Label = this.mLabel;
        java.lang.Integer Tag = this.mTag;

        if ((dirtyFlags & 0x20L) != 0) {

            this.chip.setOnClickListener(mCallback1);
        }
        // 0x30 is the tag bit 0x10 or the full-refresh bit 0x20. For example, after setTag(5) the
        // flags are 0x10, so only the chip tag is written.
        if ((dirtyFlags & 0x30L) != 0) {

            this.chip.setTag(Tag);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            TextViewBindingAdapter.setText(this.chip, Label);
        }
    }
    /**
     * The label is passed as the name argument; both the label and the tag may be null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        TagClickListener handler = mHandler;
        // name
        java.lang.String name = mLabel;
        // tag
        java.lang.Integer tag = mTag;



        handlerJavaLangObjectNull = (handler) != (null);
        // Without a handler, the tap is ignored.
        if (handlerJavaLangObjectNull) {




            handler.onItemClick(view, name, tag);
        }
    }
}
