/*
 * Binds one DetailViewHolder's LiveData values to a MotionLayout screen that holds play, pause,
 * share, save and report buttons, a text input and a loading bar. setItem, setViewModel and
 * LiveData change callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits, re-reads and re-registers only the LiveData whose mask
 * matches, then pushes values to views under the same masks. Focus and text changes flow back into
 * the holder through two inverse listeners. Play and pause clicks pass through
 * _internalCallbackOnClick, while the other clicks use per-item listener objects that are cached
 * and retargeted.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixrito.app.ui.feature.detail.DetailViewModel;

import app.binding.ButtonBindingsKt;
import app.binding.ButtonBindingsKt;
import app.binding.EditTextBindings;
import app.binding.BottomSheetBindingsKt;
import app.binding.ViewBindingAdaptersKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import app.ui.detail.DetailViewHolder;
import mentions.MentionAutocompleteKt;
import app.util2.CombinedLiveData;
import app.util2.ObservableValue;
import app.billing.TextBindingsKt;

public class DetailScreenBinding extends DetailBinding implements ClickListener.ClickCallback {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views located by resource id rather than by tag; each value is that view's slot in the
     * bindings array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Created in the constructor with source id 1 and attached to pauseButton on a full refresh,
     * so its clicks reach case 1 of _internalCallbackOnClick.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    /**
     * Created with source id 2 and attached to playButton, so its clicks reach case 2 of
     * _internalCallbackOnClick.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback2;


    static {
        sIncludes = null;
        // Puts the four untagged views in slots 10 to 13, after the tagged views in slots 0 to 9,
        // so mapBindings fills all 14 slots of its array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixrito.app.R.id.guideline_top, 10);
        sViewsWithIds.put(com.ixrito.app.R.id.floating_toolbar, 11);
        sViewsWithIds.put(com.ixrito.app.R.id.divider, 12);
        sViewsWithIds.put(com.ixrito.app.R.id.input_outline, 13);
    }

    public DetailScreenBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 14-element array that the second
        // constructor unpacks by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public DetailScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 passed up is the number of observable slots, which matches slots 0 to 10 in
        // onFieldChange. Each cast takes a fixed array slot, so this order must agree with the
        // slot numbers given by the tags and by sViewsWithIds.
        super(bindingComponent, root, 11
                , (MotionLayout) bindings[0]
                , (com.ixrito.common.widget.Button) bindings[9]
                , (com.ixrito.common.widget.Button) bindings[8]
                , (com.ixrito.common.widget.Button) bindings[4]
                , (com.ixrito.common.widget.Button) bindings[2]
                , (com.ixrito.common.widget.Button) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[6]
                , (com.ixrito.common.widget.ImageEditText) bindings[7]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[11]
                , (androidx.constraintlayout.widget.Guideline) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[10]
                , (com.ixrito.common.widget.OutlineStrokeView) bindings[13]
                , (android.widget.ProgressBar) bindings[5]
        );
        // Clears the tags that mapBindings read to locate these ten views; the four views found by
        // id are not touched.
        this.motionLayout.setTag(null);
        this.playButton.setTag(null);
        this.pauseButton.setTag(null);
        this.shareButton.setTag(null);
        this.saveButton.setTag(null);
        this.reportButton.setTag(null);
        this.inputLayout.setTag(null);
        this.inputField.setTag(null);
        this.startGuideline.setTag(null);
        this.loadingBar.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Both click callbacks exist before invalidateAll. The field initializers for
        // mCheckedCallback and mTextCallback have already run after the super call, so the first
        // full pass attaches real listener objects.
        mCallback2 = new ClickListener(this, 2);
        // Replaces the all-ones start value of mDirtyFlags with bit 13 alone; since every mask in
        // executeBindings contains 0x2000, the first pass pushes every value and does the one-time
        // setup.
        invalidateAll();
    }
    /**
     * Holds one holder and forwards a click to its doNothing. setViewModel returns null for a null
     * holder, so a view would then receive no listener at all. executeBindings keeps one instance
     * per binding and retargets it.
     */
    public static class NoOpClickListener implements android.view.View.OnClickListener{
        public DetailViewHolder viewModel;
        public NoOpClickListener setViewModel(DetailViewHolder viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings hands this object to views only after setViewModel has received a
            // non-null holder, so viewModel is set whenever a view delivers the click.
            this.viewModel.doNothing(arg0);
        }
    }
    /**
     * Same pattern as NoOpClickListener, but forwards to toggle; executeBindings attaches it to
     * saveButton.
     */
    public static class ToggleClickListener implements android.view.View.OnClickListener{
        public DetailViewHolder viewModel;
        public ToggleClickListener setViewModel(DetailViewHolder viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.toggle(arg0);
        }
    }
    /**
     * Same pattern, but forwards to download; executeBindings attaches it to shareButton.
     */
    public static class DownloadClickListener implements android.view.View.OnClickListener{
        public DetailViewHolder viewModel;
        public DownloadClickListener setViewModel(DetailViewHolder viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.download(arg0);
        }
    }
    /**
     * Same pattern, but forwards to share; executeBindings attaches it to reportButton.
     */
    public static class ShareClickListener implements android.view.View.OnClickListener{
        public DetailViewHolder viewModel;
        public ShareClickListener setViewModel(DetailViewHolder viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.share(arg0);
        }
    }
    /**
     * Each of these stays null until the first pass that has a non-null item. After that the same
     * instance is retargeted on each holder change instead of being rebuilt.
     */
    public DownloadClickListener mDownloadListener;
    public NoOpClickListener mNoOpListener;
    public ToggleClickListener mToggleListener;
    public ShareClickListener mShareListener;

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that the setters and change handlers use to write the flags.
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
            // Overwrites any pending bits with bit 13 rather than ORing into them; that one bit is
            // enough, because 0x2000 lies in every read and setter mask. requestRebind then
            // schedules executeBindings.
            mDirtyFlags = 8192;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this binding has no such variable. A
        // value of the wrong type fails the cast with ClassCastException.
        if (49 == variableId) {
            setItem((DetailViewHolder) variable);
        }
        else if (50 == variableId) {
            setViewModel((DetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateLiveDataRegistration. Each
        // case marks bit 1 << slot, so slot 6 sets 0x40, and an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 1 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSubscribed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangePlaying((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeStatus((CombinedLiveData) object, fieldId);
            case 5 :
                return onChangeBusy((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeSubtitle((ObservableValue<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeCounter((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setItem(@Nullable DetailViewHolder item) {
        // Stores the holder, then marks bit 11 (0x800). Every per-LiveData mask includes 0x800, so
        // a new holder re-fetches and re-registers all eleven LiveData and rebinds the per-item
        // click listeners.
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable DetailViewModel viewModel) {
        // Flag 12 (0x1000) is in no mask in executeBindings, so a new view model changes no view.
        // onClick2 reads this.mViewModel at click time.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    /**
     * Only fieldId 0, which signals a whole-value change, marks bit 0 and returns true to schedule
     * a rebind; other field ids leave the flags alone. The ten handlers below follow this pattern,
     * each with its own bit.
     */
    public final boolean onChangeProgress(androidx.lifecycle.MutableLiveData<java.lang.Float> ProgressData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 1, which makes the next pass re-read InputText and reset the field's text.
     */
    public final boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> InputTextData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubscribed(androidx.lifecycle.LiveData<java.lang.Boolean> SavedData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePlaying(androidx.lifecycle.LiveData<java.lang.Boolean> LoadingData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStatus(CombinedLiveData EnabledData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBusy(androidx.lifecycle.LiveData<java.lang.Boolean> MotionVisibleData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 6; this fires after mCheckedCallback writes FocusedData, so setFocusState
     * re-applies the value.
     */
    public final boolean onChangeChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FocusedData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> PlayingData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitle(ObservableValue<java.lang.String> EditorActionData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ReportedData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 10, which re-reads the limit that feeds both the counter and the max-length
     * filter.
     */
    public final boolean onChangeCounter(androidx.lifecycle.MutableLiveData<java.lang.Integer> MaxLengthData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags inside the lock, so a change that arrives during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailViewHolder item = this.mItem;
        DownloadClickListener itemDownloadListener;
        NoOpClickListener itemNoOpListener;
        Boolean itemSavedDataGetValue;
        boolean itemEnabledDataGetValue;
        Boolean itemReportedDataGetValue;
        boolean itemLoadingDataGetValue;
        boolean itemMotionVisibleDataGetValue;
        boolean itemPlayingDataGetValue;
        String itemInputTextGetValue;
        ObservableValue<String> itemEditorActionData;
        ShareClickListener itemShareListener;
        float itemProgressDataGetValue;
        ToggleClickListener itemToggleListener;
        int itemMaxLengthDataGetValue;
        boolean itemFocusedDataGetValue;
        // 0x2fff covers bits 0 to 11 and bit 13. A pass that has only bit 12 (the view model)
        // skips every read here and every setter block below.
        if ((dirtyFlags & 0x2fffL) != 0L) {
            // Listener objects are prepared only for a new holder or a full refresh, and only when
            // the holder exists. With a null holder all four locals are null, and the views lose
            // their click listeners.
            if ((dirtyFlags & 0x2800L) != 0L && item != null) {
                // Reuses the cached instance. setViewModel retargets it to the current holder, so
                // a view that already holds it follows the new holder.
                DownloadClickListener downloadListener = mDownloadListener;
                if (downloadListener == null) {
                    downloadListener = new DownloadClickListener();
                    mDownloadListener = downloadListener;
                }
                itemDownloadListener = downloadListener.setViewModel(item);
                NoOpClickListener noOpListener = mNoOpListener;
                if (noOpListener == null) {
                    noOpListener = new NoOpClickListener();
                    mNoOpListener = noOpListener;
                }
                itemNoOpListener = noOpListener.setViewModel(item);
                ToggleClickListener toggleListener = mToggleListener;
                if (toggleListener == null) {
                    toggleListener = new ToggleClickListener();
                    mToggleListener = toggleListener;
                }
                itemToggleListener = toggleListener.setViewModel(item);
                ShareClickListener shareListener = mShareListener;
                if (shareListener == null) {
                    shareListener = new ShareClickListener();
                    mShareListener = shareListener;
                }
                itemShareListener = shareListener.setViewModel(item);
            } else {
                itemDownloadListener = null;
                itemNoOpListener = null;
                itemToggleListener = null;
                itemShareListener = null;
            }
            // Each block below fetches one LiveData from item, or null when there is no item,
            // registers it at its slot so later changes call onFieldChange, and reads the value.
            // safeUnbox maps a null LiveData or a null value to 0.0F here.
            if ((dirtyFlags & 0x2801L) != 0L) {
                LiveData<Float> itemProgressData;
                if (item != null) {
                    itemProgressData = item.getProgressData();
                } else {
                    itemProgressData = null;
                }
                updateLiveDataRegistration(0, itemProgressData);
                itemProgressDataGetValue = ViewDataBinding.safeUnbox(itemProgressData != null ? itemProgressData.getValue() : null);
            } else {
                itemProgressDataGetValue = 0.0F;
            }
            // Example: when only ProgressData fires, dirty is 0x1. 0x1 & 0x2801 is nonzero, so
            // progress is re-read, but 0x1 & 0x2802 is zero, so the text keeps its null default.
            // The text setter uses the same 0x2802 guard, so that default never reaches the view.
            if ((dirtyFlags & 0x2802L) != 0L) {
                LiveData<String> itemInputText;
                if (item != null) {
                    itemInputText = item.getInputText();
                } else {
                    itemInputText = null;
                }
                updateLiveDataRegistration(1, itemInputText);
                if (itemInputText != null) {
                    itemInputTextGetValue = itemInputText.getValue();
                } else {
                    itemInputTextGetValue = null;
                }
            } else {
                itemInputTextGetValue = null;
            }
            // SavedData stays boxed, so a missing value reaches setCheckedState as null rather
            // than false.
            if ((dirtyFlags & 0x2804L) != 0L) {
                LiveData<Boolean> itemSavedData;
                if (item != null) {
                    itemSavedData = item.getSavedData();
                } else {
                    itemSavedData = null;
                }
                updateLiveDataRegistration(2, itemSavedData);
                if (itemSavedData != null) {
                    itemSavedDataGetValue = itemSavedData.getValue();
                } else {
                    itemSavedDataGetValue = null;
                }
            } else {
                itemSavedDataGetValue = null;
            }
            if ((dirtyFlags & 0x2808L) != 0L) {
                LiveData<Boolean> itemLoadingData;
                if (item != null) {
                    itemLoadingData = item.getLoadingData();
                } else {
                    itemLoadingData = null;
                }
                updateLiveDataRegistration(3, itemLoadingData);
                itemLoadingDataGetValue = ViewDataBinding.safeUnbox(itemLoadingData != null ? itemLoadingData.getValue() : null);
            } else {
                itemLoadingDataGetValue = false;
            }
            // Registered as a raw LiveData. Its value is cast to Boolean before unboxing, so a
            // value of another type fails with ClassCastException.
            if ((dirtyFlags & 0x2810L) != 0L) {
                LiveData itemEnabledData;
                if (item != null) {
                    itemEnabledData = item.getEnabledData();
                } else {
                    itemEnabledData = null;
                }
                updateLiveDataRegistration(4, itemEnabledData);
                itemEnabledDataGetValue = ViewDataBinding.safeUnbox(itemEnabledData != null ? (Boolean) itemEnabledData.getValue() : null);
            } else {
                itemEnabledDataGetValue = false;
            }
            if ((dirtyFlags & 0x2820L) != 0L) {
                LiveData<Boolean> itemMotionVisibleData;
                if (item != null) {
                    itemMotionVisibleData = item.getMotionVisibleData();
                } else {
                    itemMotionVisibleData = null;
                }
                updateLiveDataRegistration(5, itemMotionVisibleData);
                itemMotionVisibleDataGetValue = ViewDataBinding.safeUnbox(itemMotionVisibleData != null ? itemMotionVisibleData.getValue() : null);
            } else {
                itemMotionVisibleDataGetValue = false;
            }
            if ((dirtyFlags & 0x2840L) != 0L) {
                LiveData<Boolean> itemFocusedData;
                if (item != null) {
                    itemFocusedData = item.getFocusedData();
                } else {
                    itemFocusedData = null;
                }
                updateLiveDataRegistration(6, itemFocusedData);
                itemFocusedDataGetValue = ViewDataBinding.safeUnbox(itemFocusedData != null ? itemFocusedData.getValue() : null);
            } else {
                itemFocusedDataGetValue = false;
            }
            if ((dirtyFlags & 0x2880L) != 0L) {
                LiveData<Boolean> itemPlayingData;
                if (item != null) {
                    itemPlayingData = item.getPlayingData();
                } else {
                    itemPlayingData = null;
                }
                updateLiveDataRegistration(7, itemPlayingData);
                itemPlayingDataGetValue = ViewDataBinding.safeUnbox(itemPlayingData != null ? itemPlayingData.getValue() : null);
            } else {
                itemPlayingDataGetValue = false;
            }
            // The ObservableValue object itself is kept. The setter block hands that object, not
            // its current value, to bindEditorAction.
            if ((dirtyFlags & 0x2900L) != 0L) {
                if (item != null) {
                    itemEditorActionData = item.getEditorActionData();
                } else {
                    itemEditorActionData = null;
                }
                updateLiveDataRegistration(8, itemEditorActionData);
                if (itemEditorActionData != null) {
                    String itemEditorActionDataGetValue = itemEditorActionData.getValue();
                }
            } else {
                itemEditorActionData = null;
            }
            if ((dirtyFlags & 0x2a00L) != 0L) {
                LiveData<Boolean> itemReportedData;
                if (item != null) {
                    itemReportedData = item.getReportedData();
                } else {
                    itemReportedData = null;
                }
                updateLiveDataRegistration(9, itemReportedData);
                if (itemReportedData != null) {
                    itemReportedDataGetValue = itemReportedData.getValue();
                } else {
                    itemReportedDataGetValue = null;
                }
            } else {
                itemReportedDataGetValue = null;
            }
            // A missing limit unboxes to 0, and that 0 goes to both the counter and the max
            // length.
            if ((dirtyFlags & 0x2c00L) != 0L) {
                LiveData<Integer> itemMaxLengthData;
                if (item != null) {
                    itemMaxLengthData = item.getMaxLengthData();
                } else {
                    itemMaxLengthData = null;
                }
                updateLiveDataRegistration(10, itemMaxLengthData);
                itemMaxLengthDataGetValue = ViewDataBinding.safeUnbox(itemMaxLengthData != null ? itemMaxLengthData.getValue() : null);
            } else {
                itemMaxLengthDataGetValue = 0;
            }
        } else {
            // These defaults cover passes with only bit 12 set. No setter block reads them,
            // because every setter mask lies inside 0x2fff.
            itemReportedDataGetValue = null;
            itemPlayingDataGetValue = false;
            itemDownloadListener = null;
            itemNoOpListener = null;
            itemShareListener = null;
            itemSavedDataGetValue = null;
            itemMotionVisibleDataGetValue = false;
            itemMaxLengthDataGetValue = 0;
            itemEnabledDataGetValue = false;
            itemFocusedDataGetValue = false;
            itemProgressDataGetValue = 0.0F;
            itemToggleListener = null;
            itemLoadingDataGetValue = false;
            itemInputTextGetValue = null;
            itemEditorActionData = null;
        }
        // Each setter block uses the same mask as the read that feeds it, so a view gets a value
        // only in a pass that has just read it.
        if ((dirtyFlags & 0x2820L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrInvisible(this.motionLayout, itemMotionVisibleDataGetValue);
        }
        if ((dirtyFlags & 0x2801L) != 0L) {
            app.binding.BottomSheetBindingsKt.setMotionProgress(this.motionLayout, itemProgressDataGetValue);
        }
        if ((dirtyFlags & 0x2880L) != 0L) {
            app.binding.ButtonBindingsKt.setButtonSelected(this.playButton, itemPlayingDataGetValue);
        }
        // Bit 13 is set only by invalidateAll, so this block runs once per full refresh and not on
        // a holder change. The listeners attached here read mItem when they fire, so they follow
        // holder swaps.
        if ((dirtyFlags & 0x2000L) != 0L) {
            this.playButton.setOnClickListener(mCallback2);
            this.pauseButton.setOnClickListener(mCallback1);
            // Passes a constant TRUE, so this does not depend on any holder value.
            EditTextBindings.bindCloseOnLostFocus(this.inputField, Boolean.TRUE);
            // Installs mCheckedCallback, which copies the field's focus back into FocusedData.
            EditTextBindings.setFocusChangeListener(this.inputField, mCheckedCallback);
            // Supplies only the after-change inverse listener; the three nulls leave the before,
            // on-change and after-change text callbacks unset.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, mTextCallback);
            ViewBindingAdaptersKt.bindGuidelineEnd(this.startGuideline, 0.0F);
        }
        if ((dirtyFlags & 0x2810L) != 0L) {
            this.pauseButton.setEnabled(itemEnabledDataGetValue);
        }
        // A holder change, or a full refresh, rebinds the per-item click listeners, and re-wires
        // mention autocomplete and the search text watcher with the current item, which may be
        // null.
        if ((dirtyFlags & 0x2800L) != 0L) {
            this.shareButton.setOnClickListener(itemDownloadListener);
            this.saveButton.setOnClickListener(itemToggleListener);
            this.reportButton.setOnClickListener(itemShareListener);
            this.inputLayout.setOnClickListener(itemNoOpListener);
            MentionAutocompleteKt.bindMentions(this.inputField, item);
            TextBindingsKt.bindSearchTextWatcher(this.inputField, item);
            this.inputField.setOnClickListener(itemNoOpListener);
        }
        if ((dirtyFlags & 0x2804L) != 0L) {
            ButtonBindingsKt.setCheckedState(this.saveButton, itemSavedDataGetValue);
        }
        if ((dirtyFlags & 0x2a00L) != 0L) {
            ButtonBindingsKt.setCheckedState(this.reportButton, itemReportedDataGetValue);
        }
        if ((dirtyFlags & 0x2c00L) != 0L) {
            // The same value sets the counter limit on the layout and the length filter on the
            // field, so the two always agree.
            this.inputLayout.setCounterMaxLength(itemMaxLengthDataGetValue);
            TextViewBindingAdapter.setMaxLength(this.inputField, itemMaxLengthDataGetValue);
        }
        if ((dirtyFlags & 0x2840L) != 0L) {
            // FocusedData written by mCheckedCallback comes back here through slot 6, which sets
            // bit 0x40.
            EditTextBindings.setFocusState(this.inputField, itemFocusedDataGetValue);
        }
        if ((dirtyFlags & 0x2900L) != 0L) {
            EditTextBindings.bindEditorAction(this.inputField, itemEditorActionData);
        }
        if ((dirtyFlags & 0x2802L) != 0L) {
            TextViewBindingAdapter.setText(this.inputField, itemInputTextGetValue);
        }
        if ((dirtyFlags & 0x2808L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrInvisible(this.loadingBar, itemLoadingDataGetValue);
        }
    }
    // inverse binding listeners
    public androidx.databinding.InverseBindingListener mCheckedCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current focus and stores it in the holder's FocusedData. When
            // there is no holder or no LiveData, the change is dropped.
            boolean isFocused = EditTextBindings.hasFocus(DetailScreenBinding.this.inputField);
            DetailViewHolder item = DetailScreenBinding.this.mItem;
            if (item != null) {
                MutableLiveData<Boolean> focusedData = item.getFocusedData();
                if (focusedData != null) {
                    focusedData.setValue(isFocused);
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener mTextCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the field's text into InputText. The resulting change marks bit 1, so the
            // next pass sets the same text back through the 0x2802 block.
            String textValue = TextViewBindingAdapter.getTextString(DetailScreenBinding.this.inputField);
            DetailViewHolder item = DetailScreenBinding.this.mItem;
            if (item != null) {
                MutableLiveData<String> inputText = item.getInputText();
                if (inputText != null) {
                    inputText.setValue(textValue);
                }
            }
        }
    };
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the id given to ClickListener in the constructor: 1 comes from pauseButton
        // and 2 from playButton. Both cases read the fields at click time, not bind time.
        switch(sourceId) {
            case 1: {
                DetailViewHolder item = this.mItem;
                DetailViewModel viewModel = this.mViewModel;
                // Does nothing unless both the view model and the holder are present.
                if (viewModel != null && item != null) {
                    viewModel.sendComment(item);
                }
                break;
            }
            case 2: {
                DetailViewHolder item = this.mItem;
                if (item != null) {
                    item.createNoteCallback();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.ProgressData
        flag 1 (0x2L): item.InputText
        flag 2 (0x4L): item.SavedData
        flag 3 (0x8L): item.LoadingData
        flag 4 (0x10L): item.EnabledData
        flag 5 (0x20L): item.MotionVisibleData
        flag 6 (0x40L): item.FocusedData
        flag 7 (0x80L): item.PlayingData
        flag 8 (0x100L): item.EditorActionData
        flag 9 (0x200L): item.ReportedData
        flag 10 (0x400L): item.MaxLengthData
        flag 11 (0x800L): item
        flag 12 (0x1000L): viewModel
        flag 13 (0x2000L): null
    flag mapping end*/
}
