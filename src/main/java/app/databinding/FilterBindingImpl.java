/*
 * Binds the filter screen to a FilterViewModel, so the app bar state, the toolbar title, a
 * transition name and the included filter content follow the view model's LiveData. The app bar
 * state is two-way: executeBindings pushes sheetState into the app bar, and stateAttrChanged reads
 * the app bar's last state back into sheetState when the app bar reports a change. Setters and
 * LiveData callbacks only set bits in mDirtyFlags, and executeBindings clears those bits under the
 * lock and does the matching work. The NavController setter only stores its value and triggers no
 * rebind.
 */
package app.databinding;

import androidx.navigation.NavController;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import insets.ConstraintLayoutBindingAdapter;
import app.billing.AppBarStateListener;
import app.binding.ViewBindingAdapters;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.ixrito.app.R;
import com.ixrito.app.ui.binding.AppBarLayoutBinding;
import com.ixrito.app.ui.feature.filter.FilterViewModel;

public class FilterBindingImpl extends FilterFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all; slot 2, the collapsing toolbar, hosts fragment_filter_header, and
        // that layout's binding goes to slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(2,
            new String[] {"fragment_filter_header"},
            new int[] {5},
            new int[] {R.layout.fragment_filter_header});
        sViewsWithIds = new SparseIntArray();
        // The placeholder frame takes part in no expression; its id only gives it slot 6 for the
        // constructor.
        sViewsWithIds.put(R.id.placeholder_content_filter, 6);
    }
    // Inverse Binding Event Handlers
    public InverseBindingListener stateAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.sheetState
            AppBarStateListener.AppBarState callbackArg0 = AppBarLayoutBinding.getLastState2(appBar);
            FilterViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<AppBarStateListener.AppBarState> viewModelSheetState = viewModel.getSheetState();
                if (viewModelSheetState != null) {
                    // MutableLiveData.setValue requires the main thread. The new value also marks
                    // bit 0x2 through onChangeViewModelSheetState, so the next pass sets the app
                    // bar from it again.
                    viewModelSheetState.setValue(callbackArg0);
                }
            }
        }
    };
    /**
     * Bit map: 0x1 filter content, 0x2 sheet state, 0x4 query, 0x8 collapsed name, 0x20 view
     * model, 0x40 full rebind.
     */
    public long mDirtyFlags = -1L;

    public FilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local observed fields. Each cast follows the slot that mapBindings filled for that
        // view.
        super(bindingComponent, root, 4
            , (AppBarLayoutBinding) bindings[1]
            , (CollapsingToolbarLayout) bindings[2]
            , (CoordinatorLayout) bindings[0]
            , (FilterBinding) bindings[5]
            , (FrameLayout) bindings[6]
            , (CoordinatorLayout) bindings[4]
            , (MaterialToolbar) bindings[3]
            );
        this.appBar.setTag(null);
        this.collapsingToolbar.setTag(null);
        this.coordinatorLayout.setTag(null);
        setContainedBinding(this.filterContent);
        this.rootCoordinator.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is contained in every mask that executeBindings tests, so it forces all of
                // the work.
                mDirtyFlags = 0x40L;
        }
        filterContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (filterContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setNavController(@Nullable NavController NavController) {
        this.mNavController = NavController;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        filterContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 matches the id that setViewModel passes to notifyPropertyChanged, and it is the only
        // variable this binding accepts.
        if (14 == variableId) {
            setViewModel((FilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 is the included content, and 1 to 3 are the sheetState, queryLive and
        // collapsedName LiveData registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeFilterContent((FilterBinding) object, fieldId);
            case 1 :
                return onChangeViewModelSheetState((MutableLiveData<AppBarStateListener.AppBarState>) object, fieldId);
            case 2 :
                return onChangeViewModelQueryLive((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelCollapsedName((LiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeFilterContent(FilterBinding FilterContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSheetState(MutableLiveData<AppBarStateListener.AppBarState> ViewModelSheetState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelQueryLive(LiveData<String> ViewModelQueryLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCollapsedName(LiveData<String> ViewModelCollapsedName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterViewModel viewModel = mViewModel;
        AppBarStateListener.AppBarState viewModelSheetGetValue = null;
        String viewModelCollapsedNameGetValue = null;
        String viewModelQueryLiveGetValue = null;

        // 0x6e is 0x62, 0x64 and 0x68 combined. A change only to the filter content (0x1) skips
        // every LiveData read.
        if ((dirtyFlags & 0x6eL) != 0) {
            if ((dirtyFlags & 0x62L) != 0) {
                MutableLiveData<AppBarStateListener.AppBarState> viewModelSheetState = null;
                if (viewModel != null) {
                    viewModelSheetState = viewModel.getSheetState();
                }
                // Re-registering slot 1 moves the observer to the current view model's LiveData,
                // or removes it when there is none.
                updateLiveDataRegistration(1, viewModelSheetState);
                if (viewModelSheetState != null) {
                    viewModelSheetGetValue = viewModelSheetState.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<String> viewModelQueryLive = null;
                if (viewModel != null) {
                    viewModelQueryLive = viewModel.getQueryLive();
                }
                updateLiveDataRegistration(2, viewModelQueryLive);
                if (viewModelQueryLive != null) {
                    viewModelQueryLiveGetValue = viewModelQueryLive.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<String> viewModelCollapsedName = null;
                if (viewModel != null) {
                    viewModelCollapsedName = viewModel.getCollapsedName();
                }
                updateLiveDataRegistration(3, viewModelCollapsedName);
                if (viewModelCollapsedName != null) {
                    viewModelCollapsedNameGetValue = viewModelCollapsedName.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x62L) != 0) {
            // On a full pass, the state is applied here before the change listener is attached in
            // the next block.
            AppBarLayoutBinding.setAppBarState(this.appBar, viewModelSheetGetValue);
        }
        // The listener, the insets and the navigate-up setting depend on no variable, so they run
        // only on a full rebind.
        if ((dirtyFlags & 0x40L) != 0) {
            // one-time setup on a full rebind
            AppBarLayoutBinding.setAppBarStateAttrChanged(this.appBar, stateAttrChanged);
            ConstraintLayoutBindingAdapter.applyInsets(appBar, false, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
            ConstraintLayoutBindingAdapter.applyInsets(rootCoordinator, false, false, false, false, false, false, false, false, false, false, false, true, false, false, false, false);
            ViewBindingAdapters.setNavigateUpEnabled(this.toolbar, Boolean.TRUE);
        }
        // View.setTransitionName exists only from API 21, so older devices skip this step.
        if ((dirtyFlags & 0x64L) != 0 && getBuildSdkInt() >= 21) {
            this.coordinatorLayout.setTransitionName(viewModelQueryLiveGetValue);
        }
        // 0x60: the content binding and the menu click listener change only when the view model
        // itself is replaced, not when its LiveData does.
        if ((dirtyFlags & 0x60L) != 0) {
            this.filterContent.setFilterModel(viewModel);
            ViewBindingAdapters.setMenuItemClickListener(this.toolbar, viewModel);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The title is null when there is no view model or no value yet.
            this.toolbar.setTitle(viewModelCollapsedNameGetValue);
        }
        // The filter content runs its own bindings last, after setFilterModel above.
        executeBindingsOn(filterContent);
    }
}
