/*
 * Binds an upload card row to an upload view holder. The constructor maps nine views and schedules
 * a first bind. setCallback stores the holder and marks flag 0x2, and executeBindings reads the
 * holder's title and hasTitle LiveData into titleText's text and visibility. Each LiveData is
 * observed in its own slot, 0 for title and 1 for hasTitle, and onFieldChange turns a change in a
 * slot into flag 0x8 or 0x10, so only the matching view update runs. The flags are read and
 * written under the binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.cardfeed.CardViewHolder;
import app.cardfeed.ItemClickListener;
import com.ixrito.app.BR;
import com.ixrito.app.R;

public class CardRowUploadBindingImpl extends CardRowUploadBinding  {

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
    // Inverse Binding Event Handlers

    public CardRowUploadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is one more than the highest index read from the bindings array. With both tables
        // null, views are found only by their layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CardRowUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching the two LiveData registrations in
        // executeBindings.
        super(bindingComponent, root, 2
            , (com.ixrito.common.widget.EmojiTextView) bindings[1]
            , (androidx.gridlayout.widget.GridLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.ixrito.common.widget.ShapeableRatioImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            );
        // Binding tags are cleared on all nine views once they are mapped, and then setRootTag
        // associates this binding with the root.
        this.titleText.setTag(null);
        this.gridLayout.setTag(null);
        this.container.setTag(null);
        this.primaryButton.setTag(null);
        this.thumbnail.setTag(null);
        this.iconView.setTag(null);
        this.infoIcon.setTag(null);
        this.closeIcon.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 belongs to no variable and appears in both view masks, so a full
                // invalidation rewrites both the title text and its visibility.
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
        // Any other id returns false, meaning the variable is not part of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((ItemClickListener) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((CardViewHolder.UploadCardViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ItemClickListener ViewModel) {
        // The value is stored with no flag and no rebind request, since no view update in this
        // binding reads it.
        this.viewModel = ViewModel;
    }
    public void setCallback(@Nullable CardViewHolder.UploadCardViewHolder Callback) {
        this.callback = Callback;
        synchronized(this) {
            // Flag 0x2 is in both view masks, so a new holder makes executeBindings re-read and
            // re-register both of its LiveData values.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is title and slot 1 is hasTitle, the same numbers executeBindings passes to
        // updateLiveDataRegistration. Other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCallbackTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeCallbackHasTitle((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCallbackTitle(androidx.lifecycle.LiveData<java.lang.String> CallbackTitle, int fieldId) {
        // A LiveData change arrives with BR._all and marks flag 0x8. Returning true tells the base
        // class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallbackHasTitle(androidx.lifecycle.LiveData<java.lang.Boolean> CallbackHasTitle, int fieldId) {
        // Follows the same pattern as the title handler, using flag 0x10 for hasTitle.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a change arriving mid-bind sets
            // new flags and is handled by a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardViewHolder.UploadCardViewHolder callback = this.callback;
        androidx.lifecycle.LiveData<java.lang.String> callbackTitle = null;
        java.lang.String callbackTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> callbackHasTitle = null;
        java.lang.Boolean callbackHasTitleGetValue = null;

        // 0xe combines callback (0x2), full invalidation (0x4) and title (0x8). A hasTitle change
        // on its own (0x10) skips this block.
        if ((dirtyFlags & 0xeL) != 0) {
                if (callback != null) {
                    // read callback.title
                    callbackTitle = callback.getTitle();
                }
                // This is called with null too, so an earlier holder's title stops being observed
                // once the callback is cleared or replaced.
                updateLiveDataRegistration(0, callbackTitle);
                if (callbackTitle != null) {
                    callbackTitleGetValue = callbackTitle.getValue();
                }
        }
        // 0x16 combines callback, full invalidation and hasTitle (0x10). For example, flags of 0x8
        // from a title change fail this test and leave the visibility untouched.
        if ((dirtyFlags & 0x16L) != 0) {
                if (callback != null) {
                    // read callback.hasTitle
                    callbackHasTitle = callback.getHasTitle();
                }
                updateLiveDataRegistration(1, callbackHasTitle);
                if (callbackHasTitle != null) {
                    callbackHasTitleGetValue = callbackHasTitle.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, callbackTitleGetValue);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // Both updates target titleText: the text is set first, then the visibility.
            app.binding.ViewBindingAdaptersKt.setGoneUnless(this.titleText, callbackHasTitleGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): callback
        flag 2 (0x4L): null
        flag 3 (0x8L): callback.title
        flag 4 (0x10L): callback.hasTitle
    flag mapping end*/
    //end
}
