/*
 * Binds an ad row to its view model. The view model's ad LiveData fills the image, title, subtitle
 * and button text, and a separate Boolean LiveData shows or hides the title. Clicks on the row or
 * on the button hand the current ad to the selection listener. Setters and LiveData change hooks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of
 * those bits, clears them and touches only the views whose inputs changed, while the listener
 * itself is read when a click happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixrito.common.widget.ShapeableRatioImageView;
import com.google.android.material.button.MaterialButton;
import com.ixrito.app.net.data.container.XAd;

import app.xad.XAdViewHolder;
import app.binding.ImageBindingsKt;
import app.binding.ViewBindingAdaptersKt;
import callback.ClickListener;

public class AdItemBinding extends CardRowBinding implements ClickListener.ClickCallback {

    /**
     * Both are null because the layout has no included layouts and no views found only by id, so
     * all five views come from binding indexes 0 to 4.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Built once in the constructor and never replaced: 22 goes on the action button and 21 on the
     * root layout in executeBindings.
     */
    @Nullable
    public final View.OnClickListener mCallback22;
    @Nullable
    public final View.OnClickListener mCallback21;

    public AdItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 5 bound views, and the other constructor casts indexes 0 to 4 of
        // the resulting array into the superclass fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public AdItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed fields, matching local ids 0 (ad data) and 1 (header
        // flag) used in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (ShapeableRatioImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (MaterialButton) bindings[4]
            , (AppCompatTextView) bindings[3]
            );
        // Clears each bound view's tag once the views have been mapped.
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // The numbers 2 and 1 are the source ids that _internalCallbackOnClick switches on.
        mCallback22 = new ClickListener(this, 2);
        mCallback21 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than adding to them. 0x10 alone is enough because
                // every test in executeBindings (0x17, 0x15, 0x16, 0x10) includes it, so this pass
                // rebinds all views and installs the click listeners.
                mDirtyFlags = 0x10L;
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
        // 25 and 49 are the same ids the two setters pass to notifyPropertyChanged. Any other id
        // returns false to signal that this binding does not own that variable.
        if (25 == variableId) {
            setListener((XAdViewHolder.AdSelectionListener) variable);
        }
        else if (49 == variableId) {
            setViewModel((XAdViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the ad LiveData and 1 the header LiveData, as registered in
        // executeBindings. Unknown ids report no change, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeAdData((MutableLiveData<XAd>) object, fieldId);
            case 1 :
                return onChangeHasHeader((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setListener(@Nullable XAdViewHolder.AdSelectionListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x8 is not tested in executeBindings. The click handler reads this.listener at
            // click time, so a new listener takes effect without any view being rebound.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable XAdViewHolder ViewModel) {
        this.cardViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls inside both 0x15 and 0x16, so a new view model makes the next pass re-read
            // and re-register both LiveData values and refresh every bound view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                XAdViewHolder viewModel = this.cardViewModel;
                XAdViewHolder.AdSelectionListener listener = this.listener;
                if (listener != null && viewModel != null) {
                    LiveData<XAd> viewModelAdData = viewModel.getAdData();
                    if (viewModelAdData != null) {
                        listener.onAdSelected(viewModelAdData.getValue());
                    }
                }
            } break;
            case 2: {
                XAdViewHolder viewModel = this.cardViewModel;
                XAdViewHolder.AdSelectionListener listener = this.listener;
                if (listener != null && viewModel != null) {
                    LiveData<XAd> viewModelAdData = viewModel.getAdData();
                    if (viewModelAdData != null) {
                        listener.onAdSelected(viewModelAdData.getValue());
                    }
                }
            } break;
        }
    }

    public final boolean onChangeHasHeader(LiveData<Boolean> viewModelHasHeader, int fieldId) {
        // Only fieldId 0, a change of the observed value itself, marks the binding dirty. Bit 0x2
        // then refreshes just the title visibility.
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
    public final boolean onChangeAdData(MutableLiveData<XAd> viewModelAdData, int fieldId) {
        // Bit 0x1 rebinds only the image and the three texts, leaving the title visibility alone.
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

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot and clears the flags under the lock, so a change reported while this
        // pass runs sets fresh bits and leads to another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        XAdViewHolder viewModel = this.cardViewModel;
        Boolean hasHeader = null;
        String icon = null;
        String positive = null;
        String body = null;
        String header = null;

        // Example: an ad update sets only 0x1. Then 0x1 & 0x17 enters this block and 0x1 & 0x15
        // re-reads the ad, while 0x1 & 0x16 is zero, so the header flag is neither read nor
        // rebound.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                LiveData<XAd> viewModelAdData = viewModel != null ? viewModel.getAdData() : null;
                // Re-registering on every read moves observation to whatever LiveData the current
                // view model returns, and stops it when there is none.
                updateLiveDataRegistration(0, viewModelAdData);
                XAd adValue = viewModelAdData != null ? viewModelAdData.getValue() : null;
                // A null ad leaves all four strings null, and these nulls are still bound below
                // rather than skipped.
                if (adValue != null) {
                    positive = adValue.getPositive();
                    body = adValue.getBody();
                    icon = adValue.getIcon();
                    header = adValue.getHeader();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                LiveData<Boolean> viewModelHasHeader = viewModel != null ? viewModel.getHasHeader() : null;
                updateLiveDataRegistration(1, viewModelHasHeader);
                if (viewModelHasHeader != null) {
                    hasHeader = viewModelHasHeader.getValue();
                }
            }
        }
        // Runs only on the invalidateAll pass. The click listeners and the fixed 1.0 aspect ratio
        // never change afterwards.
        if ((dirtyFlags & 0x10L) != 0) {
            this.rootLayout.setOnClickListener(mCallback21);
            this.imageView.setAspectRatio(1.0F);
            this.actionButton.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ImageBindingsKt.setRatioImageUrl(this.imageView, icon);
            TextViewBindingAdapter.setText(this.titleText, header);
            TextViewBindingAdapter.setText(this.actionButton, positive);
            TextViewBindingAdapter.setText(this.subtitleText, body);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // A null hasHeader, from a missing view model or an unset LiveData, is passed as is to
            // setGoneUnless.
            ViewBindingAdaptersKt.setGoneUnless(this.titleText, hasHeader);
        }
    }
    // dirty flag bits: 0x1 viewModel.adData, 0x2 viewModel.hasHeader, 0x4 viewModel, 0x8 listener, 0x10 listener setup
    public long mDirtyFlags = 0xffffffffffffffffL;
}
