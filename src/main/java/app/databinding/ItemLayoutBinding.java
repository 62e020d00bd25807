/*
 * Binds one side-scroller item view to a SideScrollerViewHolder section and an ItemClickListener.
 * Setters and LiveData change callbacks only set bits in mDirtyFlags under the object lock and
 * then request a rebind. executeBindings later takes and clears those bits. It re-reads and
 * re-registers only the section LiveData whose bits (or the section or invalidate bits) are set,
 * then pushes the values into the thumbnail, badge and arrow views through binding adapters.
 * Clicks and long clicks on the thumbnail come back into this binding through two callback
 * objects, which read the current section and item at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixrito.common.widget.ShapeableRatioImageView;
import com.ixrito.app.net.data.container.Item;

import app.binding.PreviewBindingsKt;
import app.binding.ViewBindingAdaptersKt;
import callback.ClickListener;
import callback.ViewLongClickListener;
import app.cardfeed.ItemClickListener;
import app.util2.CombinedLiveData;
import sections.SideScrollerViewHolder;

public class ItemLayoutBinding extends SideScrollerItemBinding implements ViewLongClickListener.LongClickCallback, ClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit map: 0x1 isVideo, 0x2 focused, 0x4 attached, 0x8 playableState and 0x10 transition name,
     * one bit per observed LiveData slot 0 to 4; 0x20 means the section was set, 0x40 the item was
     * set, and 0x80 a full invalidate. It starts at -1 with every bit set, until the constructor's
     * invalidateAll replaces it with 0x80. Reads and writes happen under synchronized (this).
     */
    public long mDirtyFlags = -1L;
    /**
     * Created once in the constructor and attached to the thumbnail only on a full invalidate pass
     * (bit 0x80). It forwards long clicks to _internalCallbackOnLongClick.
     */
    @Nullable
    public final View.OnLongClickListener mLongClickListener;
    @Nullable
    public final View.OnClickListener mClickListener;

    public ItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Resolves the layout's four bound views into an Object[] and delegates to the array
        // constructor. Indices 0 to 3 become root, thumbnail, badge and arrow.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    public ItemLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 5 is the number of LiveData slots this binding observes, matching registration ids 0
        // to 4 in executeBindings and the cases in onFieldChange.
        super(bindingComponent, view, 5
                , (RelativeLayout) bindings[0]
                , (ShapeableRatioImageView) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[3]
        );
        // Once the views are held in fields, their binding tags are cleared. setRootTag then
        // attaches this binding to the root view.
        this.root.setTag(null);
        this.thumbnailImage.setTag(null);
        this.badgeImage.setTag(null);
        this.arrowImage.setTag(null);
        setRootTag(view);
        // listeners
        mLongClickListener = new ViewLongClickListener(this, 2);
        // Both listeners must exist before invalidateAll, because the first executeBindings pass
        // runs with bit 0x80 set and installs them on the thumbnail.
        mClickListener = new ClickListener(this, 1);
        // invalidate all pending bindings
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including 0x40 from setItem, even though no
        // executeBindings block acts on that bit.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x80 is set; it does not OR into existing bits. Every mask in
            // executeBindings contains 0x80, so this alone re-reads and re-applies everything.
            mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was not consumed. Only 25 (item) and 49 (section) are accepted.
        if (25 == variableId) {
            setItem((ItemClickListener) variable);
        }
        else if (49 == variableId) {
            setSection((SideScrollerViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the id given to updateLiveDataRegistration in executeBindings. Slot 0
        // is section.isVideo(), 1 getFocused(), 2 getAttached(), 3 getPlayableState() and 4
        // getTransitionNameLive(). A true result tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelEnabled((LiveData) object, fieldId);
            }
            case 1: {
                return onChangeViewModelChecked((MutableLiveData) object, fieldId);
            }
            case 2: {
                return onChangeViewModelSelected((MutableLiveData) object, fieldId);
            }
            case 3: {
                return onChangeViewModelBadge((CombinedLiveData) object, fieldId);
            }
            case 4: {
                return onChangeViewModelTitle((LiveData) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ItemClickListener Item) {
        this.mItem = Item;
        synchronized (this) {
            // Bit 0x40 appears in no executeBindings mask (0xbf excludes it), so setting the item
            // changes no view. The new item takes effect because the click callbacks read mItem
            // when a click happens.
            mDirtyFlags |= 0x40;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setSection(@Nullable SideScrollerViewHolder Section) {
        this.mSection = Section;
        synchronized (this) {
            // Bit 0x20 is in every section-dependent mask. A new section therefore re-reads all
            // five LiveData and re-runs observeItemImage, but does not reinstall the click
            // listeners.
            mDirtyFlags |= 0x20;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Fields are copied to locals before the checks. The click is dropped silently if the
        // item, the section or the section's item LiveData is null. The value passed on may still
        // be null if that LiveData has never been set.
        SideScrollerViewHolder section = this.mSection;
        ItemClickListener item = this.mItem;
        if (item != null && section != null) {
            LiveData<Item> sectionItem = section.getItem();
            if (sectionItem != null) {
                item.onItemClicked(sectionItem.getValue(), section.getLayoutPosition(), view);
            }
        }
    }

    public final boolean onChangeViewModelSelected(MutableLiveData<Boolean> data, int fieldId) {
        // Only fieldId 0 marks the slot dirty; other ids return false and cause no rebind. The
        // onChangeViewModel* methods below follow the same pattern, each with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelChecked(MutableLiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelBadge(CombinedLiveData<Item, Boolean, Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, View view) {
        SideScrollerViewHolder section = this.mSection;
        ItemClickListener item = this.mItem;
        boolean handled = false;
        // Returns false whenever the click cannot be dispatched, so the long click is reported as
        // not consumed. Otherwise it returns whatever the listener returns.
        if (item != null && section != null) {
            LiveData<Item> sectionItem = section.getItem();
            if (sectionItem != null) {
                handled = item.onItemLongClicked(sectionItem.getValue(), section.getLayoutPosition(), view);
            }
        }
        return handled;
    }

    public final boolean onChangeViewModelTitle(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelEnabled(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock. A change that arrives during this pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SideScrollerViewHolder section = this.mSection;

        java.lang.String sectionTitle3 = null;
        java.lang.Boolean sectionIsVideoLive1 = null;
        java.lang.Boolean sectionFocusedLiveData0 = null;
        java.lang.Boolean sectionAttachedLiveData2 = null;
        java.lang.Boolean sectionPlayableState4 = null;
        java.lang.String sectionTitleLiveData5 = null;

        // 0xbf is every bit except 0x40, so a pass caused only by setItem skips all reads.
        if ((dirtyFlags & 0xbfL) != 0) {

            // 0xa1 = 0x80 | 0x20 | 0x01. For example, after only the isVideo LiveData changes,
            // dirtyFlags is 0x01, so this block and the final setToggleState run and nothing else.
            if ((dirtyFlags & 0xa1L) != 0) {
                        // read section.isVideoLive
                        LiveData<java.lang.Boolean> sectionIsVideoLive = null;
                        if (section != null) {
                            sectionIsVideoLive = section.isVideo();
                        }
                        // Points observer slot 0 at the current section's LiveData. This replaces
                        // any observer on a previous section's LiveData, and a null value leaves
                        // the slot with nothing to watch.
                        updateLiveDataRegistration(0, sectionIsVideoLive);


                        if (sectionIsVideoLive != null) {
                            // read section.isVideoLive.getValue()
                            sectionIsVideoLive1 = sectionIsVideoLive.getValue();
                        }
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                        // read section.focusedLiveData
                        LiveData<java.lang.Boolean> sectionFocusedLiveData = null;
                        if (section != null) {
                            sectionFocusedLiveData = section.getFocused();
                        }
                        updateLiveDataRegistration(1, sectionFocusedLiveData);


                        if (sectionFocusedLiveData != null) {
                            // read section.focusedLiveData.getValue()
                            sectionFocusedLiveData0 = sectionFocusedLiveData.getValue();
                        }
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                        // read section.attachedLiveData
                        LiveData<java.lang.Boolean> sectionAttachedLiveData = null;
                        if (section != null) {
                            sectionAttachedLiveData = section.getAttached();
                        }
                        updateLiveDataRegistration(2, sectionAttachedLiveData);


                        if (sectionAttachedLiveData != null) {
                            // read section.attachedLiveData.getValue()
                            sectionAttachedLiveData2 = sectionAttachedLiveData.getValue();
                        }
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                        // read section.playableState
                        LiveData<java.lang.Boolean> sectionPlayableState = null;
                        if (section != null) {
                            sectionPlayableState = section.getPlayableState();
                        }
                        updateLiveDataRegistration(3, sectionPlayableState);


                        if (sectionPlayableState != null) {
                            // read section.playableState.getValue()
                            sectionPlayableState4 = sectionPlayableState.getValue();
                        }
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                        // read section.titleLiveData
                        LiveData<java.lang.String> sectionTitleLiveData = null;
                        if (section != null) {
                            sectionTitleLiveData = section.getTransitionNameLive();
                        }
                        updateLiveDataRegistration(4, sectionTitleLiveData);


                        if (sectionTitleLiveData != null) {
                            // read section.titleLiveData.getValue()
                            sectionTitleLiveData5 = sectionTitleLiveData.getValue();
                        }
                        // The title is copied out of the block so the later transition-name step
                        // can use it. It stays null when bit 0x10 and its companions are all
                        // clear.
                        sectionTitle3 = sectionTitleLiveData5;
            }
        }
        // Runs only on a full invalidate or a section change, never on a LiveData change.
        if ((dirtyFlags & 0xa0L) != 0) {

            PreviewBindingsKt.observeItemImage(this.thumbnailImage, section);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            // Passes the attached value, which may be null when the section or its LiveData is
            // null.
            PreviewBindingsKt.toggleGifPlayback(this.thumbnailImage, sectionAttachedLiveData2);
        }
        // Listeners do not depend on any variable, so they are installed only on the 0x80 pass.
        if ((dirtyFlags & 0x80L) != 0) {

            this.thumbnailImage.setOnClickListener(mClickListener);
            this.thumbnailImage.setOnLongClickListener(mLongClickListener);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            // setTransitionName exists only from API 21, so older devices skip it.
            if(getBuildSdkInt() >= 21) {
                this.thumbnailImage.setTransitionName(sectionTitle3);
            }
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            // Badge visibility follows the focused value, and the arrow visibility follows
            // playableState. The arrow's toggle state comes from isVideo.
            ViewBindingAdaptersKt.setGoneUnless(this.badgeImage, sectionFocusedLiveData0);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            ViewBindingAdaptersKt.setGoneUnless(this.arrowImage, sectionPlayableState4);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            ViewBindingAdaptersKt.setToggleState(this.arrowImage, sectionIsVideoLive1);
        }
    }
}
