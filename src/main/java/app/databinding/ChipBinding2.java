package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import app.cards.AdminCardViewHolder;

import com.ixrito.common.widget.Chip;

/**
 * Binds one admin tag chip. Bits: 0x1 count, 0x2 label, 0x4 tag (the AdminCardViewHolder), 0x8
 * full rebind. Masks 0x9 and 0xa each pair a field bit with 0x8.
 */
public class ChipBinding2 extends CardRowAdminTagBinding implements ClickListener.ClickCallback  {

    @Nullable
    public static final ViewDataBinding.i_2 sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;
    @Nullable
    public final View.OnClickListener mChipClickCallback;
    @NonNull
    public final Chip chip;

    public ChipBinding2(@Nullable androidx.databinding.f_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.G(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ChipBinding2(androidx.databinding.f_2 bindingComponent,  View root, Object[] bindings) {
        // No local fields: nothing is observed, so I() always returns false.
        super(bindingComponent, root, 0);
        this.chip = (Chip) bindings[0];
        this.chip.setTag(null);
        S(root);
        // listeners
        mChipClickCallback = new ClickListener(this, 1);
        D();
    }

    @Override
    public void D() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        M();
    }

    @Override
    public boolean B() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean I(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLabel(@Nullable String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        h(33);
        super.M();
    }
    @Override
    public void setCount(@Nullable Integer Count) {
        this.count = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        h(36);
        super.M();
    }
    /**
     * Bit 0x4 gates nothing in q(). adminCard is read only when the chip is clicked, so a new
     * value takes effect without a rebind.
     */
    @Override
    public void setTag(@Nullable AdminCardViewHolder adminCard) {
        this.tag = adminCard;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        h(49);
        super.M();
    }

    @Override
    public void q() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // count
        Integer count = this.count;
        // label
        String label = this.label;

        // The listener is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.chip.setOnClickListener(mChipClickCallback);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Stores count as the chip's View tag; a null count clears it.
            this.chip.setTag(count);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            q0.f_2.d(this.chip, label);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // count
        Integer count = this.count;
        // adminCard != null
        boolean adminCardJavaLangObjectNull = false;
        // adminCard
        AdminCardViewHolder adminCard = this.tag;

        // The click uses this.count, not the chip's tag, and passes a null count through. Clicks
        // do nothing while no AdminCardViewHolder is set.
        adminCardJavaLangObjectNull = (adminCard) != (null);
        if (adminCardJavaLangObjectNull) {

            adminCard.onRejectClicked(callbackArg_0, count);
        }
    }
}
