/*
 * Binds the search history layout to a SearchHistoryViewModel. It observes one LiveData<Boolean>
 * taken from the view model and shows or hides the clear icon and the text based on its value.
 * setViewModel and each emission of that LiveData set a dirty bit and request a rebind.
 * executeBindings takes the bits and clears them under the object lock. It then re-registers the
 * observer on the view model's current LiveData and applies the value to both views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrito.app.R;
import com.ixrito.app.ui.feature.searchhistory.SearchHistoryViewModel;

import app.binding.ViewBindingAdaptersKt;

public class SearchHistoryBindingImpl extends SearchHistoryBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // The list is found by id into slot 3. The root and the two bound views fill slots 0 to 2.
        viewsWithIds.put(R.id.recycler_view, 3);
    }
    @NonNull
    public final ConstraintLayout root;

    public SearchHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    public SearchHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Count 1 reserves local field 0 for the LiveData registered in executeBindings.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[3]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.clearIcon.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-bind bit. Every branch in executeBindings tests 0x7, so any
                // single bit leads to the same full update.
                mDirtyFlags = 0x4L;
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
        if (50 == variableId) {
            setViewModel((SearchHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDataChanged((MutableLiveData<Boolean>) variable, fieldId);
        }
        return false;
    }
    public final boolean onDataChanged(MutableLiveData<Boolean> Data, int fieldId) {
        switch (fieldId) {
            // An emission arrives as field id 0 and sets bit 0x1. Returning true reports that a
            // rebind is needed.
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SearchHistoryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchHistoryViewModel viewModel = this.viewModel;
        java.lang.Boolean androidXLifecycleLiveDataObserveValueViewModelDataViewBindingSafeUnbox = null;
        LiveData<Boolean> viewModelData = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // With a null view model, viewModelData stays null. That unregisters any
                    // earlier LiveData and sends null to both adapters.
                    viewModelData = viewModel.getLoading();
                }
                // Moves the slot 0 observer to the current LiveData, so switching view models
                // stops updates from the old one.
                updateLiveDataRegistration(0, viewModelData);

                if (viewModelData != null) {
                    androidXLifecycleLiveDataObserveValueViewModelDataViewBindingSafeUnbox = viewModelData.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Both views receive the same Boolean, which is null while the LiveData holds no
            // value.
            ViewBindingAdaptersKt.setGoneUnless(this.clearIcon, androidXLifecycleLiveDataObserveValueViewModelDataViewBindingSafeUnbox);
            ViewBindingAdaptersKt.setGoneUnless(this.emptyText, androidXLifecycleLiveDataObserveValueViewModelDataViewBindingSafeUnbox);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.emptyState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
