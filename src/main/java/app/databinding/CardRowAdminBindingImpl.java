/*
 * Fills an admin card row's title and uploader name from the view holder's current item, and turns
 * taps on five views into ItemActionListener calls. The row observes the holder's currentItem
 * LiveData, so a new value sets bit 0x1 and the next executeBindings rewrites both texts. The
 * listener variable is read only when a click happens. Setters and LiveData changes only set dirty
 * bits and request a rebind; executeBindings applies them in one pass and attaches the click
 * listeners only on a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.cardfeed.ItemActionListener;
import app.cards.AdminCardViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.ixrito.app.BR;
import com.ixrito.app.R;
import com.ixrito.common.widget.EmojiTextView;
import com.ixrito.common.widget.ShapeableRatioImageView;

/**
 * Acts as the ClickCallback for all five listeners below, which it tells apart by the id each was
 * built with.
 */
public class CardRowAdminBindingImpl extends CardRowAdminBinding implements callback.ClickListener.ClickCallback  {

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
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    // Inverse Binding Event Handlers

    public CardRowAdminBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 19 view slots, indices 0 to 18, which the private constructor hands to the base
        // class in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private CardRowAdminBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, which holds the observed currentItem LiveData.
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[1]
            , (MaterialButton) bindings[2]
            , (MaterialButton) bindings[3]
            , (View) bindings[4]
            , (EmojiTextView) bindings[5]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (View) bindings[8]
            , (ShapeableRatioImageView) bindings[9]
            , (AppCompatImageView) bindings[10]
            , (FlexboxLayout) bindings[11]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[13]
            , (AppCompatImageView) bindings[14]
            , (AppCompatImageView) bindings[15]
            , (AppCompatTextView) bindings[16]
            , (AppCompatTextView) bindings[17]
            , (AppCompatTextView) bindings[18]
            );
        // Clearing each view's tag removes the marker that mapBindings read to find the view's
        // slot, leaving the tag free for other code.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.divider.setTag(null);
        this.text.setTag(null);
        this.container.setTag(null);
        this.header.setTag(null);
        this.titleView.setTag(null);
        this.overlay.setTag(null);
        this.image.setTag(null);
        this.icon.setTag(null);
        this.tagsLayout.setTag(null);
        this.nameView.setTag(null);
        this.infoView.setTag(null);
        this.statusIcon.setTag(null);
        this.badgeIcon.setTag(null);
        this.countView.setTag(null);
        this.dateView.setTag(null);
        this.detailView.setTag(null);
        // Tags the root with this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new callback.ClickListener(this, 1);
        // Ids 1 to 5 select the branches of _internalCallbackOnClick, and executeBindings attaches
        // these listeners only on a full invalidation.
        mCallback2 = new callback.ClickListener(this, 2);
        mCallback3 = new callback.ClickListener(this, 3);
        mCallback4 = new callback.ClickListener(this, 4);
        mCallback5 = new callback.ClickListener(this, 5);
        // Runs after the listeners exist, because the pass it requests attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with 0x8 alone; both masks in executeBindings include that
                // bit, so a full invalidation reattaches the listeners and recomputes the texts.
                mDirtyFlags = 0x8L;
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
        if (BR.cardItem == variableId) {
            setCardItem((ItemActionListener) variable);
        }
        else if (BR.cardViewModel == variableId) {
            setCardViewModel((AdminCardViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            // True only for cardItem and cardViewModel; any other id is ignored and reported as
            // not set.
            return variableSet;
    }

    public void setCardItem(@Nullable ItemActionListener CardItem) {
        this.cardItem = CardItem;
        synchronized(this) {
            // Bit 0x2 triggers a pass but no view work, because the listener is read from the
            // field at click time rather than bound into views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.cardItem);
        super.requestRebind();
    }
    public void setCardViewModel(@Nullable AdminCardViewHolder CardViewModel) {
        this.cardViewModel = CardViewModel;
        synchronized(this) {
            // Bit 0x4 lies inside the 0xd mask, so a new holder makes the next pass read its
            // currentItem again and move the observer to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.cardViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the currentItem LiveData registered in executeBindings; no other slot
                // exists.
                return onChangeCardViewModelCurrentItem((androidx.lifecycle.MutableLiveData<com.ixrito.app.net.data.container.Item>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardViewModelCurrentItem(androidx.lifecycle.MutableLiveData<com.ixrito.app.net.data.container.Item> CardViewModelCurrentItem, int fieldId) {
        // A LiveData change reports the all-fields id, which sets bit 0x1; returning true asks for
        // a rebind, and any other id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing the flags under the lock lets changes made during this
            // pass set bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.ixrito.app.net.data.container.Item> cardViewModelCurrentItem = null;
        com.ixrito.app.net.data.container.Item cardViewModelCurrentItemGetValue = null;
        java.lang.String cardViewModelCurrentItemTitle = null;
        java.lang.String cardViewModelCurrentItemUsername = null;
        AdminCardViewHolder cardViewModel = this.cardViewModel;

        // 0xd is 0x1 | 0x4 | 0x8, so the texts are recomputed when the item value changes, the
        // holder changes, or everything is invalidated; a cardItem change alone (0x2) skips this
        // block.
        if ((dirtyFlags & 0xdL) != 0) {



                if (cardViewModel != null) {
                    // cardViewModel.currentItem
                    cardViewModelCurrentItem = cardViewModel.getCurrentItem();
                }
                // Moves the slot-0 observer to the holder's present LiveData, or drops it when the
                // holder or its LiveData is null, so the row follows only the current holder.
                updateLiveDataRegistration(0, cardViewModelCurrentItem);


                if (cardViewModelCurrentItem != null) {
                    // cardViewModel.currentItem.getValue()
                    cardViewModelCurrentItemGetValue = cardViewModelCurrentItem.getValue();
                }


                // With no holder, no LiveData or a null value, title and username stay null, and
                // the views below get empty text instead of keeping earlier values.
                if (cardViewModelCurrentItemGetValue != null) {
                    // cardViewModel.currentItem.getValue().title
                    cardViewModelCurrentItemTitle = cardViewModelCurrentItemGetValue.getTitle();
                    // cardViewModel.currentItem.getValue().username
                    cardViewModelCurrentItemUsername = cardViewModelCurrentItemGetValue.getUsername();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.firstButton.setOnClickListener(mCallback1);
            // Listeners are attached only when bit 0x8 is set, and in this class only
            // invalidateAll sets it; the views keep the listeners across later passes.
            this.secondButton.setOnClickListener(mCallback2);
            this.thirdButton.setOnClickListener(mCallback3);
            this.image.setOnClickListener(mCallback4);
            this.nameView.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, cardViewModelCurrentItemTitle);
            // The username goes to nameView, the same view whose taps fire callback id 5.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, cardViewModelCurrentItemUsername);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // cardItem
        ItemActionListener cardItem = this.cardItem;
        // cardViewModel.currentItem.getValue()
        com.ixrito.app.net.data.container.Item item = null;
        // cardViewModel
        AdminCardViewHolder cardViewModel = this.cardViewModel;
        // The item is read at click time from the LiveData's current value, so it matches the
        // latest binding and may be null.
        if (cardViewModel != null && cardViewModel.getCurrentItem() != null) {
            item = cardViewModel.getCurrentItem().getValue();
        }
        // Without a listener the click is dropped, whatever the id.
        if (cardItem == null) return;
        switch(sourceId) {
            case 1: {
                // cardItem.onItemEdit(item, callbackArg_0): accept
                cardItem.onItemEdit(item, callbackArg_0);
                break;
            }
            case 2: {
                // cardItem.onItemImageClick(callbackArg_0, item, -1): remove without a rule
                cardItem.onItemImageClick(callbackArg_0, item, -1);
                break;
            }
            case 3: {
                // cardItem.onItemMoreClick(item, callbackArg_0): the admin menu (feature, feature later, ...)
                cardItem.onItemMoreClick(item, callbackArg_0);
                break;
            }
            // Only the image click passes a position, and -1 is passed when there is no holder.
            // For example, a tap at adapter position 3 calls onItemClick(item, 3, view).
            case 4: {
                // cardItem.onItemClick(item, cardViewModel.getBindingAdapterPosition(), callbackArg_0)
                cardItem.onItemClick(item, cardViewModel != null ? cardViewModel.getBindingAdapterPosition() : -1, callbackArg_0);
                break;
            }
            case 5: {
                // cardItem.onItemDelete(item, callbackArg_0): the uploader's public profile
                cardItem.onItemDelete(item, callbackArg_0);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cardViewModel.currentItem
        flag 1 (0x2L): cardItem
        flag 2 (0x4L): cardViewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
