/*
 * Binds a feed card row. The constructor pulls eleven views out of the inflated layout, wires tap
 * and long-tap handlers, and schedules a first bind. setContent stores the view holder and marks
 * flag 0x10. executeBindings then reads the holder's title, hasTitle and video LiveData, observes
 * them in slots 0 to 2, and pushes their values into the title text, the title's visibility and
 * the type icon's visibility. A later LiveData change arrives through onFieldChange, which sets
 * only that value's flag, so the next executeBindings refreshes just the affected view. Every read
 * and write of the flags happens inside a synchronized block on this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;
import com.google.android.material.button.MaterialButton;
import com.ixrito.app.BR;
import com.ixrito.app.R;
import com.ixrito.common.widget.EmojiTextView;
import com.ixrito.common.widget.ShapeableRatioImageView;

public class CardRowBinding2Impl extends CardRowBinding2  {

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

    public CardRowBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven is the highest view index used below plus one. With both the include table and
        // the id table null, every view is found by its binding tag in the layout, and the
        // resulting array goes to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CardRowBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots and matches the three LiveData registrations in
        // executeBindings. Array slot 0 is the root RelativeLayout, and the other slots follow the
        // order the base constructor takes.
        super(bindingComponent, root, 3
            , (EmojiTextView) bindings[1]
            , (GridLayout) bindings[2]
            , (RelativeLayout) bindings[0]
            , (MaterialButton) bindings[3]
            , (ShapeableRatioImageView) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (MaterialButton) bindings[6]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[8]
            , (MaterialButton) bindings[9]
            , (MaterialButton) bindings[10]
            );
        // Each view's binding tag is cleared once mapping has found the view, before setRootTag
        // associates this binding with the root view.
        this.titleText.setTag(null);
        this.tagsGrid.setTag(null);
        this.root.setTag(null);
        this.saveButton.setTag(null);
        this.coverImage.setTag(null);
        this.typeIcon.setTag(null);
        this.shareButton.setTag(null);
        this.likeIcon.setTag(null);
        this.commentIcon.setTag(null);
        this.moreButton.setTag(null);
        this.menuButton.setTag(null);
        setRootTag(root);
        // listeners: a tap (or long tap) on the card goes to the item listener with the holder's item,
        // position and cover image
        this.root.setOnClickListener(v -> {
            // Does nothing until both the listener and the holder are set. The item and the
            // adapter position are read at tap time, so a recycled row reports what its holder
            // holds now.
            if (mItem != null && mContent != null) mItem.onItemClicked(mContent.getCurrentItem().getValue(), mContent.getBindingAdapterPosition(), this.coverImage);
        });
        // When either variable is missing this returns false, so the long press is not consumed;
        // otherwise the listener's own result decides.
        this.root.setOnLongClickListener(v -> mItem != null && mContent != null
                && mItem.onItemLongClicked(mContent.getCurrentItem().getValue(), mContent.getBindingAdapterPosition(), this.coverImage));
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the flag no variable owns, and it is in every view mask of
                // executeBindings, so a full invalidation refreshes the title text, the title's
                // visibility and the type icon together. On construction this replaces the field's
                // all-ones starting value.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a change has been recorded that executeBindings has not yet
            // cleared.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids this layout does not declare return false, which tells the caller the variable was
        // ignored.
        if (BR.item == variableId) {
            setItem((app.cardfeed.ItemClickListener) variable);
        }
        else if (BR.content == variableId) {
            setContent((app.cardfeed.CardViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable app.cardfeed.ItemClickListener Item) {
        // The listener is stored without a flag or a rebind request, because no view value depends
        // on it; the click handlers read mItem when the tap happens.
        this.mItem = Item;
    }
    public void setContent(@Nullable app.cardfeed.CardViewHolder Content) {
        this.mContent = Content;
        synchronized(this) {
            // Flag 0x10 is in all three view masks, so a new holder makes executeBindings re-read
            // and re-register all three of its LiveData values.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateLiveDataRegistration: 0 for title, 1
        // for hasTitle and 2 for video. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeContentTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeContentHasTitle((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeContentVideo((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentTitle(androidx.lifecycle.LiveData<java.lang.String> ContentTitle, int fieldId) {
        // A LiveData change is delivered with BR._all, and only that id sets flag 0x1. Returning
        // true lets the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentHasTitle(androidx.lifecycle.LiveData<java.lang.Boolean> ContentHasTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentVideo(androidx.lifecycle.LiveData<java.lang.Boolean> ContentVideo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while the
            // views are being updated sets fresh flags and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> contentTitle = null;
        java.lang.String contentTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> contentHasTitle = null;
        java.lang.Boolean contentHasTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> contentVideo = null;
        java.lang.Boolean contentVideoGetValue = null;
        app.cardfeed.CardViewHolder content = mContent;

        // 0x37 covers every flag except the item flag 0x8, so setting only the listener skips all
        // of these reads.
        if ((dirtyFlags & 0x37L) != 0) {


            // 0x31 means a title change, a new holder or a full invalidation. For example, after
            // setContent the flags are 0x10, so this block and the two below all run; a lone title
            // change (0x1) runs only this block and its setText.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (content != null) {
                        // read content.title
                        contentTitle = content.getTitle();
                    }
                    // This is called even when contentTitle is null, so the observer on a previous
                    // holder's title is dropped and the row stops reacting to it.
                    updateLiveDataRegistration(0, contentTitle);


                    // A null holder or a null LiveData leaves the value null, and that null is
                    // what the text setter receives.
                    if (contentTitle != null) {
                        // read content.title.getValue()
                        contentTitleGetValue = contentTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (content != null) {
                        // read content.hasTitle
                        contentHasTitle = content.getHasTitle();
                    }
                    updateLiveDataRegistration(1, contentHasTitle);


                    if (contentHasTitle != null) {
                        // read content.hasTitle.getValue()
                        contentHasTitleGetValue = contentHasTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (content != null) {
                        // read content.video (observing it loads the preview image)
                        contentVideo = content.getVideo();
                    }
                    updateLiveDataRegistration(2, contentVideo);


                    if (contentVideo != null) {
                        // read content.video.getValue()
                        contentVideoGetValue = contentVideo.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, contentTitleGetValue);
        }
        // hasTitle decides through setGoneUnless whether titleText is shown, independently of the
        // text it holds.
        if ((dirtyFlags & 0x32L) != 0) {
            // api target 1

            app.binding.ViewBindingAdaptersKt.setGoneUnless(this.titleText, contentHasTitleGetValue);
        }
        // The type icon's visibility follows the video LiveData, which is observed in slot 2.
        if ((dirtyFlags & 0x34L) != 0) {
            // api target 1

            app.binding.ViewBindingAdaptersKt.setGoneUnless(this.typeIcon, contentVideoGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content.title
        flag 1 (0x2L): content.hasTitle
        flag 2 (0x4L): content.video
        flag 3 (0x8L): item
        flag 4 (0x10L): content
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
