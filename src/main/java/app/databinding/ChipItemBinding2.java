/*
 * Binds a single chip view: text and colour go onto the chip, and a click hands the chip, the
 * current subtitle and the current colour to the item listener. Each setter stores its value, sets
 * its own bit in mDirtyFlags under the binding's lock and requests a rebind. executeBindings later
 * takes and clears all bits at once and updates only the chip properties whose bits were set. The
 * click listener is created once in the constructor and attached on a full rebind, so item,
 * subtitle and colour are read at click time, not at bind time.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import app.admin.tagedit.TagClickListener;

public class ChipItemBinding2 extends ChipBinding4 implements ClickListener.ClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @Nullable
    public final android.view.View.OnClickListener clickCallback;

    public ChipItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The root is scanned into a one-slot array; slot 0 holds the chip passed to the base
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ChipItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixrito.common.widget.Chip) bindings[0]
            );
        // The chip's tag is cleared before setRootTag; the colour binding later reuses this same
        // tag to hold the colour.
        this.chipView.setTag(null);
        setRootTag(root);
        // This binding is the callback, with source id 1. It is created before invalidateAll so
        // the first executeBindings has a listener to attach.
        this.clickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing leaves only the full-rebind bit 0x20. Every mask in
                // executeBindings includes 0x20, so every bound chip property is rewritten.
                mDirtyFlags = 0x20L;
            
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
        // Each known id routes to its setter. A value of the wrong type throws ClassCastException
        // at the cast. An unknown id returns false and changes nothing.
        if (20 == variableId) {
            setItem((TagClickListener) variable);
        }
        else if (32 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (44 == variableId) {
            setColor((java.lang.Integer) variable);
        }
        else if (21 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable TagClickListener Item) {
        this.mItem = Item;
        synchronized(this) {
            // No mask in executeBindings contains 0x2. Setting the item only schedules a rebind;
            // the item itself is read when the chip is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setIconRes(@Nullable java.lang.Integer IconRes) {
        this.mIconRes = IconRes;
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            // Like the item, the subtitle bit 0x4 drives no view update; the subtitle only reaches
            // the listener on a click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setColor(@Nullable java.lang.Integer Color) {
        this.mColor = Color;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under one lock. A setter that runs during the rebind
            // then sets fresh bits for the next pass, and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = mText;
        java.lang.Integer color = mColor;

        // Only invalidateAll sets 0x20, so the listener is attached on full rebinds only.
        if ((dirtyFlags & 0x20L) != 0) {
            this.chipView.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // the chip carries its colour as view tag
            this.chipView.setTag(color);
        }
        // 0x28 is the text bit 0x8 plus the full-rebind bit 0x20. After setText alone, dirtyFlags
        // is 0x8: 0x8 & 0x28 = 0x8 sets the text, while 0x8 & 0x30 = 0 leaves the tag alone.
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.chipView, text);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean itemJavaLangObjectNull = false;
        java.lang.String subtitle = null;
        java.lang.Integer color = null;
        TagClickListener item = null;

        // The fields are copied once, so the null check and the call see the same item. A null
        // item turns the click into a no-op.
        item = mItem;
        subtitle = mSubtitle;
        color = mColor;

        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            item.onItemClick(callbackArg_0, subtitle, color);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): item
        flag 2 (0x4L): subtitle
        flag 3 (0x8L): text
        flag 4 (0x10L): color
        flag 5 (0x20L): all bindings
    flag mapping end*/
}
