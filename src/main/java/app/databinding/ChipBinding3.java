/*
 * Binds one filter chip to three LiveData sources, a chip id and a filter item, and sends the
 * chip's checked changes and close-icon clicks back to that item. Setters and LiveData observers
 * only set bits in dirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and updates only the chip properties whose bits are set. The chip id is
 * written into the chip's tag, and both event callbacks read it back from there, so the item
 * receives the id bound at the last rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.chip.Chip;

import app.base.FilterChipItem;
import app.binding.ViewBindingAdaptersKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import callback.CheckedListeners;
import callback.ClickListener;

public class ChipBinding3 extends FilterChipBinding implements CheckedListeners.CheckedListener, ClickListener.ClickCallback {


    /**
     * With no included layouts and no id-only views, mapBindings finds the single chip by its
     * binding tag.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = null;

    @NonNull
    public final Chip chip;
    /**
     * Both listeners are created once in the constructor with this binding as callback and ids 2
     * and 1. executeBindings attaches them to the chip only on a full rebind.
     */
    @Nullable
    public final CompoundButton.OnCheckedChangeListener checkedListener;
    @Nullable
    public final View.OnClickListener closeClickListener;

    // 0x1 label, 0x2 enabled, 0x4 selected, 0x8 chip id, 0x10 item, 0x20 full rebind
    public long dirtyFlags = -1L;

    public ChipBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root holds one bound view, so the bindings array has size 1 and slot 0 is the chip.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    public ChipBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots: 0 for the label, 1 for the setEnabledState LiveData, 2 for the
        // setSelectedState LiveData. The same numbers are used by updateLiveDataRegistration in
        // the setters and by onFieldChange.
        super(bindingComponent, root, 3
             );
        this.chip = (Chip) bindings[0];
        // Clears the binding tag left by inflation, which frees the tag to carry the chip id.
        this.chip.setTag(null);
        setRootTag(root);
        this.checkedListener = new CheckedListeners(this, 2);
        this.closeClickListener = new ClickListener(this, 1);
        // Sets the full-rebind bit, so the first executeBindings pushes every value and attaches
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing loses nothing, because 0x20 satisfies every mask tested
            // in executeBindings.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed. executeBindings zeroes the field when it
            // runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These are the same ids each setter passes to notifyPropertyChanged. An unknown id
        // changes nothing and returns false, and a value of the wrong type throws from the cast.
        if (21 == variableId) {
            setTextLiveData((LiveData<String>) variable);
        }
        else if (7 == variableId) {
            setEnabledState((LiveData<Boolean>) variable);
        }
        else if (51 == variableId) {
            setSelectedState((LiveData<Boolean>) variable);
        }
        else if (42 == variableId) {
            setChipId((Integer) variable);
        }
        else if (12 == variableId) {
            setItem((FilterChipItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // A slot outside 0–2 reports no change.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((LiveData<String>) variable, variableId);
            case 1 :
                return onEnabledChanged((LiveData<Boolean>) variable, variableId);
            case 2 :
                return onSelectedChanged((LiveData<Boolean>) variable, variableId);
        }
        return false;
    }
    public final boolean onTitleChanged(LiveData<String> LiveData, int fieldId) {
        // Field id 0 means the observed value as a whole changed. Only then is the bit set and
        // true returned, so the library schedules a rebind. Other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onEnabledChanged(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSelectedChanged(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setTextLiveData(@Nullable LiveData<String> Label) {
        // Moves slot 0's observer from the previous LiveData to this one. Passing null just drops
        // the observer, and the label then binds as null.
        updateLiveDataRegistration(0, Label);
        this.mTextLiveData = Label;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setEnabledState(@Nullable LiveData<Boolean> Enabled) {
        // This LiveData owns slot 1 and bit 0x2. In executeBindings its value, unboxed, sets the
        // chip's checked state.
        updateLiveDataRegistration(1, Enabled);
        this.mSelectedState = Enabled;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setSelectedState(@Nullable LiveData<Boolean> Selected) {
        // This LiveData owns slot 2 and bit 0x4. In executeBindings its value goes to
        // setGoneUnless on the chip.
        updateLiveDataRegistration(2, Selected);
        this.mEnabledState = Selected;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setChipId(@Nullable Integer ChipId) {
        // The chip id is not observed. Only another call to this setter changes the chip's tag.
        this.mChipId = ChipId;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable FilterChipItem Item) {
        // executeBindings never reads mItem, so bit 0x10 on its own changes nothing on the chip.
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and zeroing the bits in one locked step means a setter that runs during
            // binding leaves its bit for the next pass instead of losing it.
            this.dirtyFlags = 0;
        }
        LiveData<String> label = this.mTextLiveData;
        LiveData<Boolean> enabledState = this.mSelectedState;
        Integer chipId = this.mChipId;
        LiveData<Boolean> selectedState = this.mEnabledState;
        String labelGet = null;
        boolean selectedStateEnabledStateGet = false;
        Integer chipId1 = null;
        Boolean enabled = null;
        Boolean selected = null;

        // Each mask pairs one property bit with 0x20, so a full rebind refreshes everything. For
        // example, flags 0x0A update the checked state and the tag but leave the text and
        // visibility alone.
        if ((dirtyFlags & 0x21L) != 0) {
            if (label != null) {
                // read label.getValue()
                labelGet = label.getValue();
            }
        }
        // A missing LiveData or a null value unboxes to false, which leaves the chip unchecked.
        if ((dirtyFlags & 0x22L) != 0) {
            if (enabledState != null) {
                // read enabledState.getValue()
                enabled = enabledState.getValue();
            }

                // read ViewDataBinding.safeUnbox(enabled)
                selectedStateEnabledStateGet = ViewDataBinding.safeUnbox(enabled);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // read chipId
            chipId1 = chipId;
        }
        if ((dirtyFlags & 0x24L) != 0) {
            if (selectedState != null) {
                // read selectedState.getValue()
                selected = selectedState.getValue();
            }
        }

        if ((dirtyFlags & 0x24L) != 0) {
            ViewBindingAdaptersKt.setGoneUnless(this.chip, selected);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.chip, selectedStateEnabledStateGet);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Example: after setChipId(5) and a rebind, the tag is 5, and a later close-icon tap
            // calls item.clearFilter(5). A null chip id gives a null tag.
            this.chip.setTag(chipId1);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.chip, labelGet);
        }
        // Listeners are attached only on a full rebind. They read this.mItem when an event fires,
        // so they never need re-attaching.
        if ((dirtyFlags & 0x20L) != 0) {
            this.chip.setOnCloseIconClickListener(this.closeClickListener);
            this.chip.setOnCheckedChangeListener(this.checkedListener);
        }

    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // item
        FilterChipItem item = this.mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // callbackArg_0
        View callbackArg_00 = callbackArg_0;



        // Nothing happens while no item is set. sourceId is not checked, since this binding
        // creates only one click listener.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull && callbackArg_00 != null) {

            // getTag returns the chip id written by executeBindings.
            item.clearFilter(callbackArg_00.getTag());
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        FilterChipItem item = this.mItem;
        // callbackArg_1
        boolean callbackArg_11 = callbackArg_1;
        // callbackArg_0
        CompoundButton callbackArg_01 = callbackArg_0;



        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull && callbackArg_01 != null) {



            // Example: unchecking a chip tagged 5 calls setFilterEnabled(5, false). Once the
            // listener is attached, checked changes made by executeBindings also arrive here,
            // because CompoundButton notifies on every state change.
            item.setFilterEnabled(callbackArg_01.getTag(), callbackArg_11);
        }
    }
}
