/*
 * Binds one HipsterCardBinder item to a single Material Chip: the item's count, name and subtitle
 * LiveData set the chip's top margin, text and transition name, and a click hands the item's
 * hipster value to the presenter. Setters and LiveData observers only OR bits into mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock and redoes
 * only the blocks whose mask they hit. Bits: 0x1 count, 0x2 name and 0x4 subtitle changed, 0x8
 * item replaced, 0x10 presenter replaced, 0x20 full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.ViewBindingAdaptersKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import com.ixrito.app.net.data.container.Hipster;
import app.tag.HipsterCardBinder;

public class ChipItemBinding extends CardRowBinding3 implements ClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @Nullable
    public final View.OnClickListener mCallback;

    // Stale state flags for reuse
    public long mDirtyFlags = -1;

    public ChipItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ChipItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData slots, matching registrations 0 to 2 in executeBindings.
        super(bindingComponent, root, 3
            , (com.google.android.material.chip.Chip) bindings[0]
            );
        this.chip.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        // Replaces the -1 field default with the full-refresh bit 0x20, which every mask in
        // executeBindings contains, so the first pass binds every value and installs the click
        // listener.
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
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the binding untouched and returns false.
        if (25 == variableId) {
            setPresenter((HipsterCardBinder.OnHipsterClickListener) variable);
        }
        else if (49 == variableId) {
            setItem((HipsterCardBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is count, 1 is name and
        // 2 is subtitle; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItemCount((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeItemName((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeItemSubtitle((LiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItemCount(LiveData<Integer> ItemCount, int fieldId) {
        // Only fieldId 0 marks the count dirty; any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemName(LiveData<String> ItemName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemSubtitle(LiveData<String> ItemSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable HipsterCardBinder.OnHipsterClickListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x10 appears in none of executeBindings' masks, since no view shows the
            // presenter; it is read only when a click arrives.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable HipsterCardBinder Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a change that lands during the pass sets
        // fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HipsterCardBinder item = mItem;
        // item.count
        LiveData<Integer> itemCount = null;
        // item.count.getValue()
        java.lang.Integer itemCountGetValue = null;
        // item.name
        LiveData<String> itemName = null;
        // item.name.getValue()
        java.lang.String itemNameGetValue = null;
        // item.subtitle
        LiveData<String> itemSubtitle = null;
        // item.subtitle.getValue()
        java.lang.String itemSubtitleGetValue = null;

        // Mask 0x29 is full refresh, new item or count change. After setItem alone the flags are
        // 0x8, and 0x8 & 0x29 = 0x8, so all three values are reread; a count change alone (0x1)
        // enters only this block.
        if ((dirtyFlags & 0x29L) != 0) {

                if (item != null) {
                    // read item.count
                    itemCount = item.getCount();
                }
                // Runs even when itemCount is null, so slot 0 follows the current item's count, or
                // observes nothing when there is none.
                updateLiveDataRegistration(0, itemCount);


                if (itemCount != null) {
                    // read item.count.getValue()
                    itemCountGetValue = itemCount.getValue();
                }
        }
        if ((dirtyFlags & 0x2aL) != 0) {

                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
                updateLiveDataRegistration(1, itemName);


                if (itemName != null) {
                    // read item.name.getValue()
                    itemNameGetValue = itemName.getValue();
                }
        }
        if ((dirtyFlags & 0x2cL) != 0) {

                if (item != null) {
                    // read item.subtitle
                    itemSubtitle = item.getSubtitle();
                }
                updateLiveDataRegistration(2, itemSubtitle);


                if (itemSubtitle != null) {
                    // read item.subtitle.getValue()
                    itemSubtitleGetValue = itemSubtitle.getValue();
                }
        }
        if ((dirtyFlags & 0x29L) != 0) {

            ViewBindingAdaptersKt.setTopMargin(this.chip, itemCountGetValue);
        }
        // Only the full-refresh bit reinstalls the listener; replacing the item or presenter does
        // not, because the callback reads both fields at click time.
        if ((dirtyFlags & 0x20L) != 0) {

            this.chip.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            TextViewBindingAdapter.setText(this.chip, itemNameGetValue);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // View.setTransitionName exists from API 21 on, so older devices still observe the
            // subtitle but never apply it.
            if (getBuildSdkInt() >= 21) {

                this.chip.setTransitionName(itemSubtitleGetValue);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, View callbackArg_1) {
        // localize variables for thread safety
        HipsterCardBinder item = mItem;
        HipsterCardBinder.OnHipsterClickListener presenter = mPresenter;

        // A click does nothing unless a presenter, an item and the item's hipster LiveData are all
        // present; the LiveData's current value, which may be null, goes out with the clicked
        // view.
        if (presenter != null && item != null) {
            // item.hipsterLiveData
            LiveData itemHipsterLiveData = item.getHipsterLiveData();
            if (itemHipsterLiveData != null) {
                // read item.hipsterLiveData.getValue()
                presenter.onClick((Hipster) itemHipsterLiveData.getValue(), callbackArg_1);
            }
        }
    }
}
