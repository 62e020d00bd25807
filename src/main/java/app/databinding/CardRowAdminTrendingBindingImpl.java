/*
 * Fills a trending admin row's title and uploader name from the currentItem LiveData of its
 * RowCallbacks variable, and routes taps on five views to the ItemActionListener held as rowModel.
 * A new LiveData value or a new rowCallbacks sets dirty bits, and the next executeBindings
 * rewrites both texts in one pass. rowModel is read only at click time, so replacing it changes
 * what later clicks call without touching any view. The click listeners are attached only on a
 * full invalidation, which the constructor requests.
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
import com.google.android.material.button.MaterialButton;
import com.ixrito.app.BR;
import com.ixrito.app.R;
import com.ixrito.common.widget.CircularImageView;
import com.ixrito.common.widget.EmojiTextView;
import com.ixrito.common.widget.ShapeableRatioImageView;
import rows.RowCallbacks;

/**
 * Serves as the ClickCallback for the five listeners below; the id each listener carries picks the
 * branch in _internalCallbackOnClick.
 */
public class CardRowAdminTrendingBindingImpl extends CardRowAdminTrendingBinding implements callback.ClickListener.ClickCallback  {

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

    public CardRowAdminTrendingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 20 view slots, indices 0 to 19, passed on to the base class in index order by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private CardRowAdminTrendingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single local field slot, slot 0, used for the observed rowCallbacks.currentItem
        // LiveData.
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[1]
            , (MaterialButton) bindings[2]
            , (View) bindings[3]
            , (EmojiTextView) bindings[4]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (View) bindings[7]
            , (ShapeableRatioImageView) bindings[8]
            , (AppCompatImageView) bindings[9]
            , (CircularImageView) bindings[10]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[14]
            , (AppCompatImageView) bindings[15]
            , (AppCompatImageView) bindings[16]
            , (AppCompatTextView) bindings[17]
            , (AppCompatTextView) bindings[18]
            , (AppCompatTextView) bindings[19]
            );
        // Clearing each tag drops the marker mapBindings used to place the view in its slot, so
        // other code may use the tag.
        this.approveButton.setTag(null);
        this.rejectButton.setTag(null);
        this.divider.setTag(null);
        this.captionText.setTag(null);
        this.contentLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.titleText.setTag(null);
        this.separatorLine.setTag(null);
        this.avatarImage.setTag(null);
        this.badgeImage.setTag(null);
        this.profileImage.setTag(null);
        this.nameText.setTag(null);
        this.handleText.setTag(null);
        this.statusText.setTag(null);
        this.likesText.setTag(null);
        this.likesImage.setTag(null);
        this.arrowImage.setTag(null);
        this.countText.setTag(null);
        this.dateText.setTag(null);
        this.footerText.setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new callback.ClickListener(this, 1);
        // Ids 1 to 5 must match the cases of _internalCallbackOnClick; approveButton gets 1,
        // rejectButton 2, arrowImage 3, avatarImage 4 and nameText 5.
        mCallback2 = new callback.ClickListener(this, 2);
        mCallback3 = new callback.ClickListener(this, 3);
        mCallback4 = new callback.ClickListener(this, 4);
        mCallback5 = new callback.ClickListener(this, 5);
        // Comes after the listeners are built, since the pass it requests attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flags to 0x8 only; both masks in executeBindings contain that bit, so
                // the pass attaches the listeners and recomputes the texts.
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
        if (BR.rowModel == variableId) {
            setRowModel((ItemActionListener) variable);
        }
        else if (BR.rowCallbacks == variableId) {
            setRowCallbacks((RowCallbacks) variable);
        }
        else {
            variableSet = false;
        }
            // Only rowModel and rowCallbacks are accepted; any other id returns false and leaves
            // the binding unchanged.
            return variableSet;
    }

    public void setRowModel(@Nullable ItemActionListener RowModel) {
        this.mRowModel = RowModel;
        synchronized(this) {
            // Bit 0x2 lies outside both masks, so a new rowModel causes a pass with no view work;
            // clicks pick it up from the field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.rowModel);
        super.requestRebind();
    }
    public void setRowCallbacks(@Nullable RowCallbacks RowCallbacks) {
        this.mRowCallbacks = RowCallbacks;
        synchronized(this) {
            // Bit 0x4 is in the 0xd mask, so the next pass reads the new holder's currentItem and
            // re-registers the observer.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.rowCallbacks);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field: the currentItem LiveData registered during
                // executeBindings.
                return onChangeRowCallbacksCurrentItem((androidx.lifecycle.MutableLiveData<com.ixrito.app.net.data.container.Item>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRowCallbacksCurrentItem(androidx.lifecycle.MutableLiveData<com.ixrito.app.net.data.container.Item> RowCallbacksCurrentItem, int fieldId) {
        // LiveData notifications carry the all-fields id, which sets bit 0x1 and returns true to
        // request a rebind; other ids are ignored.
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
        // Taking and clearing the flags under the lock means a setter called mid-pass marks work
        // for the following pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.ixrito.app.net.data.container.Item> rowCallbacksCurrentItem = null;
        com.ixrito.app.net.data.container.Item rowCallbacksCurrentItemGetValue = null;
        java.lang.String rowCallbacksCurrentItemTitle = null;
        java.lang.String rowCallbacksCurrentItemUsername = null;
        RowCallbacks rowCallbacks = this.mRowCallbacks;

        // 0xd combines 0x1, 0x4 and 0x8: a new item value, a new rowCallbacks or a full
        // invalidation recomputes the texts, while a rowModel change alone does not.
        if ((dirtyFlags & 0xdL) != 0) {



                if (rowCallbacks != null) {
                    // rowCallbacks.currentItem
                    rowCallbacksCurrentItem = rowCallbacks.getCurrentItem();
                }
                // Points the slot-0 observer at the current LiveData, or removes it when
                // rowCallbacks or its LiveData is null, so only the present holder's item drives
                // the texts.
                updateLiveDataRegistration(0, rowCallbacksCurrentItem);


                if (rowCallbacksCurrentItem != null) {
                    // rowCallbacks.currentItem.getValue()
                    rowCallbacksCurrentItemGetValue = rowCallbacksCurrentItem.getValue();
                }


                // A missing holder, LiveData or value leaves title and username null, and the
                // views below are then set to empty text.
                if (rowCallbacksCurrentItemGetValue != null) {
                    // rowCallbacks.currentItem.getValue().title
                    rowCallbacksCurrentItemTitle = rowCallbacksCurrentItemGetValue.getTitle();
                    // rowCallbacks.currentItem.getValue().username
                    rowCallbacksCurrentItemUsername = rowCallbacksCurrentItemGetValue.getUsername();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.approveButton.setOnClickListener(mCallback1);
            // These run only on passes that carry bit 0x8, which here only invalidateAll sets; the
            // listeners stay attached afterwards.
            this.rejectButton.setOnClickListener(mCallback2);
            this.arrowImage.setOnClickListener(mCallback3);
            this.avatarImage.setOnClickListener(mCallback4);
            this.nameText.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, rowCallbacksCurrentItemTitle);
            // nameText shows the username and is also the view whose taps fire callback id 5.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, rowCallbacksCurrentItemUsername);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // rowModel
        ItemActionListener rowModel = this.mRowModel;
        // rowCallbacks.currentItem.getValue()
        com.ixrito.app.net.data.container.Item item = null;
        // rowCallbacks
        RowCallbacks rowCallbacks = this.mRowCallbacks;
        // The item comes from the LiveData's value at the moment of the click, so it follows the
        // latest bound item and can be null.
        if (rowCallbacks != null && rowCallbacks.getCurrentItem() != null) {
            item = rowCallbacks.getCurrentItem().getValue();
        }
        // With no rowModel every click is ignored.
        if (rowModel == null) return;
        switch(sourceId) {
            case 1: {
                // rowModel.onItemFeatureLaterRemove(item, callbackArg_0)
                rowModel.onItemFeatureLaterRemove(item, callbackArg_0);
                break;
            }
            case 2: {
                // rowModel.onItemFeatureRemove(item, callbackArg_0)
                rowModel.onItemFeatureRemove(item, callbackArg_0);
                break;
            }
            case 3: {
                // rowModel.onItemMoreClick(item, callbackArg_0): the admin menu
                rowModel.onItemMoreClick(item, callbackArg_0);
                break;
            }
            // Only the avatar click passes a position; a tap on a row at adapter position 7 calls
            // onItemClick(item, 7, view), and without rowCallbacks the position is -1.
            case 4: {
                // rowModel.onItemClick(item, rowCallbacks.getBindingAdapterPosition(), callbackArg_0)
                rowModel.onItemClick(item, rowCallbacks != null ? rowCallbacks.getBindingAdapterPosition() : -1, callbackArg_0);
                break;
            }
            case 5: {
                // rowModel.onItemDelete(item, callbackArg_0): the uploader's public profile
                rowModel.onItemDelete(item, callbackArg_0);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rowCallbacks.currentItem
        flag 1 (0x2L): rowModel
        flag 2 (0x4L): rowCallbacks
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
