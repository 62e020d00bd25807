/*
 * Keeps a ViewPager2 and a HomeTabsViewModel's selected tab index in step both ways.
 * executeBindings moves the pager to the index whenever the index LiveData, the model or the whole
 * binding is invalidated, and on a whole rebind attaches pageListener, which writes the pager's
 * page back into the same MutableLiveData. Bits 0x1, 0x2 and 0x4 record an index change,
 * setViewModel and invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.ixrito.common.tabsfragment.HomeTabsViewModel;

import app.binding.ViewPagerBindings;

public class TabsBinding extends HomeTabsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS = null;

    public TabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One view is collected, the pager at index 0, which is also the root of the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, INCLUDES, VIEWS_WITH_IDS));
    }
    public TabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single LiveData slot, the selected tab index.
        super(bindingComponent, root, 1
            , (ViewPager2) bindings[0]
            );
        this.pager.setTag(null);
        setRootTag(root);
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
            // 0x4 falls in the 0x7 mask and is the only bit that attaches pageListener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 50 is accepted; a value that is not a HomeTabsViewModel throws
        // ClassCastException, and other ids return false.
        if (50 == variableId) {
            setViewModel((HomeTabsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTabIndex((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelTabIndex(MutableLiveData<Integer> ViewModelTabIndex, int fieldId) {
        // Only fieldId 0, a change of the LiveData's value, marks bit 0x1; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HomeTabsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x2 re-reads the index from the new model and re-registers slot 0 on its LiveData.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelTabIndexUnboxed = 0;
        HomeTabsViewModel viewModel = this.mViewModel;
        MutableLiveData<Integer> viewModelTabIndex = null;

        // Every bit in use falls in 0x7, so any flagged change re-reads the index and moves the
        // pager.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelTabIndex = viewModel.getSelectedTabIndex();
                }
                updateLiveDataRegistration(0, viewModelTabIndex);

                // safeUnbox maps a null model, LiveData or value to 0, so the pager is then sent
                // to page 0.
                viewModelTabIndexUnboxed = ViewDataBinding.safeUnbox(viewModelTabIndex != null ? viewModelTabIndex.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewPagerBindings.setCurrentPage(this.pager, viewModelTabIndexUnboxed);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached once and reads this.mViewModel on each call, so a later
            // setViewModel needs no reattachment.
            ViewPagerBindings.bindPageSelected(this.pager, pageListener);
        }
    }
    // Writes the pager's current page back into the view model
    public InverseBindingListener pageListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Example: if getCurrentPage returns 2, the tab index becomes 2, that setValue marks
            // bit 0x1, and the next pass calls setCurrentPage with 2, the page already shown.
            int currentPosition = ViewPagerBindings.getCurrentPage(TabsBinding.this.pager);
            HomeTabsViewModel viewModel = TabsBinding.this.mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData<Integer> viewModelTabIndex = null;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no model or no index LiveData the page change is not recorded.
            if (viewModelJavaLangObjectNull) {
                viewModelTabIndex = viewModel.getSelectedTabIndex();
                boolean viewModelTabIndexJavaLangObjectNull = false;
                viewModelTabIndexJavaLangObjectNull = (viewModelTabIndex) != (null);
                if (viewModelTabIndexJavaLangObjectNull) {
                    // setValue is the main-thread MutableLiveData setter, so this listener has to
                    // run on the main thread.
                    viewModelTabIndex.setValue(currentPosition);
                }
            }
        }
    };
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
