/*
 * Keeps the home app bar views in step with a HomeViewModel, a HomeActivityViewModel and a
 * highlighted flag using dirty bits. Setters and LiveData change handlers OR bits into dirtyFlags
 * and request a rebind. executeBindings then takes and clears the bits under a lock, re-reads only
 * the LiveData whose bits are set, re-registers their observers, and pushes values into the views
 * through binding adapters. App bar state flows both ways: the view model's sheet state drives the
 * app bar, and appBarStateListener writes view-side changes back. Clicks on the container and back
 * button go by id through _internalCallbackOnClick to the view models.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixrito.app.BR;
import com.ixrito.app.R;
import com.ixrito.app.ui.binding.AppBarLayoutBinding;
import com.ixrito.app.ui.feature.home.HomeViewModel;
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel;
import com.ixrito.common.widget.EmojiTextView;

import app.billing.AppBarStateListener;
import app.binding.ImageBindingsKt;
import app.binding.ViewBindingAdaptersKt;
import insets.ConstraintLayoutBindingAdapter;
import callback.ClickListener;

public class HomeAppBarBinding extends HomeAppBarBaseBinding implements ClickListener.ClickCallback {

    /**
     * No included layouts and no separate id map, so mapBindings finds every view through its
     * binding tag alone.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout mboundView2;
    @NonNull
    public final EmojiTextView mboundView3;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;
    /**
     * Reverse binding that runs when the app bar's state changes on screen. It reads the last
     * state from appBarLayout and stores it into vm.getSheetState(), and does nothing when the
     * view model or that LiveData is null. It is attached to the app bar only in the
     * full-invalidate pass of executeBindings.
     */
    public InverseBindingListener appBarStateListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The app bar state changed on the view, so write it back into the view model.
            AppBarStateListener.AppBarState appBarStateValueContainer = AppBarLayoutBinding.getLastState2(appBarLayout);
            HomeViewModel vm = homeViewModel;
            boolean vmJavaLangObjectNull = false;

            // whether vm.getSheetState() is not null
            boolean vmJavaLangObjectNullSinglePreference = false;

            MutableLiveData<AppBarStateListener.AppBarState> vmAppBarStateState = null;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmAppBarStateState = vm.getSheetState();
                vmJavaLangObjectNullSinglePreference = (vmAppBarStateState) != (null);

                if (vmJavaLangObjectNullSinglePreference) {
                    // LiveData.setValue must run on the main thread. Because slot 0 observes this
                    // same LiveData, the write also reaches onAppBarStateChanged, which marks bit
                    // 0x1 and schedules setAppBarState with the value just written.
                    vmAppBarStateState.setValue(appBarStateValueContainer);
                }
            }

        }
    };

    public HomeAppBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings gathers 6 views from roots into an array whose indices the next constructor
        // reads.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 6, includes, viewsWithIds));
    }

    public HomeAppBarBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 4 declares four observed slots, matching indices 0 to 3 below. bindings[0] is the
        // app bar, [1] the toolbar, [4] the back button and [5] the recycler view.
        super(bindingComponent, roots[0]
            , 4
            , (AppBarLayoutBinding) bindings[0]
            , (AppCompatImageButton) bindings[4]
            , (CollapsingToolbarLayout) bindings[1]
            , (RecyclerView) bindings[5]
            );

        // Clears the tags mapBindings used to locate each view, leaving the tags free.
        this.appBarLayout.setTag(null);
        this.backButton.setTag(null);
        this.toolbar.setTag(null);
        this.recyclerView.setTag(null);

        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EmojiTextView) bindings[3];
        this.mboundView3.setTag(null);

        // Stores this binding on the root views so DataBindingUtil can find it again from a view.
        setRootTag(roots);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        // Leaves only bit 0x80 set, so the first executeBindings performs the one-time listener,
        // icon and inset setup along with every refresh.
        invalidateAll();
    }

    /**
     * Reports pending work while any bit is set; for example, after only setHighlighted the value
     * is 0x10, which returns true.
     */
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
            // Assigns rather than ORs. Every mask in executeBindings (0xa2, 0xcd, 0xc1, 0xc4,
            // 0xc8, 0x80, 0x90) contains 0x80, so this one bit refreshes all views.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }


    /**
     * Slot indices used by updateLiveDataRegistration and onFieldChange. The names need not match
     * the contents: slot 1 holds activityViewModel.getLoading(), slot 2 vm.getPremiumText() and
     * slot 3 vm.getPremiumSticky().
     */
    static final int INDEX_VM_APPBARSTATE = 0;
    static final int INDEX_LOADING = 1;
    static final int INDEX_TITLE = 2;
    static final int INDEX_SHOW_LOADING = 3;

    /**
     * Maps a variable id to its setter and returns false for any id this layout does not declare.
     * A value of the wrong type for a known id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setActivityViewModel((HomeActivityViewModel) variable);
        }
        else if (40 == variableId) {
            setHighlighted((java.lang.Boolean) variable);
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
     * Called when the LiveData in slot mLocalFieldId changes. It casts the object to that slot's
     * type and returns whether a rebind is needed; unknown slots return false.
     */
    @Override
    public boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        switch (mLocalFieldId) {
            case INDEX_VM_APPBARSTATE :{
                return onAppBarStateChanged((MutableLiveData<AppBarStateListener.AppBarState>) object, fieldId);
            }
            case INDEX_LOADING :{
                return onLoadingChanged((LiveData<java.lang.Boolean>) object, fieldId);
            }
            case INDEX_TITLE :{
                return onTitleChanged((LiveData<java.lang.Object>) object, fieldId);
            }
            case INDEX_SHOW_LOADING :{
                return onShowLoadingChanged((MutableLiveData<java.lang.Boolean>) object, fieldId);
            }
        }
        return false;
    }

    // Field change handlers; field id 0 stands for any change of the observed value

    public final boolean onAppBarStateChanged(MutableLiveData<AppBarStateListener.AppBarState> vm0AppBarStateState, int fieldId) {
        // Any fieldId other than 0 returns false and schedules nothing. Bit 0x1 is picked up by
        // masks 0xcd and 0xc1 to refresh the app bar state.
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
    public final boolean onLoadingChanged(LiveData<Boolean> activityViewModel0Loading, int fieldId) {
        // Bit 0x2 falls inside mask 0xa2, so the next pass re-reads the loading value and updates
        // mboundView2's visibility.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onTitleChanged(LiveData<java.lang.Object> vm0Title, int fieldId) {
        // Bit 0x4 falls inside mask 0xc4, so only mboundView3's text is recomputed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onShowLoadingChanged(MutableLiveData<java.lang.Boolean> vm0ShowLoading, int fieldId) {
        // Bit 0x8 falls inside mask 0xc8, so only mboundView3's visibility is recomputed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public void setActivityViewModel(@Nullable HomeActivityViewModel ActivityViewModel) {
        // Stores the view model first, then marks bit 0x20 under the lock, notifies property
        // listeners of id 17 and schedules a rebind. 0x20 lies in mask 0xa2, so the loading
        // LiveData is re-read from the new object and its observer moved.
        this.activityViewModel = ActivityViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setHighlighted(@Nullable java.lang.Boolean Highlighted) {
        // Bit 0x10 lies only in mask 0x90, so a new value affects only the recycler view's
        // visibility.
        this.highlighted = Highlighted;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setHomeViewModel(@Nullable HomeViewModel HomeViewModel) {
        // Bit 0x40 lies in mask 0xcd and in each of 0xc1, 0xc4 and 0xc8, so all three
        // HomeViewModel LiveData are re-read and re-registered.
        this.homeViewModel = HomeViewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.homeViewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copies and zeroes dirtyFlags under the lock, so bits set during this pass survive for
        // the next one. Example with flags 0x40: 0x40 & 0xa2 is 0, so loading is skipped; 0xcd and
        // its three sub-masks match, so state, text and sticky are read. The 0x80 and 0x90 blocks
        // are skipped, and the app bar state and mboundView3 are updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are read once into locals so the whole pass works from one snapshot.
        java.lang.Boolean highlighted = this.highlighted;
        HomeActivityViewModel activityViewModel = this.activityViewModel;
        LiveData<Boolean> activityViewModel0Loading = null;
        LiveData<Object> vm0Title = null;
        MutableLiveData<Boolean> vm0ShowLoading = null;
        MutableLiveData<AppBarStateListener.AppBarState> vm0AppBarState = null;
        HomeViewModel vm = this.homeViewModel;
        java.lang.Object vm0TitleGetValue = null;
        java.lang.Boolean vm0ShowLoadingGetValue = null;
        java.lang.Boolean activityViewModel0LoadingValue = null;
        AppBarStateListener.AppBarState vm0AppBarStateGetValue = null;

        // Entered for a loading change (0x2), a new activity view model (0x20) or a full
        // invalidate (0x80).
        if ((dirtyFlags & 0xa2L) != 0) {



                    if (activityViewModel != null) {
                        // read activityViewModel.getLoading()
                        activityViewModel0Loading = activityViewModel.getLoading();
                    }
                    // Points slot 1 at the current LiveData, or at null, which detaches the
                    // observer from any LiveData of an earlier view model.
                    updateLiveDataRegistration(1, activityViewModel0Loading);


                    if (activityViewModel0Loading != null) {
                        // read activityViewModel.getLoading().getValue()
                        activityViewModel0LoadingValue = activityViewModel0Loading.getValue();
                    }
        }
        // 0xcd covers the three HomeViewModel LiveData bits, the homeViewModel bit and
        // invalidate-all. Each inner mask narrows the work to one LiveData so the others are not
        // re-read.
        if ((dirtyFlags & 0xcdL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {
                        if (vm != null) {
                            // read vm.getSheetState()
                            vm0AppBarState = vm.getSheetState();
                        }
                        // After this, value changes of the sheet state come back through
                        // onAppBarStateChanged.
                        updateLiveDataRegistration(0, vm0AppBarState);


                        if (vm0AppBarState != null) {
                            // read vm.getSheetState().getValue()
                            vm0AppBarStateGetValue = vm0AppBarState.getValue();
                        }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                        if (vm != null) {
                            // read vm.getPremiumText()
                            vm0Title = vm.getPremiumText();
                        }
                        // Slot 2 watches the premium text; its changes arrive through
                        // onTitleChanged.
                        updateLiveDataRegistration(2, vm0Title);


                        if (vm0Title != null) {
                            // read vm.getPremiumText().getValue()
                            vm0TitleGetValue = vm0Title.getValue();
                        }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                        if (vm != null) {
                            // read vm.getPremiumSticky()
                            vm0ShowLoading = vm.getPremiumSticky();
                        }
                        // Slot 3 watches the premium sticky flag; its changes arrive through
                        // onShowLoadingChanged.
                        updateLiveDataRegistration(3, vm0ShowLoading);


                        if (vm0ShowLoading != null) {
                            // read vm.getPremiumSticky().getValue()
                            vm0ShowLoadingGetValue = vm0ShowLoading.getValue();
                        }
            }
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // When vm or its LiveData is null, the null state is passed to the adapter unchanged.
            AppBarLayoutBinding.setAppBarState(this.appBarLayout, vm0AppBarStateGetValue);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // One-time wiring, repeated only when invalidateAll runs again: reverse listener, logo
            // icon, back button click, toolbar insets and container click.
            AppBarLayoutBinding.setAppBarStateAttrChanged(this.appBarLayout, appBarStateListener);
            ImageBindingsKt.setButtonIcon(this.backButton, R.drawable.top_logo);
            this.backButton.setOnClickListener(mCallback2);
            ConstraintLayoutBindingAdapter.applyInsets(this.toolbar, false, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
            this.mboundView2.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            // The recycler view's visibility follows highlighted and is refreshed only on a
            // highlighted change or a full invalidate.
            ViewBindingAdaptersKt.setGoneUnless(this.recyclerView, highlighted);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            // The value stays null when activityViewModel or its LiveData is null, and is passed
            // on as is.
            ViewBindingAdaptersKt.setGoneUnless(this.mboundView2, activityViewModel0LoadingValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The title arrives as Object, so the adapter receives whatever the premium text
            // LiveData holds.
            ViewBindingAdaptersKt.bindTextOrResource(this.mboundView3, vm0TitleGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            ViewBindingAdaptersKt.setGoneUnless(this.mboundView3, vm0ShowLoadingGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // activityViewModel
        HomeActivityViewModel activityViewModel = this.activityViewModel;
        // activityViewModel != null
        boolean activityViewModelJavaLangObjectNull = false;
        // homeViewModel
        HomeViewModel homeViewModel = this.homeViewModel;
        // homeViewModel != null
        boolean homeViewModelJavaLangObjectNull1 = false;



        // Chooses the branch by the id given to each ClickListener. Id 1, from mboundView2, calls
        // goPremium and id 2, from the back button, calls showInvite with the clicked view. A null
        // view model makes the click a no-op, and other ids do nothing.
        switch(i) {
            case 1: {

                activityViewModelJavaLangObjectNull = (activityViewModel) != (null);
                if (activityViewModelJavaLangObjectNull) {


                    activityViewModel.goPremium();
                }
                break;
            }
            case 2: {

                homeViewModelJavaLangObjectNull1 = (homeViewModel) != (null);
                if (homeViewModelJavaLangObjectNull1) {


                    homeViewModel.showInvite(view);
                }
                break;
            }
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homeViewModel.appBarState
        flag 1 (0x2L): activityViewModel.loading
        flag 2 (0x4L): homeViewModel.title
        flag 3 (0x8L): homeViewModel.showLoading
        flag 4 (0x10L): highlighted
        flag 5 (0x20L): activityViewModel
        flag 6 (0x40L): homeViewModel
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
