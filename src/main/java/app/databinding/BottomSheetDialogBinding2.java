/*
 * Binds a 19-view bottom sheet layout to a BottomSheetDialogViewModel and a BottomSheetDialog
 * using dirty bits. Setting either variable, or a change in any of the view model's 14 observed
 * LiveData values, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes a
 * snapshot of those bits and clears them, re-reads only the LiveData whose bits are set, and
 * writes the results into the views. LiveData slot n maps to bit 1 << n, the view model to 0x4000,
 * the dialog to 0x8000 and invalidateAll to 0x10000. Three nested listeners forward button clicks
 * to the dialog.
 */
package app.databinding;

import kotlin.Pair;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixrito.common.widget.ShapeableRatioImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.ixrito.app.R;
import com.ixrito.app.ui.feature.bottomsheetdialog.BottomSheetDialog;
import com.ixrito.app.ui.feature.bottomsheetdialog.BottomSheetDialogViewModel;

import app.binding.ImageBindingsKt;
import app.binding.ViewBindingAdaptersKt;

public class BottomSheetDialogBinding2 extends BottomSheetDialogBinding {

    /**
     * Pending-rebind bits, and every access in this class happens under the lock on this. Bits 0x1
     * to 0x2000 are LiveData slots 0 to 13, 0x4000 is the view model, 0x8000 is the dialog and
     * 0x10000 is a full rebind. The constructor's invalidateAll call replaces the -1 start value
     * with 0x10000.
     */
    public long mDirtyFlags = -1L;
    /**
     * Cached listeners, created the first time executeBindings binds a dialog and reused
     * afterwards; later passes replace only their mDialog.
     */
    public SecondaryClickListener mSecondaryListener;
    public PrimaryClickListener mPrimaryListener;
    public CloseClickListener mCloseListener;
    /**
     * With no included layouts, mapBindings finds each view either by its binding tag or through
     * sViewsWithIds.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the layout ids of the guides and barriers to slots 11 to 18 of the 19-entry view array
     * that the constructor unpacks.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * mapBindings walks the inflated hierarchy into a 19-slot array. Slots 11 to 18 come from
     * sViewsWithIds and the rest from binding tags; the array constructor then unpacks it.
     */
    public BottomSheetDialogBinding2(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 19, BottomSheetDialogBinding2.sIncludes, BottomSheetDialogBinding2.sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 65536L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setDialog((BottomSheetDialog) variable);
        }
        else if (52 == variableId) {
            setViewModel((BottomSheetDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            case 0: {
                return this.onChangeViewModelEnabled((MutableLiveData<Boolean>) o, n2);
            }
            case 1: {
                return this.onChangeViewModelTitle((MutableLiveData<String>) o, n2);
            }
            case 2: {
                return this.onChangeViewModelSubtitle((MutableLiveData<Pair<String, String>>) o, n2);
            }
            case 3: {
                return this.onChangeViewModelLoading((LiveData<Boolean>) o, n2);
            }
            case 4: {
                return this.onChangeViewModelPrimaryVisible((LiveData<Boolean>) o, n2);
            }
            case 5: {
                return this.onChangeViewModelProgress((LiveData<Boolean>)o, n2);
            }
            case 6: {
                return this.onChangeViewModelAspectRatio((MutableLiveData<Float>) o, n2);
            }
            case 7: {
                return this.onChangeViewModelIcon((MutableLiveData<Integer>) o, n2);
            }
            case 8: {
                return this.onChangeViewModelSecondaryVisible((LiveData<Boolean>)o, n2);
            }
            case 9: {
                return this.onChangeViewModelMessage((MutableLiveData<String>) o, n2);
            }
            case 10: {
                return this.onChangeViewModelDividerVisible((LiveData<Boolean>)o, n2);
            }
            case 11: {
                return this.onChangeViewModelButtonText((MutableLiveData<String>) o, n2);
            }
            case 12: {
                return this.onChangeViewModelSecondaryEnabled((LiveData<Boolean>)o, n2);
            }
            case 13: {
                return this.onChangeViewModelFooter((MutableLiveData<String>) o, n2);
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void setDialog(@Nullable final BottomSheetDialog view) {
        this.mDialog = view;
        synchronized (this) {
            this.mDirtyFlags |= 0x8000L;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable final BottomSheetDialogViewModel ktx) {
        this.mViewModel = ktx;
        synchronized (this) {
            this.mDirtyFlags |= 0x4000L;
        }
        this.notifyPropertyChanged(52);
        super.requestRebind();
    }

    /**
     * Like every onChangeViewModel handler, this marks its bit only for field id 0, which is the
     * id LiveData observers report; any other id returns false. This is bit 0x200, slot 9, which
     * executeBindings fills from getTitle and uses for the text of messageText.
     */
    public final boolean onChangeViewModelMessage(final MutableLiveData<String> mutableLiveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
            return true;
        }
    }

    /**
     * Bit 0x80, slot 7, filled from getIconId. It drives the visibility of iconContainer and,
     * through mask 0x140A0, of contentScroll.
     */
    public final boolean onChangeViewModelIcon(final MutableLiveData<Integer> mutableLiveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
            return true;
        }
    }

    /**
     * Bit 0x40, slot 6, filled from getDimAmount and passed to image.setAspectRatio.
     */
    public final boolean onChangeViewModelAspectRatio(final MutableLiveData<Float> mutableLiveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
            return true;
        }
    }

    /**
     * Bit 0x4, slot 2, filled from getHeaderTexts. It drives the visibility of image and the
     * loadDialogImage call.
     */
    public final boolean onChangeViewModelSubtitle(final MutableLiveData<Pair<String, String>> mutableLiveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
            return true;
        }
    }

    /**
     * Bit 0x2000, slot 13, filled from getPrimaryLabel and set as the text of both primary
     * buttons.
     */
    public final boolean onChangeViewModelFooter(final MutableLiveData<String> mutableLiveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2000L;
            return true;
        }
    }

