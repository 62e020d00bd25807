/*
 * Binds one filter checkbox. Its checked state comes from selected, its label from tagName and its
 * view tag from count, while check changes made by the user are forwarded to the FilterViewModel2
 * stored by setTag. Each setter stores its value, sets one dirty bit and requests a rebind, and
 * executeBindings then reapplies only the parts whose bits are set. No LiveData is observed, so
 * every update arrives through the four setters or setVariable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.checkbox.MaterialCheckBox;

import callback.CheckedListeners;
import app.dialog2.FilterViewModel2;

public class CheckBoxBinding extends BottomSheetTagBinding implements CheckedListeners.CheckedListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final MaterialCheckBox mboundView0;
    @Nullable
    public final CompoundButton.OnCheckedChangeListener mCallback20;

    public CheckBoxBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has a single bound view, the checkbox at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public CheckBoxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (MaterialCheckBox) bindings[0];
        // The tag is cleared here and later reused to hold count in executeBindings.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The source id 1 is not consulted: _internalCallbackOnCheckedChanged ignores sourceId.
        mCallback20 = new CheckedListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
    public void setTag(@Nullable FilterViewModel2 Item) {
        this.tag = Item;
        synchronized(this) {
            // Bit 0x1 is not in any mask in executeBindings. The item is read when the box is
            // toggled, so replacing it needs no view update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setTagName(@Nullable String Name) {
        this.tagName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setCount(@Nullable Integer Count) {
        this.count = Count;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged. Unknown ids return
        // false.
        if (13 == variableId) {
            setTag((FilterViewModel2) variable);
        }
        else if (7 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (21 == variableId) {
            setTagName((String) variable);
        }
        else if (42 == variableId) {
            setCount((Integer) variable);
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
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer count = this.count;
        String name = this.tagName;
        Boolean selected = this.selected;

        // Example: setSelected alone sets 0x8. 0x8 & 0x18 is nonzero while 0x8 & 0x12 and 0x8 &
        // 0x14 are zero, so only the checked state is reapplied.
        if ((dirtyFlags & 0x18L) != 0) {
            // safeUnbox turns a null selected into false, so a missing value leaves the box
            // unchecked.
            CompoundButtonBindingAdapter.setChecked(this.mboundView0, safeUnbox(selected));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView0.setTag(count);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, name);
        }
        // On the first pass the listener is attached after setChecked, so the initial state never
        // reaches the item. On later passes it is already attached, so a changed selected value
        // that flips the box does reach it.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setOnCheckedChangeListener(mCallback20);
        }
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        // A null item drops the change. Otherwise the toggled view and its new state are passed on
        // unchanged.
        FilterViewModel2 item = this.tag;
        if (item != null) {
            item.onFilterChecked(callbackArg_0, callbackArg_1);
        }
    }
    // dirty flag bits: 0x1 item, 0x2 count, 0x4 name, 0x8 selected, 0x10 listener setup
    public long mDirtyFlags = 0xffffffffffffffffL;
}
