/*
 * Concrete binding for the detail pager layout that keeps a ViewPager2 and two FrameLayouts in
 * step with a DetailViewModel. Setting the view model, or a change in any of its four LiveData
 * values (current page, page enabled, page count, visible), sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings then reads only the dirty values and pushes them into the views. Two
 * inverse listeners, attached on a full bind, carry pager events back into the view model's
 * current-page and page-count MutableLiveData.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.ixrito.app.ui.feature.detail.DetailViewModel;

public class DetailPagerBinding  extends DetailFragmentBinding  {

    /**
     * Both null, so mapBindings gets no included layouts and no id-only views beyond the three
     * tagged ones.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final FrameLayout container2;
    /**
     * Reads the selected page from the pager and writes it into viewModel.getCurrentPage(). It
     * skips the write when the view model or that LiveData is null.
     */
    public InverseBindingListener
            currentPageCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            int n = app.binding.ViewPagerBindings.getCurrentPage(pager);
            // detailViewModel
            DetailViewModel detailViewModel = viewModel;
            // detailViewModel != null
            boolean detailViewModelJavaLangObjectNull = false;
            // detailViewModel.getCurrentPage()
            MutableLiveData<Integer> detailViewModelCurrentPage = null;

            detailViewModelJavaLangObjectNull = (detailViewModel) != (null);
            if (detailViewModelJavaLangObjectNull) {

                detailViewModelCurrentPage = detailViewModel.getCurrentPage();

                detailViewModelJavaLangObjectNull = (detailViewModelCurrentPage) != (null);
                if (detailViewModelJavaLangObjectNull) {

                    detailViewModelCurrentPage.setValue(((n)));
                }
            }
        }
    };
    /**
     * Registered for scroll-state events: writes ViewPagerBindings.getScrollState(pager) into
     * viewModel.getPageCount(), under the same two null checks as currentPageCallback.
     */
    public InverseBindingListener
            totalPagesCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            int viewModelPageCountGetValue = app.binding.ViewPagerBindings.getScrollState(pager);
            // viewModel
            DetailViewModel viewModelJavaLangObjectNull = viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNullJavaLangObjectNull = false;
            // viewModel.getPageCount()
            MutableLiveData<Integer> viewModelPageCount = null;

            viewModelJavaLangObjectNullJavaLangObjectNull = (viewModelJavaLangObjectNull) != (null);
            if (viewModelJavaLangObjectNullJavaLangObjectNull) {

                viewModelPageCount = viewModelJavaLangObjectNull.getPageCount();

                viewModelJavaLangObjectNullJavaLangObjectNull = (viewModelPageCount) != (null);
                if (viewModelJavaLangObjectNullJavaLangObjectNull) {

                    viewModelPageCount.setValue(((viewModelPageCountGetValue)));
                }
            }
        }
    };
    // dirty flag
    public  long mDirtyFlags = -1L;

    /**
     * mapBindings returns 3 views: index 0 is the outer FrameLayout, 1 the ViewPager2, and 2 the
     * FrameLayout handed to the superclass as container.
     */
    public DetailPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public DetailPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData observer slots, one per localFieldId 0 to 3 used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 4
            , (FrameLayout) bindings[2]
            , (ViewPager2) bindings[1]
            );
        // Clears the tags used while mapping. setRootTag then links the root to this binding, and
        // invalidateAll queues the first full bind.
        this.container.setTag(null);
        this.container2 = (FrameLayout) bindings[0];
        this.container2.setTag(null);
        this.pager.setTag(null);
        setRootTag(root);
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

    /**
     * Replaces rather than ORs. 0x20 is the full-bind bit and every mask in executeBindings
     * includes it, so the next pass reapplies every view property and both listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Accepts only variable id 50, the id setViewModel announces; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (50 == variableId) {
            setViewModel((DetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 current page, 1 page
     * enabled, 2 page count, 3 visible. Unknown slots mark nothing dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentPage((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelPageEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPageCount((MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelVisible((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its own bit (visible 0x8, enabled 0x2, current page 0x1, count 0x4) only
     * for fieldId 0. It returns true so the base class schedules a rebind.
     */
    public final boolean onChangeViewModelVisible(LiveData<Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPageEnabled(MutableLiveData<Boolean> ViewModelPageEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCurrentPage(MutableLiveData<Integer> ViewModelCurrentPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPageCount(MutableLiveData<Integer> ViewModelPageCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 is in all four read masks, so a new model causes every value to be re-read and each
     * observer to move to the new model's LiveData.
     */
    @Override
    public void setViewModel(@Nullable DetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock, so a change arriving while views update sets fresh
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        DetailViewModel viewModel = this.viewModel;
        // viewModel.getCurrentPage().getValue(), unboxed
        int currentPage;
        // viewModel.getVisible().getValue()
        Boolean visible;
        // viewModel.getPageCount().getValue(), unboxed
        int pageCount;
        // viewModel.getPageEnabled().getValue(), unboxed
        boolean pageEnabled;

        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 combines the current-page bit 0x1, the model bit 0x10 and the full-bind bit
            // 0x20. Example: a current-page change alone gives dirtyFlags 0x1, so only this read
            // and setCurrentPage run.
            if ((dirtyFlags & 0x31L) != 0) {
                MutableLiveData<Integer> viewModelCurrentPage = null;
                if (viewModel != null) {
                    viewModelCurrentPage = viewModel.getCurrentPage();
                }
                // Registering slot 0 replaces the observer on any earlier LiveData, and null
                // simply drops it. safeUnbox turns a null value into 0.
                updateLiveDataRegistration(0, viewModelCurrentPage);
                currentPage = ViewDataBinding.safeUnbox(viewModelCurrentPage != null ? viewModelCurrentPage.getValue() : null);
            } else {
                currentPage = 0;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                MutableLiveData<Boolean> viewModelPageEnabled = null;
                if (viewModel != null) {
                    viewModelPageEnabled = viewModel.getPageEnabled();
                }
                updateLiveDataRegistration(1, viewModelPageEnabled);
                // A missing model or a null value unboxes to false, which turns off user swiping
                // on the pager.
                pageEnabled = ViewDataBinding.safeUnbox(viewModelPageEnabled != null ? viewModelPageEnabled.getValue() : null);
            } else {
                pageEnabled = false;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                MutableLiveData<Integer> viewModelPageCount = null;
                if (viewModel != null) {
                    viewModelPageCount = viewModel.getPageCount();
                }
                updateLiveDataRegistration(2, viewModelPageCount);
                pageCount = ViewDataBinding.safeUnbox(viewModelPageCount != null ? viewModelPageCount.getValue() : null);
            } else {
                pageCount = 0;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<Boolean> viewModelVisible = null;
                if (viewModel != null) {
                    viewModelVisible = viewModel.getVisible();
                }
                updateLiveDataRegistration(3, viewModelVisible);
                // visible stays a boxed Boolean, so null reaches setGoneUnless unchanged.
                if (viewModelVisible != null) {
                    visible = viewModelVisible.getValue();
                } else {
                    visible = null;
                }
            } else {
                visible = null;
            }
        } else {
            pageCount = 0;
            currentPage = 0;
            pageEnabled = false;
            visible = null;
        }

        // Each apply block uses the same mask as its read block, so a view is touched only when
        // its value was re-read.
        if ((dirtyFlags & 0x38L) != 0) {
            app.binding.ViewBindingAdaptersKt.setGoneUnless(this.container, visible);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.pager.setUserInputEnabled(pageEnabled);
        }
        // This block runs only on a full bind, so insets and the two inverse listeners are not
        // reattached on every value change.
        if ((dirtyFlags & 0x20L) != 0) {
            insets.ConstraintLayoutBindingAdapter.applyInsets(this.container, false, false, false,false, false, false,false, false, false,false, false, true,false, false, false,false);
            app.binding.ViewPagerBindings.bindPageSelected(this.pager, this.currentPageCallback);
            app.binding.ViewPagerBindings.bindPageScrollState(this.pager, this.totalPagesCallback);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            app.binding.ViewPagerBindings.setCurrentPage(this.pager, currentPage);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            app.binding.ViewPagerBindings.setPageSelectedValue(this.pager, pageCount);
        }
    }
}
