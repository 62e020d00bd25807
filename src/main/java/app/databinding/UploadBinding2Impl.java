/*
 * Binds the upload screen to an UploadViewModel. Seven LiveData values fill the title, size,
 * subtitle and detail texts and decide the visibility of the preview card, detail text and
 * cancelButton, while two buttons route clicks back to the view model. Each LiveData has an
 * observed slot and a dirty bit from 0x1 to 0x40; the view model has 0x80 and a full rebind 0x100.
 * onFieldChange sets the bit of a changed LiveData, and executeBindings refreshes only the views
 * whose bit, 0x80 or 0x100 is set. Clicks pass through two ClickListener objects into
 * _internalCallbackOnClick, which reads the view model at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.ixrito.app.BR;
import com.ixrito.app.R;
import com.ixrito.app.ui.feature.upload.UploadViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import app.binding.ViewBindingAdaptersKt;
import callback.ClickListener;

public class UploadBinding2Impl extends UploadBinding2 implements ClickListener.ClickCallback {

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
    // Inverse Binding Event Handlers

    public UploadBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root in slot 0 and twelve child views in 1 to 12, passed to the base in
        // the order it expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private UploadBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed LiveData slots listed in onFieldChange.
        super(bindingComponent, root, 7
            , (MaterialButton) bindings[11]
            , (AppCompatImageView) bindings[2]
            , (MaterialCardView) bindings[1]
            , (MaterialButton) bindings[12]
            , (RelativeLayout) bindings[5]
            , (MaterialTextView) bindings[4]
            , (MaterialTextView) bindings[8]
            , (MaterialTextView) bindings[6]
            , (RelativeLayout) bindings[7]
            , (MaterialTextView) bindings[9]
            , (MaterialTextView) bindings[3]
            , (LinearLayout) bindings[10]
            );
        this.cancelButton.setTag(null);
        this.previewImage.setTag(null);
        this.previewCard.setTag(null);
        this.uploadButton.setTag(null);
        this.statusLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.percentText.setTag(null);
        this.detailText.setTag(null);
        this.progressLayout.setTag(null);
        this.sizeText.setTag(null);
        this.titleText.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is in every mask in executeBindings, so the next pass binds all seven
                // LiveData and attaches both click listeners.
                mDirtyFlags = 0x100L;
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
        if (BR.viewModel == variableId) {
            setViewModel((UploadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable UploadViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 sits in all seven LiveData masks (0x180 plus the slot bit) but not in the
            // listener mask, so a new view model re-registers every observer while the listeners
            // stay.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 userInfoText, 1 banText, 2 banned, 3 showHint, 4 selectedFileName, 5 selectedFileSizeText, 6 loggedIn
        if (localFieldId >= 0 && localFieldId < 7 && fieldId == BR._all) {
            synchronized(this) {
                    // For example, a new selectedFileName arrives as slot 4 and sets 1 << 4 =
                    // 0x10, which matches only the 0x190 mask and rewrites titleText.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UploadViewModel viewModel = mViewModel;
        LiveData<String> viewModelUserInfoText = null;
        LiveData<java.lang.CharSequence> viewModelBanText = null;
        LiveData<java.lang.Boolean> viewModelBanned = null;
        LiveData<java.lang.Boolean> viewModelShowHint = null;
        LiveData<String> viewModelSelectedFileName = null;
        LiveData<String> viewModelSelectedFileSizeText = null;
        LiveData<java.lang.Boolean> viewModelLoggedIn = null;
        // All seven getters run on every pass that has a view model, but each result is registered
        // and bound only under its own mask. Without a view model they stay null, and registering
        // null drops the old observers.
        if (viewModel != null) {
            viewModelUserInfoText = viewModel.getUserInfoText();
            viewModelBanText = viewModel.getBanText();
            viewModelBanned = viewModel.getBanned();
            viewModelShowHint = viewModel.getShowHint();
            viewModelSelectedFileName = viewModel.getSelectedFileName();
            viewModelSelectedFileSizeText = viewModel.getSelectedFileSizeText();
            viewModelLoggedIn = viewModel.getLoggedIn();
        }
        if ((dirtyFlags & 0x181L) != 0) {
            updateLiveDataRegistration(0, viewModelUserInfoText);
            // A null LiveData or a null value goes to the adapter as null.
            TextViewBindingAdapter.setText(this.subtitleText, viewModelUserInfoText != null ? viewModelUserInfoText.getValue() : null);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            updateLiveDataRegistration(1, viewModelBanText);
            TextViewBindingAdapter.setText(this.detailText, viewModelBanText != null ? viewModelBanText.getValue() : null);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            updateLiveDataRegistration(2, viewModelBanned);
            // banned controls the visibility of detailText, the view that banText fills.
            ViewBindingAdaptersKt.setGoneUnless(this.detailText, viewModelBanned != null ? viewModelBanned.getValue() : null);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            updateLiveDataRegistration(3, viewModelShowHint);
            // showHint controls the visibility of the preview card.
            ViewBindingAdaptersKt.setGoneUnless(this.previewCard, viewModelShowHint != null ? viewModelShowHint.getValue() : null);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            updateLiveDataRegistration(4, viewModelSelectedFileName);
            TextViewBindingAdapter.setText(this.titleText, viewModelSelectedFileName != null ? viewModelSelectedFileName.getValue() : null);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            updateLiveDataRegistration(5, viewModelSelectedFileSizeText);
            TextViewBindingAdapter.setText(this.sizeText, viewModelSelectedFileSizeText != null ? viewModelSelectedFileSizeText.getValue() : null);
        }
        // loggedIn is inverted: a null or false value unboxes to false, so setGoneUnless receives
        // true; a true value gives false.
        if ((dirtyFlags & 0x1c0L) != 0) {
            updateLiveDataRegistration(6, viewModelLoggedIn);
            // needLogin: the login button shows while the user is not logged in
            ViewBindingAdaptersKt.setGoneUnless(this.cancelButton, !ViewDataBinding.safeUnbox(viewModelLoggedIn != null ? viewModelLoggedIn.getValue() : null));
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {
            // Listeners are attached only on a full rebind; they need no refresh because the
            // callbacks are final and look up mViewModel when clicked.
            this.cancelButton.setOnClickListener(mCallback1);
            this.uploadButton.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The view model is read at click time, so a click before one is set, or after it is set
        // to null, is ignored.
        UploadViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // sourceId 1 comes from cancelButton and calls showLogin; any other id, here only 2 from
        // uploadButton, calls showRules.
        if (sourceId == 1) {
            viewModel.showLogin();
        } else {
            viewModel.showRules();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userInfoText
        flag 1 (0x2L): viewModel.banText
        flag 2 (0x4L): viewModel.banned
        flag 3 (0x8L): viewModel.showHint
        flag 4 (0x10L): viewModel.selectedFileName
        flag 5 (0x20L): viewModel.selectedFileSizeText
        flag 6 (0x40L): viewModel.loggedIn
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
    //end
}
