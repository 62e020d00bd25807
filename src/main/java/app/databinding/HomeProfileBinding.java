/*
 * Concrete generated binding for the home profile layout that pushes two LiveData values onto
 * views: the home model's sheet state goes into the app bar, and the profile model's tab
 * visibility sets the tab layout's mode. The two model setters and the LiveData change callbacks
 * OR bits into mDirtyFlags. executeBindings later swaps the flags out under the lock and updates
 * only the views whose bits are set. An inverse listener writes the app bar's state back into the
 * home model's sheet state, giving a two-way binding.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrito.app.R;

public class HomeProfileBinding extends app.databinding.HomeProfileFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views without a binding expression are found by id, and the values 4 and 5 are their
        // slots in the array that mapBindings returns.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.collapsing_toolbar, 4);
        sViewsWithIds.put(R.id.placeholder_content_profile, 5);
    }

    public HomeProfileBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public HomeProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The local field count 2 matches the two LiveData objects observed under ids 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
                , (com.ixrito.app.ui.binding.AppBarLayoutBinding) bindings[1]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[5]
                , (com.google.android.material.tabs.TabLayout) bindings[3]
        );
        // Clears the binding tags on the views that mapBindings located by tag, now that the array
        // is built.
        appBar.setTag(null);
        coordinator.setTag(null);
        contentContainer.setTag(null);
        tabLayout.setTag(null);
        setRootTag(root);
        // Marks a full pass, so the first executeBindings also installs the inverse listener and
        // the minimum-height adapter.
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them, because bit 0x20 alone satisfies every
            // mask in executeBindings (0x3b, 0x29, 0x32 and 0x20 all include it).
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 30 and 50 select the profile and home models; any other id returns false
        // and stores nothing.
        if (30 == variableId) {
            setProfileModel((com.ixrito.app.ui.feature.home.profile.HomeProfileViewModel) variable);
        }
        else if (50 == variableId) {
            setHomeModel((com.ixrito.app.ui.feature.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateLiveDataRegistration calls: 0 is the sheet state and 1
        // is the tab visibility.
        switch (localFieldId) {
            case 0 :
                return onChangeAppBarState(((androidx.lifecycle.MutableLiveData<app.billing.AppBarStateListener.AppBarState>) object), fieldId);
            case 1 :
                return onChangeTabMode(((androidx.lifecycle.LiveData<java.lang.Integer>) object), fieldId);
        }
        return false;
    }

    @Override
    public void setActivityModel(@Nullable com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel ActivityModel) {
        // Only stores the field; no dirty bit is set and executeBindings never reads it.
        this.activityModel = ActivityModel;
    }

    @Override
    public void setProfileModel(@Nullable com.ixrito.app.ui.feature.home.profile.HomeProfileViewModel ProfileModel) {
        this.profileModel = ProfileModel;
        synchronized (this) {
            // Bit 0x10 falls in masks 0x3b and 0x32, so only the tab mode is re-read and
            // reapplied.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setHomeModel(@Nullable com.ixrito.app.ui.feature.home.HomeViewModel HomeModel) {
        this.homeModel = HomeModel;
        synchronized (this) {
            // Bit 0x8 falls in masks 0x3b and 0x29 but not 0x32, so the sheet state is re-read and
            // the tab layout is left alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public final boolean onChangeTabMode(androidx.lifecycle.LiveData<java.lang.Integer> LiveData, int fieldId) {
        // fieldId 0 means the LiveData's value itself changed; bit 0x2 then re-runs only the tab
        // mode branch.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeAppBarState(androidx.lifecycle.MutableLiveData<app.billing.AppBarStateListener.AppBarState> LiveData, int fieldId) {
        // Bit 0x1 re-reads the sheet state and reapplies it to the app bar.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int ProfileModelTabModeValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> ProfileModelTabMode = null;
        synchronized (this) {
            // Copying and clearing the flags under the lock lets changes that arrive during this
            // pass set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<app.billing.AppBarStateListener.AppBarState> HomeModelAppBarState = null;
        app.billing.AppBarStateListener.AppBarState HomeModelAppBarStateValue = null;
        com.ixrito.app.ui.feature.home.HomeViewModel HomeModel = homeModel;
        com.ixrito.app.ui.feature.home.profile.HomeProfileViewModel ProfileModel = profileModel;

        // 0x3b is the union of every bit that leads to a LiveData read. For example, flags 0x8
        // pass here and pass 0x29, but they fail 0x32.
        if ((dirtyFlags & 0x3bL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {

                    if (HomeModel != null) {
                        // read HomeModel.sheetState
                        HomeModelAppBarState = HomeModel.getSheetState();
                    }
                    // Re-registers local field 0 on the current LiveData and drops any earlier
                    // one; with a null model it is left unregistered.
                    updateLiveDataRegistration(0, HomeModelAppBarState);


                    if (HomeModelAppBarState != null) {
                        // read HomeModel.sheetState.getValue()
                        HomeModelAppBarStateValue = HomeModelAppBarState.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (ProfileModel != null) {
                        // read ProfileModel.tabVisibility
                        ProfileModelTabMode = ProfileModel.getTabVisibility();
                    }
                    updateLiveDataRegistration(1, ProfileModelTabMode);


                    // A null LiveData or a null value leaves the mode at 0, because safeUnbox maps
                    // a null Integer to 0, and TabLayout treats 0 as scrollable mode.
                    if (ProfileModelTabMode != null) {
                        // read ProfileModel.tabVisibility.getValue()
                        ProfileModelTabModeValue = ViewDataBinding.safeUnbox(ProfileModelTabMode.getValue());
                    }
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {

            com.ixrito.app.ui.binding.AppBarLayoutBinding.setAppBarState(this.appBar, HomeModelAppBarStateValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Installed only on full invalidation (0x20), so the listener is set once per
            // invalidateAll rather than on every value change.
            com.ixrito.app.ui.binding.AppBarLayoutBinding.setAppBarStateAttrChanged(this.appBar, appBarStateListener);
            app.binding.ViewBindingAdaptersKt.bindInsetMinimumHeight(this.contentContainer, java.lang.Boolean.TRUE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.tabLayout.setTabMode(ProfileModelTabModeValue);
        }
    }
    // writes the app bar state back into the home model
    public androidx.databinding.InverseBindingListener appBarStateListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // HomeModel.sheetState
            androidx.lifecycle.MutableLiveData<app.billing.AppBarStateListener.AppBarState> HomeModelAppBarState = null;
            // HomeModel
            com.ixrito.app.ui.feature.home.HomeViewModel HomeModel = homeModel;
            // HomeModel != null
            boolean HomeModelJavaLangObjectNull = false;
            // AppBarLayoutBinding.getLastState2(appBar)
            app.billing.AppBarStateListener.AppBarState appBarStateGetLastStateOfAppBar = null;
            // HomeModel.sheetState != null
            boolean appBarStateJavaLangObjectNull = false;



            // Reads the app bar's current state before checking the model, so the value is taken
            // even when it is then discarded.
            appBarStateGetLastStateOfAppBar = com.ixrito.app.ui.binding.AppBarLayoutBinding.getLastState2(HomeProfileBinding.this.appBar);
            HomeModelJavaLangObjectNull = (HomeModel) != (null);
            if (HomeModelJavaLangObjectNull) {




                HomeModelAppBarState = HomeModel.getSheetState();
                if (HomeModelAppBarState != null) {
                    appBarStateJavaLangObjectNull = true;
                }
            }
            // Writes back only when both the home model and its sheet state exist. While that
            // LiveData is observed, setting its value flags bit 0x1 and the state is reapplied to
            // the app bar on the next pass.
            if (appBarStateJavaLangObjectNull) {


                HomeModelAppBarState.setValue(appBarStateGetLastStateOfAppBar);
            }
        }
    };
// dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
