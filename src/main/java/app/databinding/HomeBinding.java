/*
 * Binds a coordinator layout, an extended floating action button and a bottom navigation view to
 * three LiveData values from the home view model, and routes button clicks to that model. Setting
 * the view model marks bit 0x10. That makes executeBindings fetch all three LiveData objects
 * again, re-register them in observer slots 0–2 and read their values. After that, a change in one
 * LiveData sets only its own bit through onFieldChange. The click listener and the inset settings
 * are applied only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.ixrito.app.BR;
import com.ixrito.app.R;
import com.ixrito.app.net.data.container.NewItemCounter;
import com.ixrito.app.ui.feature.home.HomeViewModel;
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel;

import app.binding.BottomNavBadges;
import app.binding.ViewBindingAdapters;
import app.binding.ViewBindingAdaptersKt;
import callback.ClickListener;
import insets.ConstraintLayoutBindingAdapter;
import app.util2.CombinedLiveData;

public class HomeBinding extends FragmentHomeBinding implements ClickListener.ClickCallback {


    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * placeholder_nav_home is found by id instead of by binding tag and lands in slot 4 of the
     * bindings array.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.placeholder_nav_home, 4);
    }
    @Nullable
    public final View.OnClickListener clickListener;

    // 0x1 combined state, 0x2 item counter, 0x4 buy button, 0x10 home view model, 0x20 full rebind
    public long dirtyFlags = -1L;

    public HomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0–3 are found by binding tag, and 4 comes from the id table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    public HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots, matching the updateLiveDataRegistration calls and
        // onFieldChange: 0 for the combined state, 1 for the item counter, 2 for the buy-button
        // visibility.
        super(bindingComponent, root, 3
            , (CoordinatorLayout) bindings[0]
            , (ExtendedFloatingActionButton) bindings[2]
            , (BottomNavigationView) bindings[1]
            , (FrameLayout) bindings[4]
            , (CoordinatorLayout) bindings[3]
            );
        // Only the tag-found views have their binding tags cleared. The placeholder found by id
        // keeps its tag.
        this.root.setTag(null);
        this.createButton.setTag(null);
        this.bottomNavigation.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Click listener with source id 1, created once and attached to createButton on the full
        // rebind.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 falls inside every mask in executeBindings, including 0x37, so this single bit
            // refreshes all the views.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the home view model can be set here. Any other id returns false and changes
        // nothing.
        if (BR.homeViewModel == variableId) {
            setHomeViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((CombinedLiveData) variable, variableId);
            case 1 :
                return onCounterChanged((LiveData<NewItemCounter>) variable, variableId);
            case 2 :
                return onLoadingChanged((LiveData<Boolean>) variable, variableId);
        }
        return false;
    }
    public final boolean onViewModelChanged(CombinedLiveData ViewModelCombinedState, int fieldId) {
        // As in the two handlers below, only field id 0 (the whole value changed) sets a bit and
        // returns true.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCounterChanged(LiveData<NewItemCounter> ViewModelNewItemCounter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLoadingChanged(LiveData<Boolean> ViewModelBuyButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setHomeActivityViewModel(@Nullable HomeActivityViewModel viewModel) {
        // Only stores the reference. No dirty bit, notification or rebind follows, and
        // executeBindings does not read this field.
        this.mHomeActivityViewModel = viewModel;
    }
    @Override
    public void setHomeViewModel(@Nullable HomeViewModel viewModel) {
        // Bit 0x10 is part of masks 0x31, 0x32 and 0x34, so the next pass re-reads all three
        // LiveData objects from the new model.
        this.mHomeViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.homeViewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and zeroing the bits together leaves any change made during binding for the
            // next pass.
            this.dirtyFlags = 0;
        }
        HomeViewModel homeViewModel = this.mHomeViewModel;
        float createButtonOffset = 0;
        LiveData<Boolean> ViewModelBuyButtonVisible = null;
        Boolean viewModelBuyButtonVisible = null;
        LiveData ViewModelCombinedState = null;
        Boolean viewModelCombinedState = null;
        LiveData<NewItemCounter> ViewModelNewItemCounter = null;
        NewItemCounter viewModelNewItemCounter = null;
        boolean ViewModelBuyButtonVisibleBooleanView = false;

        // 0x37 is the union of every bit read below. A pass with none of them set skips all
        // LiveData reads.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (homeViewModel != null) {
                        // read homeViewModel.getCombinedState()
                        ViewModelCombinedState = homeViewModel.getCombinedState();
                    }
                    // With a null view model the LiveData stays null. Registering null then stops
                    // observing the old model's LiveData, and the bound value is null.
                    updateLiveDataRegistration(0, ViewModelCombinedState);
                    if (ViewModelCombinedState != null) {
                        // read ViewModelCombinedState.getValue()
                        viewModelCombinedState = (Boolean) ViewModelCombinedState.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (homeViewModel != null) {
                        // read homeViewModel.getNewItemCounter()
                        ViewModelNewItemCounter = homeViewModel.getNewItemCounter();
                    }
                    // Same pattern for slot 1: a new model's counter LiveData replaces the old
                    // observer, and a null model drops it.
                    updateLiveDataRegistration(1, ViewModelNewItemCounter);
                    if (ViewModelNewItemCounter != null) {
                        // read ViewModelNewItemCounter.getValue()
                        viewModelNewItemCounter = (NewItemCounter) ViewModelNewItemCounter.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (homeViewModel != null) {
                        // read homeViewModel.getBuyButtonVisible()
                        ViewModelBuyButtonVisible = homeViewModel.getBuyButtonVisible();
                    }
                    // Same pattern for slot 2, the buy-button visibility LiveData.
                    updateLiveDataRegistration(2, ViewModelBuyButtonVisible);
                    if (ViewModelBuyButtonVisible != null) {
                        // read ViewModelBuyButtonVisible.getValue()
                        viewModelBuyButtonVisible = (Boolean) ViewModelBuyButtonVisible.getValue();
                    }
                    // read ViewDataBinding.safeUnbox(viewModelBuyButtonVisible)
                    ViewModelBuyButtonVisibleBooleanView = ViewDataBinding.safeUnbox(viewModelBuyButtonVisible);
                if((dirtyFlags & 0x34L) != 0) {
                    if(ViewModelBuyButtonVisibleBooleanView) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // A null or false visibility unboxes to false and gives offset 0. A true
                // visibility gives the spacing_xxl_2_5 dimension in pixels.
                createButtonOffset = ViewModelBuyButtonVisibleBooleanView ? createButton.getResources().getDimension(R.dimen.spacing_xxl_2_5) : 0.0F;
            }
        }

        if ((dirtyFlags & 0x34L) != 0) {
            // These adapters receive the raw Boolean, which may be null, while the offset was
            // computed from the unboxed value.
            ViewBindingAdapters.setFabExtendedWithMargin(this.createButton, viewModelBuyButtonVisible);
            ViewBindingAdaptersKt.setNegativeTranslationY(this.createButton, createButtonOffset);
            ViewBindingAdaptersKt.setBottomNavigationShown(this.bottomNavigation, viewModelBuyButtonVisible);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The anchor adapter gets both the button and the bottom navigation along with the
            // combined state.
            ViewBindingAdapters.setFabShown(this.createButton, viewModelCombinedState);
            ViewBindingAdaptersKt.setFabAnchor(this.coordinatorLayout, viewModelCombinedState, this.createButton, this.bottomNavigation);
        }
        // The click listener and these inset settings do not depend on any variable, so they are
        // applied once per full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            this.createButton.setOnClickListener(this.clickListener);

            ConstraintLayoutBindingAdapter.applyInsets(this.bottomNavigation, false, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false);


            ConstraintLayoutBindingAdapter.applyInsets(this.coordinatorLayout, false, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Runs on a counter change (0x2), a new view model (0x10) or a full rebind. A null
            // counter is passed on as is.
            BottomNavBadges.bindNewItemCounter(this.bottomNavigation, viewModelNewItemCounter);
        }

    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // homeViewModel != null
        boolean homeViewModelJavaLangObjectNull = false;
        // homeViewModel
        HomeViewModel homeViewModel = this.mHomeViewModel;
        // callbackArg_0
        View callbackArg_00 = callbackArg_0;



        homeViewModelJavaLangObjectNull = (homeViewModel) != (null);
        // A click with no view model set does nothing. sourceId is not checked, since this binding
        // creates only one click listener.
        if (homeViewModelJavaLangObjectNull) {


            homeViewModel.showFab(callbackArg_00);
        }
    }
}
