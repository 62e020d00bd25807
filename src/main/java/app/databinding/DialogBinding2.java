/*
 * Binds a dialog layout to a DialogViewModel and a Dialog. Eleven LiveData values from the view
 * model drive the title, the message, the image, the icon layout, and the visibility and text of
 * four buttons, while the Dialog supplies the click handlers. An included layout, dialogInclude,
 * gets the same view model and lifecycle owner, is invalidated and checked for pending work
 * together with this binding, and runs its own bindings at the end of each pass. Setters and
 * change hooks only set bits in mDirtyFlags. executeBindings takes a snapshot of the bits and
 * re-reads each LiveData whose bit, the view-model bit or the initial bit is set.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixrito.common.widget.ShapeableRatioImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.ixrito.app.ui.feature.dialog.Dialog;
import com.ixrito.app.ui.feature.dialog.DialogViewModel;

import app.binding.ImageBindingsKt;
import app.binding.ViewBindingAdaptersKt;
import kotlin.Pair;

public class DialogBinding2 extends DialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Reserves 17 binding slots. setIncludes records that the view at index 0 contains one
        // dialog_et layout, which lands at index 9 as the DialogBinding3 cast in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[] {"dialog_et"}, new int[] {9}, new int[] {com.ixrito.app.R.layout.dialog_et});
        // The seven guidelines and barriers at indexes 10 to 16 have no expressions, so
        // mapBindings locates them by id and they can still be handed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixrito.app.R.id.guide_start, 10);
        sViewsWithIds.put(com.ixrito.app.R.id.guide_end, 11);
        sViewsWithIds.put(com.ixrito.app.R.id.guide_bottom, 12);
        sViewsWithIds.put(com.ixrito.app.R.id.barrier_top, 13);
        sViewsWithIds.put(com.ixrito.app.R.id.barrier_middle, 14);
        sViewsWithIds.put(com.ixrito.app.R.id.barrier_bottom, 15);
        sViewsWithIds.put(com.ixrito.app.R.id.barrier_bottom_small, 16);
    }
    /**
     * Created on the first pass that has a non-null dialog and reused afterwards. Later passes
     * only swap the Dialog they hold.
     */
    public PrimaryClickListener listener1 ;
    public SecondaryClickListener listener ;

    public DialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 17 matches the slot count given to IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public DialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the count of observed fields, local ids 0 to 11 in onFieldChange. The view
        // arguments follow the superclass parameter order, not index order.
        super(bindingComponent, root, 12
            , (Barrier) bindings[15]
            , (Barrier) bindings[16]
            , (Barrier) bindings[14]
            , (Barrier) bindings[13]
            , (MaterialButton) bindings[7]
            , (MaterialButton) bindings[5]
            , (MaterialButton) bindings[8]
            , (MaterialButton) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (Guideline) bindings[12]
            , (Guideline) bindings[11]
            , (Guideline) bindings[10]
            , (ShapeableRatioImageView) bindings[1]
            , (DialogBinding3) bindings[9]
            , (FrameLayout) bindings[4]
            , (MaterialTextView) bindings[3]
            , (MaterialTextView) bindings[2]
            );
        this.primaryButton.setTag(null);
        this.primaryButtonAlt.setTag(null);
        this.secondaryButton.setTag(null);
        this.secondaryButtonAlt.setTag(null);
        this.constraintLayout.setTag(null);
        this.image.setTag(null);
        // Links the included binding to this one as its container.
        setContainedBinding(this.dialogInclude);
        this.iconLayout.setTag(null);
        this.messageText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4000 alone starts a full pass, since every view mask is either 0x5000 plus one
                // bit or 0x6000, and both contain it.
                mDirtyFlags = 0x4000L;
        }
        // The include is invalidated at the same time, so it also binds fully when
        // executeBindingsOn runs at the end of executeBindings.
        dialogInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the include still counts as pending for this binding.
        if (dialogInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DialogViewModel Vh) {
        this.mViewModel = Vh;
        synchronized(this) {
            // 0x1000 lies in every LiveData mask, so a new view model causes all eleven values to
            // be re-read and re-registered. It also causes the view model to be passed to the
            // include at the 0x5000 check.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setDialog(@Nullable Dialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // 0x2000 only reaches the click-listener step, through dialogFlags.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so its LiveData is observed on the same lifecycle as
        // this binding's.
        dialogInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (52 == variableId) {
            setViewModel((DialogViewModel) variable);
        }
        else if (11 == variableId) {
            setDialog((Dialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match those given to updateLiveDataRegistration in executeBindings, and id 3
        // is the included binding. Each hook below sets the bit 1 << id, from 0x1 for id 0 up to
        // 0x800 for id 11, and returns true only for fieldId 0.
        switch (localFieldId) {
            case 0 :
                return onChangeSecondaryText((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeImage((MutableLiveData<Pair<String, String>>) object, fieldId);
            case 2 :
                return onChangeTitleVisible((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeDialogInclude((DialogBinding3) object, fieldId);
            case 4 :
                return onChangeSecondaryAltVisible((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeIconRes((MutableLiveData<Integer>) object, fieldId);
            case 6 :
                return onChangePrimaryVisible((LiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeTitle((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangePrimaryAltVisible((LiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeMessage((MutableLiveData<String>) object, fieldId);
            case 10 :
                return onChangeSecondaryVisible((LiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangePrimaryText((MutableLiveData<String>) object, fieldId);
            default:
                return false;
        }
    }
    /**
     * Bit 0x1 refreshes both secondary button labels.
     */
    public final boolean onChangeSecondaryText(MutableLiveData<String> vhSecondaryText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 redoes both the image visibility and the image load.
     */
    public final boolean onChangeImage(MutableLiveData<Pair<String, String>> vhImage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeTitleVisible(LiveData<Boolean> vhTitleVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeDialogInclude(DialogBinding3 DialogInclude, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeSecondaryAltVisible(LiveData<Boolean> vhSecondaryAltVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x20 only toggles the icon layout. The resource value is checked for null and not used
     * further.
     */
    public final boolean onChangeIconRes(MutableLiveData<Integer> vhIconRes, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangePrimaryVisible(LiveData<Boolean> vhPrimaryVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeTitle(MutableLiveData<String> vhTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangePrimaryAltVisible(LiveData<Boolean> vhPrimaryAltVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x200 updates both the message text and its visibility.
     */
    public final boolean onChangeMessage(MutableLiveData<String> vhMessage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeSecondaryVisible(LiveData<Boolean> vhSecondaryVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangePrimaryText(MutableLiveData<String> vhPrimaryText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot and resets the flags under the lock, so changes posted during this pass
        // schedule another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DialogViewModel vh = mViewModel;
        Dialog dialog = mDialog;
        String secondaryText = null;
        Pair<String, String> imageValue = null;
        boolean imageVisible = false;
        Boolean titleVisible = null;
        Boolean secondaryAltVisible = null;
        boolean iconVisible = false;
        Boolean primaryVisible = null;
        String title = null;
        Boolean primaryAltVisible = null;
        String message = null;
        boolean messageVisible = false;
        Boolean secondaryVisible = null;
        String primaryText = null;

        // 0x5ff7 is 0x4000 and 0x1000 plus every LiveData bit from 0x1 to 0x800 except 0x8, so a
        // change reported only by the include skips all these reads.
        if ((dirtyFlags & 0x5ff7L) != 0) {
            // Example: a secondary text change sets 0x1. 0x1 & 0x5001 enters this block while
            // every other block below sees zero, so only the two secondary labels are rebound.
            if ((dirtyFlags & 0x5001L) != 0) {
                LiveData<String> vhSecondaryText = vh != null ? vh.getSecondaryText() : null;
                // Each read re-registers under its local id, so a new view model's data is
                // observed and a missing one stops observation.
                updateLiveDataRegistration(0, vhSecondaryText);
                if (vhSecondaryText != null) {
                    secondaryText = vhSecondaryText.getValue();
                }
            }
            if ((dirtyFlags & 0x5002L) != 0) {
                LiveData<Pair<String, String>> vhImage = vh != null ? vh.getImage() : null;
                updateLiveDataRegistration(1, vhImage);
                if (vhImage != null) {
                    imageValue = vhImage.getValue();
                }
                // The image is visible only when the pair's first string is non-empty. No view
                // model, no value, or an empty first string all hide it.
                imageVisible = !TextUtils.isEmpty(imageValue != null ? imageValue.getFirst() : null);
            }
            if ((dirtyFlags & 0x5004L) != 0) {
                LiveData<Boolean> vhTitleVisible = vh != null ? vh.getTitleVisible() : null;
                updateLiveDataRegistration(2, vhTitleVisible);
                if (vhTitleVisible != null) {
                    titleVisible = vhTitleVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x5010L) != 0) {
                LiveData<Boolean> vhSecondaryAltVisible = vh != null ? vh.getSecondaryAltVisible() : null;
                updateLiveDataRegistration(4, vhSecondaryAltVisible);
                if (vhSecondaryAltVisible != null) {
                    secondaryAltVisible = vhSecondaryAltVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x5020L) != 0) {
                LiveData<Integer> vhIconRes = vh != null ? vh.getIconRes() : null;
                updateLiveDataRegistration(5, vhIconRes);
                // Only presence matters here: any non-null resource shows the icon layout, and a
                // null value or a missing view model hides it.
                iconVisible = (vhIconRes != null ? vhIconRes.getValue() : null) != null;
            }
            if ((dirtyFlags & 0x5040L) != 0) {
                LiveData<Boolean> vhPrimaryVisible = vh != null ? vh.getPrimaryVisible() : null;
                updateLiveDataRegistration(6, vhPrimaryVisible);
                if (vhPrimaryVisible != null) {
                    primaryVisible = vhPrimaryVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x5080L) != 0) {
                LiveData<String> vhTitle = vh != null ? vh.getTitle() : null;
                updateLiveDataRegistration(7, vhTitle);
                if (vhTitle != null) {
                    title = vhTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x5100L) != 0) {
                LiveData<Boolean> vhPrimaryAltVisible = vh != null ? vh.getPrimaryAltVisible() : null;
                updateLiveDataRegistration(8, vhPrimaryAltVisible);
                if (vhPrimaryAltVisible != null) {
                    primaryAltVisible = vhPrimaryAltVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x5200L) != 0) {
                LiveData<String> vhMessage = vh != null ? vh.getMessage() : null;
                updateLiveDataRegistration(9, vhMessage);
                if (vhMessage != null) {
                    message = vhMessage.getValue();
                }
                // A null or empty message hides the message view.
                messageVisible = !TextUtils.isEmpty(message);
            }
            if ((dirtyFlags & 0x5400L) != 0) {
                LiveData<Boolean> vhSecondaryVisible = vh != null ? vh.getSecondaryVisible() : null;
                updateLiveDataRegistration(10, vhSecondaryVisible);
                if (vhSecondaryVisible != null) {
                    secondaryVisible = vhSecondaryVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x5800L) != 0) {
                LiveData<String> vhPrimaryText = vh != null ? vh.getPrimaryText() : null;
                updateLiveDataRegistration(11, vhPrimaryText);
                if (vhPrimaryText != null) {
                    primaryText = vhPrimaryText.getValue();
                }
            }
        }
        // Click listeners are rebuilt only when the dialog changes or on the full pass. A new view
        // model alone leaves them untouched.
        long dialogFlags = dirtyFlags & 0x6000L;
        PrimaryClickListener dialogPrimaryClick = null;
        SecondaryClickListener dialogSecondaryClick = null;
        // With a null dialog both handlers stay null, so the four buttons below lose their click
        // listeners, for example after setDialog(null).
        if (dialogFlags != 0 && dialog != null) {
            if (listener == null) {
                listener = new SecondaryClickListener();
            }
            // setValue stores the dialog and returns the same listener object, so one instance per
            // role serves every pass.
            dialogSecondaryClick = listener.setValue(dialog);
            if (listener1 == null) {
                listener1 = new PrimaryClickListener();
            }
            dialogPrimaryClick = listener1.setValue(dialog);
        }
        if ((dirtyFlags & 0x5040L) != 0) {
            ViewBindingAdaptersKt.setGoneUnless(this.primaryButton, primaryVisible);
        }
        if (dialogFlags != 0) {
            // The main and alt button of each role share one listener and one label, and differ
            // only in their visibility source.
            this.primaryButton.setOnClickListener(dialogPrimaryClick);
            this.primaryButtonAlt.setOnClickListener(dialogPrimaryClick);
            this.secondaryButton.setOnClickListener(dialogSecondaryClick);
            this.secondaryButtonAlt.setOnClickListener(dialogSecondaryClick);
        }
        if ((dirtyFlags & 0x5800L) != 0) {
            TextViewBindingAdapter.setText(this.primaryButton, primaryText);
            TextViewBindingAdapter.setText(this.primaryButtonAlt, primaryText);
        }
        if ((dirtyFlags & 0x5100L) != 0) {
            ViewBindingAdaptersKt.setGoneUnless(this.primaryButtonAlt, primaryAltVisible);
        }
        if ((dirtyFlags & 0x5400L) != 0) {
            ViewBindingAdaptersKt.setGoneUnless(this.secondaryButton, secondaryVisible);
        }
        if ((dirtyFlags & 0x5001L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryButton, secondaryText);
            TextViewBindingAdapter.setText(this.secondaryButtonAlt, secondaryText);
        }
        if ((dirtyFlags & 0x5010L) != 0) {
            ViewBindingAdaptersKt.setGoneUnless(this.secondaryButtonAlt, secondaryAltVisible);
        }
        if ((dirtyFlags & 0x5002L) != 0) {
            ViewBindingAdaptersKt.setGoneUnless(this.image, imageVisible);
            // The pair is passed to loadDialogImage in full even when the visibility check above
            // hides the view.
            ImageBindingsKt.loadDialogImage(this.image, imageValue);
        }
        if ((dirtyFlags & 0x5000L) != 0) {
            // The include receives the view model only on a view-model change or a full pass, not
            // on a single LiveData change.
            this.dialogInclude.setViewModel(vh);
        }
        if ((dirtyFlags & 0x5020L) != 0) {
            ViewBindingAdaptersKt.setGoneUnless(this.iconLayout, iconVisible);
        }
        if ((dirtyFlags & 0x5200L) != 0) {
            ViewBindingAdaptersKt.setGoneUnless(this.messageText, messageVisible);
            TextViewBindingAdapter.setText(this.messageText, message);
        }
        if ((dirtyFlags & 0x5004L) != 0) {
            ViewBindingAdaptersKt.setGoneUnless(this.titleText, titleVisible);
        }
        if ((dirtyFlags & 0x5080L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // Runs the include's pending bindings last, after it has received the view model above.
        ViewDataBinding.executeBindingsOn(dialogInclude);
    }

    public static class PrimaryClickListener  implements View.OnClickListener{
        public Dialog value;
        /**
         * Returns null for a null dialog, so the result can go straight to setOnClickListener and
         * clear it.
         */
        public PrimaryClickListener  setValue(Dialog value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Delegates to the Dialog stored by the last setValue.
            this.value.handlePrimaryClick(arg0);
        }
    }
    public static class SecondaryClickListener  implements View.OnClickListener{
        public Dialog value;
        /**
         * Returns null for a null dialog, so a caller can use the result to clear the listener.
         */
        public SecondaryClickListener  setValue(Dialog value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Delegates to the Dialog stored by the last setValue.
            this.value.handleSecondaryClick(arg0);
        }
    }
    // dirty flag bits: 0x1-0x800 observed view model data and the included layout, 0x1000 vh, 0x2000 dialog, 0x4000 initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
