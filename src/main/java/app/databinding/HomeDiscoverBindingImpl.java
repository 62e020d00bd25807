/*
 * Binds the home discover screen to a HomeDiscoverViewModel. The search field shows the view
 * model's search query and writes edits back to it, the progress indicator follows the loading
 * flag, and the keyboard search action and the toolbar menu are wired to the view model. Setters
 * and LiveData callbacks OR bits into mDirtyFlags, and requestRebind schedules executeBindings.
 * That method snapshots and clears the flags under the lock and reruns only the blocks whose mask
 * overlaps them. The two LiveData values are observed through local field slots 0 and 1, which
 * onFieldChange maps back to flags 0x10 and 0x20.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrito.app.BR;
import com.ixrito.app.R;
import com.ixrito.app.ui.binding.AppBarLayoutBinding;
import com.ixrito.app.ui.feature.home.HomeViewModel;
import com.ixrito.app.ui.feature.home.discover.HomeDiscoverViewModel;
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel;

public class HomeDiscoverBindingImpl extends HomeDiscoverBinding  {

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
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener searchInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of discoverViewModel.searchQueryLiveData.getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchInput);
            HomeDiscoverViewModel discoverViewModel = HomeDiscoverBindingImpl.this.discoverViewModel;
            if (discoverViewModel != null && discoverViewModel.getSearchQueryLiveData() != null) {
                discoverViewModel.getSearchQueryLiveData().setValue(callbackArg_0);
            }
        }
    };

    public HomeDiscoverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the coordinator root at 0, then the app bar binding, toolbar, search
        // layout, search input, progress indicator and recycler view at 1 through 6, matching the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeDiscoverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, one slot per observed LiveData;
        // updateLiveDataRegistration uses ids 0 and 1.
        super(bindingComponent, root, 2
            , (AppBarLayoutBinding) bindings[1]
            , (CoordinatorLayout) bindings[0]
            , (CircularProgressIndicator) bindings[5]
            , (RecyclerView) bindings[6]
            , (TextInputEditText) bindings[4]
            , (TextInputLayout) bindings[3]
            , (MaterialToolbar) bindings[2]
            );
        this.appBarBinding.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.progressIndicator.setTag(null);
        this.recyclerView.setTag(null);
        this.searchInput.setTag(null);
        this.searchLayout.setTag(null);
        this.toolbar.setTag(null);
        // Records this binding on the root so it can be looked up from that view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate bit, and every mask in executeBindings includes it, so the
                // first pass runs all four blocks.
                mDirtyFlags = 0x8L;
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
        // An unknown id returns false. A non-null value of the wrong type makes the cast throw
        // ClassCastException.
        if (BR.discoverViewModel == variableId) {
            setDiscoverViewModel((HomeDiscoverViewModel) variable);
        }
        else if (BR.activityViewModel == variableId) {
            setActivityViewModel((HomeActivityViewModel) variable);
        }
        else if (BR.homeViewModel == variableId) {
            setHomeViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x1 is in every mask of executeBindings, so a new view model refreshes the text, the
     * loading state, the editor action, the watcher and the menu listener. For example, after the
     * constructor leaves 0x8, this call makes the flags 0x9.
     */
    public void setDiscoverViewModel(@Nullable HomeDiscoverViewModel DiscoverViewModel) {
        this.discoverViewModel = DiscoverViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public void setActivityViewModel(@Nullable HomeActivityViewModel ActivityViewModel) {
        this.activityViewModel = ActivityViewModel;
    }
    public void setHomeViewModel(@Nullable HomeViewModel HomeViewModel) {
        this.homeViewModel = HomeViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the search query LiveData and slot 1 the loading LiveData, as registered in
        // executeBindings; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchQuery(fieldId, 0x10L);
            case 1 :
                return onChangeLoading(fieldId, 0x20L);
        }
        return false;
    }
    private boolean onChangeSearchQuery(int fieldId, long flag) {
        // Only a whole-object change sets the flag, and BR._all is the id a LiveData update
        // reports; returning true makes the caller schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(int fieldId, long flag) {
        // Follows the same rule as the query handler and differs only in the flag passed in, 0x20.
        return onChangeSearchQuery(fieldId, flag);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the lock, so a flag set by a setter during the
            // pass stays in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeDiscoverViewModel discoverViewModel = this.discoverViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> discoverViewModelSearchQuery = null;
        java.lang.String discoverViewModelSearchQueryGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> discoverViewModelLoading = null;
        java.lang.Boolean discoverViewModelLoadingGetValue = null;
        // 0x19 covers the query LiveData (0x10), invalidate (0x8) or a new view model (0x1). For
        // example, typing sets only 0x10, so this block runs and the loading block with mask 0x29
        // is skipped, because 0x10 & 0x29 is 0.
        if ((dirtyFlags & 0x19L) != 0) {
            if (discoverViewModel != null) {
                // read discoverViewModel.searchQueryLiveData
                discoverViewModelSearchQuery = discoverViewModel.getSearchQueryLiveData();
            }
            // Moves the slot 0 observation to the current LiveData, or drops it when that is null,
            // so a replaced view model no longer feeds the field. LiveData is only observed while
            // the binding has a lifecycle owner.
            updateLiveDataRegistration(0, discoverViewModelSearchQuery);
            if (discoverViewModelSearchQuery != null) {
                discoverViewModelSearchQueryGetValue = discoverViewModelSearchQuery.getValue();
            }
            // A null view model or LiveData passes null as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, discoverViewModelSearchQueryGetValue);
        }
        // 0x29 combines the loading LiveData (0x20), invalidate and a new view model.
        if ((dirtyFlags & 0x29L) != 0) {
            if (discoverViewModel != null) {
                // read discoverViewModel.loading
                discoverViewModelLoading = discoverViewModel.getLoading();
            }
            updateLiveDataRegistration(1, discoverViewModelLoading);
            if (discoverViewModelLoading != null) {
                discoverViewModelLoadingGetValue = discoverViewModelLoading.getValue();
            }
            // Receives null when the view model, its LiveData or the value is null.
            app.binding.ViewBindingAdaptersKt.setGoneUnless(this.progressIndicator, discoverViewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Search key on the keyboard fires the typed query, as the toolbar's search action does.
            app.binding.EditTextBindings.bindEditorAction(this.searchInput, discoverViewModel == null ? null : discoverViewModel.getSearchFiredEvent());
            // Installs only the after-change inverse listener; the three null arguments leave the
            // other watcher callbacks unset.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, searchInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The toolbar's menu items (search) go to the view model.
            app.binding.ViewBindingAdapters.setMenuItemClickListener(this.toolbar, discoverViewModel);
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): discoverViewModel
        flag 1 (0x2L): activityViewModel
        flag 2 (0x4L): homeViewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): discoverViewModel.searchQueryLiveData
        flag 5 (0x20L): discoverViewModel.loading
    flag mapping end*/
    //end
}
