/*
 * Binds one Chip to three variables: a label, a count and an AdminCardViewHolder. Each setter, or
 * setVariable which dispatches to the setters by id, stores its value, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes the bits and applies only the matching
 * changes: the chip's text, its view tag and, on a full pass, its click listener. Clicks go
 * through _internalCallbackOnClick, which reads the current fields rather than anything stored on
 * the chip.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import app.cards.AdminCardViewHolder;

import com.ixrito.common.widget.Chip;

public class ChipBinding2 extends CardRowAdminTagBinding implements ClickListener.ClickCallback  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits are 0x1 for count, 0x2 for label, 0x4 for the AdminCardViewHolder and 0x8 for a full
     * rebind. The field starts at -1 (every bit) until the constructor's invalidateAll replaces it
     * with 0x8.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public final View.OnClickListener mChipClickCallback;
    @NonNull
    public final Chip chip;

    public ChipBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a one-slot array, and the other constructor reads slot 0 as the chip.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ChipBinding2(DataBindingComponent bindingComponent,  View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.chip = (Chip) bindings[0];
        // Clears the chip's view tag; executeBindings later stores the count there.
        this.chip.setTag(null);
        setRootTag(root);
        // listeners
        mChipClickCallback = new ClickListener(this, 1);
        // Schedules the first pass, which attaches the listener and writes the tag and the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a setter that has not been bound yet, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 33, 36 and 49 route to setLabel, setCount and setTag. A value of the wrong type
        // fails the cast with ClassCastException, and any other id returns false without touching
        // the flags.
        if (33 == variableId) {
            setLabel((String) variable);
        }
        else if (36 == variableId) {
            setCount((Integer) variable);
        }
        else if (49 == variableId) {
            setTag((AdminCardViewHolder) variable);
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
    public void setLabel(@Nullable String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setCount(@Nullable Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setTag(@Nullable AdminCardViewHolder adminCard) {
        this.mTag = adminCard;
        synchronized(this) {
            // Only the click handler reads mTag, so this bit alone changes nothing in
            // executeBindings: 0x4 is in neither the 0x9 mask nor the 0xa mask.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during this pass sets
            // its bit for the next pass instead of having it lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // count
        Integer count = this.mCount;
        // label
        String label = this.mLabel;

        if ((dirtyFlags & 0x8L) != 0) {
            this.chip.setOnClickListener(mChipClickCallback);
        }
        // 0x9 is the count bit or the full-rebind bit. For example, setCount(5) leaves the flags
        // at 0x1, so this block stores 5 as the chip's tag and the 0xa block is skipped.
        if ((dirtyFlags & 0x9L) != 0) {
            this.chip.setTag(count);
        }
        // 0xa is the label bit or the full-rebind bit; a null label is passed to
        // TextViewBindingAdapter.setText as it is.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.chip, label);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // count
        Integer count = this.mCount;
        // adminCard != null
        boolean adminCardJavaLangObjectNull = false;
        // adminCard
        AdminCardViewHolder adminCard = this.mTag;

        // The click uses this.mCount, not the chip's tag, and passes a null count through. Clicks
        // do nothing while no AdminCardViewHolder is set.
        adminCardJavaLangObjectNull = (adminCard) != (null);
        if (adminCardJavaLangObjectNull) {

            adminCard.onRejectClicked(callbackArg_0, count);
        }
    }
}