    /**
     * Bit 0x2, slot 1, filled from getSecondaryLabel and set as the text of both secondary
     * buttons.
     */
    public final boolean onChangeViewModelTitle(final MutableLiveData<String> mutableLiveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
            return true;
        }
    }

    /**
     * Bit 0x20, slot 5, filled from getHasMessage. It drives the visibility of contentText and of
     * contentScroll.
     */
    public final boolean onChangeViewModelProgress(final LiveData<Boolean> mutableLiveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
            return true;
        }
    }

    /**
     * Bit 0x1, slot 0, filled from getCancelable and used for the visibility of closeButton.
     */
    public final boolean onChangeViewModelEnabled(final MutableLiveData<Boolean> mutableLiveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }

    /**
     * Bit 0x100, slot 8, filled from getPrimaryButtonVisible and used for the visibility of
     * primaryButton.
     */
    public final boolean onChangeViewModelSecondaryVisible(final LiveData<Boolean> mutableLiveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
            return true;
        }
    }

    /**
     * Bit 0x400, slot 10, filled from getPrimaryButtonEnabled and used for the visibility of
     * primaryButtonAlt.
     */
    public final boolean onChangeViewModelDividerVisible(final LiveData<Boolean> mutableLiveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
            return true;
        }
    }

    /**
     * Bit 0x1000, slot 12, filled from getSecondaryButtonVisible and used for the visibility of
     * secondaryButton.
     */
    public final boolean onChangeViewModelSecondaryEnabled(final LiveData<Boolean> mutableLiveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1000L;
            return true;
        }
    }

    /**
     * Bit 0x10, slot 4, filled from getSecondaryButtonEnabled and used for the visibility of
     * secondaryButtonAlt.
     */
    public final boolean onChangeViewModelPrimaryVisible(final LiveData<Boolean> mutableLiveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
            return true;
        }
    }

    /**
     * Bit 0x8, slot 3, filled from getHasTitle and used for the visibility of messageText.
     */
    public final boolean onChangeViewModelLoading(final LiveData<Boolean> mutableLiveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
            return true;
        }
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets a fresh bit and schedules another pass, instead of being wiped out.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final BottomSheetDialogViewModel viewModel = this.mViewModel;
        final BottomSheetDialog dialog = this.mDialog;
        // 0x17FFF covers slots 0 to 13, the view model and the full-rebind bit, but not the dialog
        // bit 0x8000. A change to the dialog alone therefore skips every LiveData read.
        final long n = mDirtyFlags & 0x17FFFL;
        String secondaryLabel = null;
        float aspectRatio = 0.0F;
        String primaryLabel = null;
        String message = null;
        Pair<String, String> values = null;
        boolean b = false;
        boolean b2 = false;
        boolean b3 = false;
        Boolean b4 = null;
        String s = null;
        Boolean b5 = null;
        Boolean b6 = null;
        Boolean b7 = null;
        Boolean b8 = null;
        Boolean b9 = null;
        Boolean b10 = null;
        Integer n2 = null;
        Float value = null;
        if (n != 0L) {
            if ((mDirtyFlags & 0x14001L) != 0x0L) {
                LiveData<Boolean> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getCancelable();
                }
                else {
                    liveData = null;
                }
                // Moves slot 0's observer onto the current LiveData, or drops it when that is
                // null, so later changes come back through onFieldChange as slot 0.
                this.updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    b4 = liveData.getValue();
                }
            }
            if ((mDirtyFlags & 0x14002L) != 0x0L) {
                LiveData<String> liveData2;
                if (viewModel != null) {
                    liveData2 = viewModel.getSecondaryLabel();
                }
                else {
                    liveData2 = null;
                }
                this.updateLiveDataRegistration(1, liveData2);
                if (liveData2 != null) {
                    secondaryLabel = liveData2.getValue();
                }
            }
            if ((mDirtyFlags & 0x14004L) != 0x0L) {
                LiveData<Pair<String, String>> liveData3;
                if (viewModel != null) {
                    liveData3 = viewModel.getHeaderTexts();
                }
                else {
                    liveData3 = null;
                }
                this.updateLiveDataRegistration(2, liveData3);
                if (liveData3 != null) {
                    values = liveData3.getValue();
                }
                // The image shows only when values.getFirst() is non-empty. A null values, or a null
                // result, hides it, since TextUtils.isEmpty treats null as empty.
                b3 = !TextUtils.isEmpty(values != null ? values.getFirst() : null);
            }
            if ((mDirtyFlags & 0x14008L) != 0x0L) {
                LiveData<Boolean> liveData4;
                if (viewModel != null) {
                    liveData4 = viewModel.getHasTitle();
                }
                else {
                    liveData4 = null;
                }
                this.updateLiveDataRegistration(3, liveData4);
                if (liveData4 != null) {
                    b6 = liveData4.getValue();
                }
            }
            if ((mDirtyFlags & 0x14010L) != 0x0L) {
                LiveData<Boolean> liveData5;
                if (viewModel != null) {
                    liveData5 = viewModel.getSecondaryButtonEnabled();
                }
                else {
                    liveData5 = null;
                }
                this.updateLiveDataRegistration(4, liveData5);
                if (liveData5 != null) {
                    b7 = liveData5.getValue();
                }
            }
            // This mask also includes the icon bit 0x80, so an icon change re-reads getHasMessage
            // too; contentScroll depends on both values.
            final long n3 = mDirtyFlags & 0x140A0L;
            if (n3 != 0) {
                LiveData<Boolean> liveData6;
                if (viewModel != null) {
                    liveData6 = viewModel.getHasMessage();
                }
                else {
                    liveData6 = null;
                }
                this.updateLiveDataRegistration(5, liveData6);
                if (liveData6 != null) {
                    b5 = liveData6.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing value counts as no
                // message.
                b2 = ViewDataBinding.safeUnbox(b5);
                if (n3 != 0) {
                    // The outcome is recorded only in the local copy and never reaches the field.
                    // True sets 0x40000. False sets 0x20000, which makes the block after the
                    // listeners read the icon id, so contentScroll can still show when only an
                    // icon is present.
                    if (b2) {
                        mDirtyFlags |= 0x40000L;
                    }
                    else {
                        mDirtyFlags |= 0x20000L;
                    }
                }
            }
            if ((mDirtyFlags & 0x14040L) != 0x0L) {
                LiveData<Float> liveData7;
                if (viewModel != null) {
                    liveData7 = viewModel.getDimAmount();
                }
                else {
                    liveData7 = null;
                }
                this.updateLiveDataRegistration(6, liveData7);
                if (liveData7 != null) {
                    value = liveData7.getValue();
                }
                // A null dim amount unboxes to 0.0, and that value is passed to
                // image.setAspectRatio.
                aspectRatio = ViewDataBinding.safeUnbox(value);
            }
            if ((mDirtyFlags & 0x14080L) != 0x0L) {
                LiveData<Integer> liveData8;
                if (viewModel != null) {
                    liveData8 = viewModel.getIconId();
                }
                else {
                    liveData8 = null;
                }
                this.updateLiveDataRegistration(7, liveData8);
                if (liveData8 != null) {
                    n2 = liveData8.getValue();
                }
                // Only whether the icon id is null matters in this class; the id's value is not
                // used here.
                if (n2 != null) {
                    b = true;
                }
            }
            if ((mDirtyFlags & 0x14100L) != 0x0L) {
                LiveData<Boolean> liveData9;
                if (viewModel != null) {
                    liveData9 = viewModel.getPrimaryButtonVisible();
                }
                else {
                    liveData9 = null;
                }
                this.updateLiveDataRegistration(8, liveData9);
                if (liveData9 != null) {
                    b8 = liveData9.getValue();
                }
            }
            if ((mDirtyFlags & 0x14200L) != 0x0L) {
                LiveData<String> liveData10;
                if (viewModel != null) {
                    liveData10 = viewModel.getTitle();
                }
                else {
                    liveData10 = null;
                }
                this.updateLiveDataRegistration(9, liveData10);
                if (liveData10 != null) {
                    message = liveData10.getValue();
                }
            }
            if ((mDirtyFlags & 0x14400L) != 0x0L) {
                LiveData<Boolean> liveData11;
                if (viewModel != null) {
                    liveData11 = viewModel.getPrimaryButtonEnabled();
                }
                else {
                    liveData11 = null;
                }
                this.updateLiveDataRegistration(10, liveData11);
                if (liveData11 != null) {
                    b9 = liveData11.getValue();
                }
            }
            if ((mDirtyFlags & 0x14800L) != 0x0L) {
                LiveData<String> liveData12;
                if (viewModel != null) {
                    liveData12 = viewModel.getMessage();
                }
                else {
                    liveData12 = null;
                }
                this.updateLiveDataRegistration(11, liveData12);
                if (liveData12 != null) {
                    s = liveData12.getValue();
                }
            }
            if ((mDirtyFlags & 0x15000L) != 0x0L) {
                LiveData<Boolean> liveData13;
                if (viewModel != null) {
                    liveData13 = viewModel.getSecondaryButtonVisible();
                }
                else {
                    liveData13 = null;
                }
                this.updateLiveDataRegistration(12, liveData13);
                if (liveData13 != null) {
                    b10 = liveData13.getValue();
                }
            }
            if ((mDirtyFlags & 0x16000L) != 0x0L) {
                LiveData<String> liveData14;
                if (viewModel != null) {
                    liveData14 = viewModel.getPrimaryLabel();
                }
                else {
                    liveData14 = null;
                }
                this.updateLiveDataRegistration(13, liveData14);
                if (liveData14 != null) {
                    primaryLabel = liveData14.getValue();
                }
            }
        }
        SecondaryClickListener bind = null;
        PrimaryClickListener bind2 = null;
        CloseClickListener bind3 = null;
        // Listeners are rebuilt only when a dialog change or full rebind is pending and a dialog
        // exists. Otherwise bind, bind2 and bind3 stay null, and the buttons below lose their
        // click listeners.
        if ((mDirtyFlags & 0x18000L) != 0x0L && dialog != null) {
            SecondaryClickListener mSecondaryListener;
            if ((mSecondaryListener = this.mSecondaryListener) == null) {
                mSecondaryListener = new SecondaryClickListener();
                this.mSecondaryListener = mSecondaryListener;
            }
            bind = mSecondaryListener.bind(dialog);
            PrimaryClickListener mPrimaryListener;
            if ((mPrimaryListener = this.mPrimaryListener) == null) {
                mPrimaryListener = new PrimaryClickListener();
                this.mPrimaryListener = mPrimaryListener;
            }
            bind2 = mPrimaryListener.bind(dialog);
            CloseClickListener mCloseListener;
            if ((mCloseListener = this.mCloseListener) == null) {
                mCloseListener = new CloseClickListener();
                this.mCloseListener = mCloseListener;
            }
            bind3 = mCloseListener.bind(dialog);
        }
        // Reached when hasMessage was false or null in this pass. It re-reads and re-registers
        // slot 7 so that b reflects the icon even when the icon bit was not dirty. Example:
        // hasMessage false and a non-null icon id give b = true, so contentScroll is shown.
        if ((mDirtyFlags & 0x20000L) != 0x0L) {
            LiveData<Integer> liveData15;
            if (viewModel != null) {
                liveData15 = viewModel.getIconId();
            }
            else {
                liveData15 = null;
            }
            this.updateLiveDataRegistration(7, liveData15);
            if (liveData15 != null) {
                n2 = liveData15.getValue();
            }
            b = n2 != null;
        }
        final long n4 = mDirtyFlags & 0x140A0L;
        boolean scrollVisible = false;
        if (n4 != 0L) {
            // Short-circuits on the message flag: hasMessage true gives true without looking at b,
            // and hasMessage false with a null icon id gives false.
            scrollVisible = (b2 || b);
        }
        if ((mDirtyFlags & 0x14001L) != 0x0L) {
            // setGoneUnless receives the raw Boolean, which is null when there is no view model or
            // no value yet.
            ViewBindingAdaptersKt.setGoneUnless(this.closeButton, b4);
        }
        if ((mDirtyFlags & 0x18000L) != 0x0L) {
            // Both primary buttons share one listener and both secondary buttons share another, so
            // each pair calls the same dialog handler.
            this.closeButton.setOnClickListener((View.OnClickListener)bind3);
            this.primaryButton.setOnClickListener((View.OnClickListener)bind2);
            this.primaryButtonAlt.setOnClickListener((View.OnClickListener)bind2);
            this.secondaryButton.setOnClickListener((View.OnClickListener)bind);
            this.secondaryButtonAlt.setOnClickListener((View.OnClickListener)bind);
        }
        if ((mDirtyFlags & 0x14100L) != 0x0L) {
            ViewBindingAdaptersKt.setGoneUnless(this.primaryButton, b8);
        }
        if ((mDirtyFlags & 0x16000L) != 0x0L) {
            TextViewBindingAdapter.setText(this.primaryButton, primaryLabel);
            TextViewBindingAdapter.setText(this.primaryButtonAlt, primaryLabel);
        }
        if ((mDirtyFlags & 0x14400L) != 0x0L) {
            ViewBindingAdaptersKt.setGoneUnless(this.primaryButtonAlt, b9);
        }
        if ((mDirtyFlags & 0x15000L) != 0x0L) {
            ViewBindingAdaptersKt.setGoneUnless(this.secondaryButton, b10);
        }
        if ((mDirtyFlags & 0x14002L) != 0x0L) {
            TextViewBindingAdapter.setText(this.secondaryButton, secondaryLabel);
            TextViewBindingAdapter.setText(this.secondaryButtonAlt, secondaryLabel);
        }
        if ((mDirtyFlags & 0x14010L) != 0x0L) {
            ViewBindingAdaptersKt.setGoneUnless(this.secondaryButtonAlt, b7);
        }
        if ((mDirtyFlags & 0x14004L) != 0x0L) {
            ViewBindingAdaptersKt.setGoneUnless(this.image, b3);
            // Visibility comes from the first element of the header pair, and loadDialogImage then
            // receives the whole pair, which may be null.
            ImageBindingsKt.loadDialogImage(this.image, values);
        }
        if ((mDirtyFlags & 0x14040L) != 0x0L) {
            this.image.setAspectRatio(aspectRatio);
        }
        if ((mDirtyFlags & 0x14080L) != 0x0L) {
            ViewBindingAdaptersKt.setGoneUnless(this.iconContainer, b);
        }
        if ((mDirtyFlags & 0x14020L) != 0x0L) {
            ViewBindingAdaptersKt.setGoneUnless(this.contentText, b5);
        }
        if ((mDirtyFlags & 0x14800L) != 0x0L) {
            TextViewBindingAdapter.setText(this.contentText, s);
        }
        // This uses the same mask as the hasMessage read, so contentScroll updates whenever the
        // message flag, the icon or the model changes.
        if (n4 != 0L) {
            ViewBindingAdaptersKt.setGoneUnless(this.contentScroll, scrollVisible);
        }
        if ((mDirtyFlags & 0x14008L) != 0x0L) {
            ViewBindingAdaptersKt.setGoneUnless(this.messageText, b6);
        }
        if ((mDirtyFlags & 0x14200L) != 0x0L) {
            TextViewBindingAdapter.setText(this.messageText, message);
        }
    }

    public final boolean onChangeViewModelButtonText(final MutableLiveData<String> mutableLiveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x800L;
            return true;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        BottomSheetDialogBinding2.sViewsWithIds.put(R.id.guide_start, 11);
        BottomSheetDialogBinding2.sViewsWithIds.put(R.id.guide_end, 12);
        BottomSheetDialogBinding2.sViewsWithIds.put(R.id.guide_bottom, 13);
        BottomSheetDialogBinding2.sViewsWithIds.put(R.id.barrier_top, 14);
        BottomSheetDialogBinding2.sViewsWithIds.put(R.id.barrier_middle, 15);
        BottomSheetDialogBinding2.sViewsWithIds.put(R.id.barrier_bottom, 16);
        BottomSheetDialogBinding2.sViewsWithIds.put(R.id.barrier_bottom_small, 17);
        BottomSheetDialogBinding2.sViewsWithIds.put(R.id.barrier_bottom_buttons_top, 18);
    }

    public BottomSheetDialogBinding2(final DataBindingComponent f_2, final View view, final Object[] array) {
        // Passes the mapped views to the superclass in its parameter order. Guidelines sit at
        // array slots 11 to 13 and barriers at 14 to 18, as set in sViewsWithIds. The count 14
        // matches the LiveData slots 0 to 13 used in executeBindings.
        super(f_2, view, 14, (Barrier)array[16], (Barrier)array[18], (Barrier)array[17], (Barrier)array[15], (Barrier)array[14], (MaterialButton)array[10], (MaterialButton)array[8], (MaterialButton)array[6], (MaterialButton)array[9], (MaterialButton)array[7], (ConstraintLayout)array[0], (Guideline)array[13], (Guideline)array[12], (Guideline)array[11], (ShapeableRatioImageView)array[1], (FrameLayout)array[5], (MaterialTextView)array[4], (NestedScrollView)array[3], (MaterialTextView)array[2]);
        // Clears the tags that mapBindings used to find these views, so after setup they carry no
        // binding data.
        this.closeButton.setTag(null);
        this.primaryButton.setTag(null);
        this.primaryButtonAlt.setTag(null);
        this.secondaryButton.setTag(null);
        this.secondaryButtonAlt.setTag(null);
        this.container.setTag(null);
        this.image.setTag(null);
        this.iconContainer.setTag(null);
        this.contentText.setTag(null);
        this.contentScroll.setTag(null);
        this.messageText.setTag(null);
        // setRootTag ties the root view to this binding, and invalidateAll then sets 0x10000 so
        // the first pass binds everything.
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Forwards close-button clicks to the dialog's handleCloseClick. One instance is kept in
     * mCloseListener and rebound to whichever dialog is current.
     */
    public static class CloseClickListener implements View.OnClickListener
    {
        public BottomSheetDialog mDialog;

        /**
         * Returns null for a null dialog so the result can go straight to setOnClickListener and
         * clear the handler. executeBindings itself only calls bind with a non-null dialog.
         */
        public CloseClickListener bind(final BottomSheetDialog dialog) {
            this.mDialog = dialog;
            if (dialog == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(final View view) {
            // mDialog is non-null whenever this listener was attached through bind, because bind
            // returns null rather than this for a null dialog.
            this.mDialog.handleCloseClick(view);
        }
    }

    /**
     * Follows the CloseClickListener pattern but calls handlePrimaryClick. executeBindings
     * attaches one shared instance to both primaryButton and primaryButtonAlt.
     */
    public static class PrimaryClickListener implements View.OnClickListener
    {
        public BottomSheetDialog mDialog;

        public PrimaryClickListener bind(final BottomSheetDialog dialog) {
            this.mDialog = dialog;
            if (dialog == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(final View view) {
            this.mDialog.handlePrimaryClick(view);
        }
    }

    /**
     * Follows the CloseClickListener pattern but calls handleSecondaryClick. One shared instance
     * serves both secondaryButton and secondaryButtonAlt.
     */
    public static class SecondaryClickListener implements View.OnClickListener
    {
        public BottomSheetDialog mDialog;

        public SecondaryClickListener bind(final BottomSheetDialog dialog) {
            this.mDialog = dialog;
            if (dialog == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(final View view) {
            this.mDialog.handleSecondaryClick(view);
        }
    }
}
