/*
 * Drives a filter button and an indicator image from a FilterChipItem. setViewModel and the
 * LiveData change handler set dirty bits and request a rebind; executeBindings then re-reads
 * getHasFilters and shows or hides the image. A click on the button calls requestFilterUpdate on
 * whichever item is current at click time. Bit 0x4 marks a full pass, which is the only time the
 * click listener is attached.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import app.base.FilterChipItem;
import app.binding.ViewBindingAdaptersKt;
import callback.ClickListener;

public class MenuFilterImageBinding extends MenuFilterBinding implements ClickListener.ClickCallback {

    /**
     * No included layouts and no separate id map; views are found only through their binding tags.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    public final FrameLayout mboundView0;
    @NonNull
    public final AppCompatImageView mboundView2;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback3;

    public MenuFilterImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views: [0] root frame, [1] filter button, [2] indicator image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    public MenuFilterImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observed slot, matching INDEX_VIEW_MODEL_SELECTEDLIVEDATA.
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[1]
            );

        this.filterButton.setTag(null);

        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);

        setRootTag(root);
        // listeners
        mCallback3 = new ClickListener(this, 1);
        // Leaves only bit 0x4 set, so the first pass wires the click and computes visibility.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside both 0x7 and 0x4, so one bit triggers every block of
            // executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }


    /**
     * Despite the name, slot 0 holds viewModel.getHasFilters().
     */
    static final int INDEX_VIEW_MODEL_SELECTEDLIVEDATA = 0;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 50 goes to setViewModel; any other id returns false to signal it does not belong to
        // this layout.
        if (50 == variableId) {
            setViewModel((FilterChipItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        switch (mLocalFieldId) {
            case INDEX_VIEW_MODEL_SELECTEDLIVEDATA :{
                return onViewModelSelectedLiveDataChanged((LiveData<java.lang.Boolean>) object, fieldId);
            }
        }
        return false;
    }

    // Field id 0 stands for any change of the observed value
    public final boolean onViewModelSelectedLiveDataChanged(LiveData<Boolean> viewModelSelectedLiveData, int fieldId) {
        // Any fieldId other than 0 returns false. Bit 0x1 lies in mask 0x7, so the image
        // visibility is recomputed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FilterChipItem ViewModel) {
        // Stores the item, marks 0x2, notifies listeners of id 50 and schedules a rebind. 0x2 lies
        // in mask 0x7, so the LiveData is re-read from the new item.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copies and clears the bits under the lock. Example with flags 0x2: 0x2 & 0x7 is
        // non-zero, so getHasFilters is re-read and re-registered. 0x2 & 0x4 is 0, so the click
        // listener is not set again, and then the image visibility is updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<Boolean> viewModelSelectedLiveData = null;
        java.lang.Boolean viewModelSelectedLiveDataGetValue = null;
        FilterChipItem viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.getSelectedLiveData()
                viewModelSelectedLiveData = viewModel.getHasFilters();
            }
            // Points slot 0 at the current LiveData; a null item passes null, which drops any
            // earlier observer.
            updateLiveDataRegistration(0, viewModelSelectedLiveData);


            if (viewModelSelectedLiveData != null) {
                // read viewModel.getSelectedLiveData().getValue()
                viewModelSelectedLiveDataGetValue = viewModelSelectedLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.filterButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The value is null when the item or its LiveData is null, and is passed to the
            // adapter as is.
            ViewBindingAdaptersKt.setGoneUnless(this.mboundView2, viewModelSelectedLiveDataGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // mViewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // mViewModel
        FilterChipItem viewModel = mViewModel;



        // Reads mViewModel at click time, so the latest item receives the request; with no item
        // the click does nothing. The id is not checked because only one listener exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.requestFilterUpdate();
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedLiveData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
