/*
 * Binds playback state from a DetailViewHolder to a control row made of a time text, an ExoPlayer
 * DefaultTimeBar, and rewind and fast-forward buttons. setPlaybackItem and LiveData change
 * handlers set bits in mDirtyFlags. executeBindings takes and clears those bits, re-reads and
 * re-registers the matching LiveData, then updates visibility, text and checked state. The checked
 * state of the two buttons flows back into the holder through two inverse listeners that are
 * attached on a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.ButtonBindingsKt;
import app.binding.ViewBindingAdaptersKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewBindingAdaptersKt;
import app.ui.detail.DetailViewHolder;
import app.util2.CombinedLiveData;

public class PlayerControlsBinding extends ExoPlaybackControlBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No views are located by id; all five come from tags.
        sViewsWithIds = null;
    }

    public PlayerControlsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-element array, one slot per tagged view, which the second
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public PlayerControlsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed up is the number of observable slots, which matches slots 0 to 5 in
        // onFieldChange. The casts must follow the tag slot order.
        super(bindingComponent, root, 6
                , (android.widget.LinearLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (com.google.android.exoplayer2.ui.DefaultTimeBar) bindings[2]
                , (com.google.android.material.button.MaterialButton) bindings[1]
                , (com.google.android.material.button.MaterialButton) bindings[4]
        );
        // Clears the tags that mapBindings used to locate the views.
        this.controlsLayout.setTag(null);
        this.timeText.setTag(null);
        this.timeBar.setTag(null);
        this.rewindButton.setTag(null);
        this.fastForwardButton.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with bit 7, so the first pass runs
        // every block.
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
        synchronized (this) {
            // 128 is bit 7 (0x80). That bit lies in every mask in executeBindings, so it rereads
            // everything and also attaches the inverse listeners.
            mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 49 is the only id accepted; any other id returns false, and a value of the wrong type
        // fails the cast.
        if (49 == variableId) {
            setPlaybackItem((DetailViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n is the slot given to updateLiveDataRegistration, and its handler marks bit 1 <<
        // n. An unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeText((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onChangeExpanded((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeSettings((CombinedLiveData<java.lang.Boolean, java.lang.Boolean, java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeActive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeEnabledState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setPlaybackItem(@Nullable DetailViewHolder playbackItem) {
        // Marks bit 6 (0x40). Every read mask contains it, so a new holder re-reads all six
        // LiveData, while the listener block, guarded by 0x80 alone, is skipped.
        this.mPlaybackItem = playbackItem;
        synchronized (this) {
            mDirtyFlags |= 64;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /**
     * Only fieldId 0 marks a bit and returns true; the other five handlers follow this pattern
     * with bits 1 to 5.
     */
    public final boolean onChangeText(androidx.lifecycle.LiveData<java.lang.CharSequence> TitleData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeExpanded(androidx.lifecycle.LiveData<java.lang.Boolean> ControlsVisibleData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSettings(CombinedLiveData<java.lang.Boolean, java.lang.Boolean, java.lang.Boolean> RewindData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeActive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VisibleData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEnabledState(androidx.lifecycle.LiveData<java.lang.Boolean> ExpandedData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FastForwardData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags inside the lock, so changes that arrive during the pass are
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailViewHolder playbackItem = this.mPlaybackItem;
        java.lang.CharSequence playbackItemTitleDataGetValue;
        java.lang.Boolean playbackItemControlsVisibleDataGetValue;
        java.lang.Boolean playbackItemVisibleDataGetValue;
        java.lang.Boolean playbackItemFastForwardDataGetValue;
        java.lang.Boolean playbackItemRewindDataGetValue;
        boolean playbackItemExpandedDataGetValue;
        // 0xff covers all eight bits, so any pending bit enters the read section.
        if ((dirtyFlags & 0xffL) != 0L) {
            // Each mask is its LiveData bit plus 0xc0, and VisibleData and ExpandedData share 0xd8.
            // For example, 0xc1 re-reads the title when
            // it fires, when the holder changes, or on full refresh.
            if ((dirtyFlags & 0xc1L) != 0L) {
                LiveData<CharSequence> playbackItemTitleData;
                if (playbackItem != null) {
                    playbackItemTitleData = playbackItem.getTitleData();
                } else {
                    playbackItemTitleData = null;
                }
                updateLiveDataRegistration(0, playbackItemTitleData);
                if (playbackItemTitleData != null) {
                    playbackItemTitleDataGetValue = playbackItemTitleData.getValue();
                } else {
                    playbackItemTitleDataGetValue = null;
                }
            } else {
                playbackItemTitleDataGetValue = null;
            }
            if ((dirtyFlags & 0xc2L) != 0L) {
                LiveData<Boolean> playbackItemControlsVisibleData;
                if (playbackItem != null) {
                    playbackItemControlsVisibleData = playbackItem.getControlsVisibleData();
                } else {
                    playbackItemControlsVisibleData = null;
                }
                updateLiveDataRegistration(1, playbackItemControlsVisibleData);
                if (playbackItemControlsVisibleData != null) {
                    playbackItemControlsVisibleDataGetValue = playbackItemControlsVisibleData.getValue();
                } else {
                    playbackItemControlsVisibleDataGetValue = null;
                }
            } else {
                playbackItemControlsVisibleDataGetValue = null;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                LiveData playbackItemRewindData;
                if (playbackItem != null) {
                    playbackItemRewindData = playbackItem.getRewindData();
                } else {
                    playbackItemRewindData = null;
                }
                // Registered as a raw LiveData; its value is cast to Boolean when read.
                updateLiveDataRegistration(2, playbackItemRewindData);
                if (playbackItemRewindData != null) {
                    playbackItemRewindDataGetValue = (Boolean) playbackItemRewindData.getValue();
                } else {
                    playbackItemRewindDataGetValue = null;
                }
            } else {
                playbackItemRewindDataGetValue = null;
            }
            if ((dirtyFlags & 0xd8L) != 0L) {
                LiveData<Boolean> playbackItemVisibleData;
                if (playbackItem != null) {
                    playbackItemVisibleData = playbackItem.getVisibleData();
                } else {
                    playbackItemVisibleData = null;
                }
                updateLiveDataRegistration(3, playbackItemVisibleData);
                if (playbackItemVisibleData != null) {
                    playbackItemVisibleDataGetValue = playbackItemVisibleData.getValue();
                } else {
                    playbackItemVisibleDataGetValue = null;
                }
            } else {
                playbackItemVisibleDataGetValue = null;
            }
            if ((dirtyFlags & 0xd8L) != 0L) {
                LiveData<Boolean> playbackItemExpandedData;
                if (playbackItem != null) {
                    playbackItemExpandedData = playbackItem.getExpandedData();
                } else {
                    playbackItemExpandedData = null;
                }
                updateLiveDataRegistration(4, playbackItemExpandedData);
                // A null holder, LiveData or value unboxes to false, which hides controlsLayout.
                playbackItemExpandedDataGetValue = ViewDataBinding.safeUnbox(playbackItemExpandedData != null ? playbackItemExpandedData.getValue() : null);
            } else {
                playbackItemExpandedDataGetValue = false;
            }
            if ((dirtyFlags & 0xe0L) != 0L) {
                LiveData<Boolean> playbackItemFastForwardData;
                if (playbackItem != null) {
                    playbackItemFastForwardData = playbackItem.getFastForwardData();
                } else {
                    playbackItemFastForwardData = null;
                }
                updateLiveDataRegistration(5, playbackItemFastForwardData);
                if (playbackItemFastForwardData != null) {
                    playbackItemFastForwardDataGetValue = playbackItemFastForwardData.getValue();
                } else {
                    playbackItemFastForwardDataGetValue = null;
                }
            } else {
                playbackItemFastForwardDataGetValue = null;
            }
        } else {
            // Defaults for a pass with no bits set; no setter block below runs then.
            playbackItemRewindDataGetValue = null;
            playbackItemTitleDataGetValue = null;
            playbackItemControlsVisibleDataGetValue = null;
            playbackItemExpandedDataGetValue = false;
            playbackItemVisibleDataGetValue = null;
            playbackItemFastForwardDataGetValue = null;
        }
        if ((dirtyFlags & 0xd8L) != 0L) {
            // Example: with Expanded true and Visible true, TRUE is passed; with Expanded false,
            // FALSE is passed whatever Visible holds; with Expanded true and Visible null, null is
            // passed.
            ViewBindingAdaptersKt.setGoneUnless(this.controlsLayout, playbackItemExpandedDataGetValue ? playbackItemVisibleDataGetValue : Boolean.FALSE);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            // These three views share ControlsVisibleData; fastForwardButton is not tied to it.
            ViewBindingAdaptersKt.setGoneUnless(this.timeText, playbackItemControlsVisibleDataGetValue);
            ViewBindingAdaptersKt.setGoneUnless(this.timeBar, playbackItemControlsVisibleDataGetValue);
            ViewBindingAdaptersKt.setGoneUnless(this.rewindButton, playbackItemControlsVisibleDataGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            // TitleData is shown in timeText, and any CharSequence value passes through unchanged.
            TextViewBindingAdapter.setText(this.timeText, playbackItemTitleDataGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            // Boxed, so a missing RewindData value reaches setCheckedState as null.
            ButtonBindingsKt.setCheckedState(this.rewindButton, playbackItemRewindDataGetValue);
        }
        // Runs only on a full refresh. The listeners read mPlaybackItem when they fire, so they
        // follow a holder swap without being reattached.
        if ((dirtyFlags & 0x80L) != 0L) {
            ButtonBindingsKt.setStateCheckedAttrChanged(this.rewindButton, mFirstCheckedCallback);
            ButtonBindingsKt.setStateCheckedAttrChanged(this.fastForwardButton, mSecondCheckedCallback);
        }
        if ((dirtyFlags & 0xe0L) != 0L) {
            ButtonBindingsKt.setCheckedState(this.fastForwardButton, playbackItemFastForwardDataGetValue);
        }
    }
    // inverse binding listeners
    public androidx.databinding.InverseBindingListener mFirstCheckedCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes rewindButton's checked state into RewindData. When there is no holder or no
            // LiveData, the change is dropped.
            boolean checked = ButtonBindingsKt.getStateChecked(PlayerControlsBinding.this.rewindButton);
            DetailViewHolder playbackItem = PlayerControlsBinding.this.mPlaybackItem;
            if (playbackItem != null) {
                MutableLiveData rewindData = playbackItem.getRewindData();
                if (rewindData != null) {
                    rewindData.setValue(checked);
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener mSecondCheckedCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes fastForwardButton's checked state into FastForwardData. That change marks bit
            // 0x20 through slot 5, so the next pass sets the state back through the 0xe0 block.
            boolean checked = ButtonBindingsKt.getStateChecked(PlayerControlsBinding.this.fastForwardButton);
            DetailViewHolder playbackItem = PlayerControlsBinding.this.mPlaybackItem;
            if (playbackItem != null) {
                MutableLiveData<Boolean> fastForwardData = playbackItem.getFastForwardData();
                if (fastForwardData != null) {
                    fastForwardData.setValue(checked);
                }
            }
        }
    };

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playbackItem.TitleData
        flag 1 (0x2L): playbackItem.ControlsVisibleData
        flag 2 (0x4L): playbackItem.RewindData
        flag 3 (0x8L): playbackItem.VisibleData
        flag 4 (0x10L): playbackItem.ExpandedData
        flag 5 (0x20L): playbackItem.FastForwardData
        flag 6 (0x40L): playbackItem
        flag 7 (0x80L): null
    flag mapping end*/
}
