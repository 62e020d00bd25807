/*
 * Binds the home toolbar layout to a home model and a home activity model. It shows or hides the
 * premium container, sets and shows the premium text, keeps the app bar state in step with the
 * home model in both directions, and routes two taps to model actions. Setters and LiveData
 * changes set bits in mDirtyFlags and request a rebind. executeBindings later snapshots and clears
 * those bits, re-reads and re-registers only the LiveData whose bits are set, and pushes the
 * values to the views. Bit 0x40 marks a full refresh and drives the one-time setup of listeners,
 * icon and insets.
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

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ixrito.app.BR;
import com.ixrito.app.R;
import com.ixrito.app.ui.binding.AppBarLayoutBinding;
import com.ixrito.app.ui.feature.home.HomeViewModel;
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel;
import com.ixrito.common.widget.EmojiTextView;

import app.billing.AppBarStateListener;
import app.binding.ImageBindingsKt;
import app.binding.ViewBindingAdaptersKt;
import callback.ClickListener;
import insets.ConstraintLayoutBindingAdapter;

public class HomeToolbarBinding extends ActivityHomeBinding2 implements ClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The tab layout is found by id rather than by binding marker, and it lands in slot 5 of
        // the six-slot bindings array passed to the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sliding_tabs, 5);
    }
    // views
    @NonNull
    public final LinearLayout mboundView1;
    @NonNull
    public final EmojiTextView mboundView2;
    // variables
    public long mDirtyFlags = -1L;
    /**
     * Installed on the app bar in the 0x40 branch of executeBindings. Nothing is stored when the
     * home model or its sheetState LiveData is null.
     */
    public InverseBindingListener mPropertyChangedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the app bar's current state back to the home view model
            AppBarStateListener.AppBarState sheetState = AppBarLayoutBinding.getLastState2(appBarLayout);
            if (mHomeViewModel != null) {
                MutableLiveData<AppBarStateListener.AppBarState> homeViewModelGetSheetState = mHomeViewModel.getSheetState();
                if (homeViewModelGetSheetState != null) {
                    homeViewModelGetSheetState.setValue(sheetState);
                }
            }
        }
    };
    /**
     * Tap handler with id 1 for the premium container, mboundView1. mCallback2, with id 2, serves
     * the menu button.
     */
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;

    public HomeToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Maps the six bound views from the roots array. The other constructor assumes slots 0 to
        // 5 hold the types it casts to.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }
    public HomeToolbarBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 4
            , (AppBarLayoutBinding) bindings[0]
            , (AppCompatImageButton) bindings[4]
            , (CollapsingToolbarLayout) bindings[1]
            , (TabLayout) bindings[5]
            );
        this.appBarLayout.setTag(null);
        this.menuButton.setTag(null);
        this.collapsingToolbar.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EmojiTextView) bindings[3];
        this.mboundView2.setTag(null);
        setRootTag(roots);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        // Sets bit 0x40 and schedules a rebind, so the first executeBindings does the one-time
        // setup.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only the full-refresh bit remains. That is enough
                // because 0x40 is in every mask executeBindings tests, so it already forces all
                // branches.
                mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public void setHomeActivityViewModel(@Nullable HomeActivityViewModel HomeActivityViewModel) {
        this.mHomeActivityViewModel = HomeActivityViewModel;
        synchronized(this) {
            // Bit 0x10 is part of the 0x52 mask, so a new activity model leads to showDerived
            // being re-read and re-observed.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setHomeViewModel(@Nullable HomeViewModel HomeViewModel) {
        this.mHomeViewModel = HomeViewModel;
        synchronized(this) {
            // Bit 0x20 belongs to the 0x61, 0x64 and 0x68 masks. A new home model therefore
            // re-reads sheetState, premiumText and premiumSticky and moves their observers to the
            // new LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.homeViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 17 selects the activity model and BR.homeViewModel selects the home model.
        // Any other id returns false, which tells the caller the variable is not part of this
        // layout.
        if (17 == variableId) {
            setHomeActivityViewModel((HomeActivityViewModel) variable);
        }
        else if (BR.homeViewModel == variableId) {
            setHomeViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot given to updateLiveDataRegistration: 0 sheet state, 1
        // showDerived, 2 premium text, 3 premium sticky. Unknown slots report no change.
        switch (localFieldId) {
        case 0 :
            return onChangeHomeAppBarState((MutableLiveData<AppBarStateListener.AppBarState>) object, fieldId);
        case 1 :
            return onChangeHomeActivityViewModelShowDerived((LiveData<Boolean>) object, fieldId);
        case 2 :
            return onChangeHomeStatePremiumText((LiveData<Object>) object, fieldId);
        case 3 :
            return onChangeHomeStatePremiumSticky((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeHomeAppBarState(MutableLiveData<AppBarStateListener.AppBarState> HomeAppBarState, int fieldId) {
        // Only field id 0 marks the binding dirty and returns true. Other ids leave the flags
        // alone and return false, and the three handlers below follow the same rule.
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
    public final boolean onChangeHomeActivityViewModelShowDerived(LiveData<Boolean> HomeActivityViewModelShowDerived, int fieldId) {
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
    public final boolean onChangeHomeStatePremiumText(LiveData<Object> HomeStatePremiumText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeHomeStatePremiumSticky(MutableLiveData<Boolean> HomeStatePremiumSticky, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes that arrive while views are
            // updated set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeActivityViewModel homeActivityViewModel = mHomeActivityViewModel;
        HomeViewModel homeViewModel = mHomeViewModel;
        LiveData<Boolean> homeActivityViewModelShowDerived = null;
        Boolean homeActivityViewModelShowDerivedGetValue = null;
        LiveData<AppBarStateListener.AppBarState> homeViewModelHomeAppBarState = null;
        AppBarStateListener.AppBarState homeViewModelHomeAppBarStateGetValue = null;
        LiveData<Object> homeViewModelHomeStatePremiumText = null;
        Object homeViewModelHomeStatePremiumTextGetValue = null;
        LiveData<Boolean> homeViewModelHomeStatePremiumSticky = null;
        Boolean homeViewModelHomeStatePremiumStickyGetValue = null;

        // Runs when showDerived fired (0x2), the activity model changed (0x10) or a full refresh
        // is pending (0x40).
        if ((dirtyFlags & 0x52L) != 0) {

                if (homeActivityViewModel != null) {
                    // read homeActivityViewModel.showDerived
                    homeActivityViewModelShowDerived = homeActivityViewModel.getShowDerived();
                }
            // Points observer slot 1 at the current LiveData; null clears the slot when there is
            // no model.
            updateLiveDataRegistration(1, homeActivityViewModelShowDerived);


            if (homeActivityViewModelShowDerived != null) {
                // read homeActivityViewModel.showDerived.getValue()
                homeActivityViewModelShowDerivedGetValue = homeActivityViewModelShowDerived.getValue();
            }
        }
        // Example: a sheetState change sets only 0x1. That bit matches 0x61 but not 0x52, 0x64 or
        // 0x68, so only this read and the matching setAppBarState below run.
        if ((dirtyFlags & 0x61L) != 0) {

                if (homeViewModel != null) {
                    // read homeViewModel.sheetState
                    homeViewModelHomeAppBarState = homeViewModel.getSheetState();
                }
            updateLiveDataRegistration(0, homeViewModelHomeAppBarState);


            if (homeViewModelHomeAppBarState != null) {
                // read homeViewModel.sheetState.getValue()
                homeViewModelHomeAppBarStateGetValue = homeViewModelHomeAppBarState.getValue();
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {

                if (homeViewModel != null) {
                    // read homeViewModel.premiumText
                    homeViewModelHomeStatePremiumText = homeViewModel.getPremiumText();
                }
            updateLiveDataRegistration(2, homeViewModelHomeStatePremiumText);


            if (homeViewModelHomeStatePremiumText != null) {
                // read homeViewModel.premiumText.getValue()
                homeViewModelHomeStatePremiumTextGetValue = homeViewModelHomeStatePremiumText.getValue();
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {

                if (homeViewModel != null) {
                    // read homeViewModel.premiumSticky
                    homeViewModelHomeStatePremiumSticky = homeViewModel.getPremiumSticky();
                }
            updateLiveDataRegistration(3, homeViewModelHomeStatePremiumSticky);


            if (homeViewModelHomeStatePremiumSticky != null) {
                // read homeViewModel.premiumSticky.getValue()
                homeViewModelHomeStatePremiumStickyGetValue = homeViewModelHomeStatePremiumSticky.getValue();
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {

                AppBarLayoutBinding.setAppBarState(this.appBarLayout, homeViewModelHomeAppBarStateGetValue);
        }
        // 0x40 is set only by the initial flags or by invalidateAll, so this setup runs once per
        // full refresh and not on each LiveData change.
        if ((dirtyFlags & 0x40L) != 0) {

                // Lets app bar state changes flow back into the home model's sheetState through
                // mPropertyChangedCallback.
                AppBarLayoutBinding.setAppBarStateAttrChanged(this.appBarLayout, mPropertyChangedCallback);
                ImageBindingsKt.setButtonIcon(this.menuButton, R.drawable.top_logo);
            this.menuButton.setOnClickListener(mCallback2);
                ConstraintLayoutBindingAdapter.applyInsets(this.collapsingToolbar, false, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x52L) != 0) {

                // Visibility of the premium container follows showDerived. The value is null when
                // the activity model or its LiveData is missing.
                ViewBindingAdaptersKt.setGoneUnless(this.mboundView1, homeActivityViewModelShowDerivedGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

                ViewBindingAdaptersKt.bindTextOrResource(this.mboundView2, homeViewModelHomeStatePremiumTextGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

                // The premium text view's visibility follows premiumSticky; its text was set just
                // before, in the 0x64 branch.
                ViewBindingAdaptersKt.setGoneUnless(this.mboundView2, homeViewModelHomeStatePremiumStickyGetValue);
        }
    }

    // callback impls
    public final void _internalCallbackOnClick1(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        HomeActivityViewModel homeActivityViewModel = mHomeActivityViewModel;

        // A tap on the premium container calls goPremium only when an activity model is set;
        // otherwise it is ignored.
        if ((homeActivityViewModel) != (null)) {
            homeActivityViewModel.goPremium();
        }
    }
    public final void _internalCallbackOnClick2(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        HomeViewModel homeViewModel = mHomeViewModel;

        // A tap on the menu button passes the tapped view to showInvite. It is ignored when no
        // home model is set.
        if ((homeViewModel) != (null)) {
            homeViewModel.showInvite(callbackArg_0);
        }
    }
// Listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // The source ids match those given to the ClickListener instances in the constructor. An
        // unknown id does nothing.
        switch(sourceId) {
            case 1: {
                _internalCallbackOnClick1(sourceId, callbackArg);
                break;
            }
            case 2: {
                _internalCallbackOnClick2(sourceId, callbackArg);
                break;
            }
        }
    }
}
