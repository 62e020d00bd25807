/*
 * Binds the detail layout to a DetailViewHolder user and a DetailViewModel, keeping the views in
 * step with the holder's LiveData values. Setters and LiveData change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object's lock, reads only the values whose bits are set, and pushes them into the views and the
 * included header binding. Clicks on the header space and the action button come through two
 * ClickListener instances, which call _internalCallbackOnClick with source ids 2 and 1. The
 * included header shares this binding's lifecycle owner and is invalidated and executed along with
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import insets.ConstraintLayoutBindingAdapter;
import app.binding.ViewBindingAdaptersKt;
import app.binding.ViewBindingAdaptersKt;
import callback.ClickListener;
import app.ui.detail.DetailViewHolder;

import com.google.android.material.button.MaterialButton;
import com.ixrito.app.R;
import com.ixrito.app.ui.feature.detail.DetailViewModel;
import com.ixrito.common.widget.DetailScrollView;

public class DetailBindingImpl extends DetailContentBinding2 implements ClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots in all; slot 1, the scroll view, hosts the included
        // detail_item_scroll layout, and that layout's binding lands in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
            new String[] {"detail_item_scroll"},
            new int[] {6},
            new int[] {R.layout.detail_item_scroll});
        sViewsWithIds = new SparseIntArray();
        // The guideline takes part in no expression, but registering its id gives it slot 7 so the
        // superclass constructor can receive it.
        sViewsWithIds.put(R.id.guideline_bottom_sheet, 7);
    }
    /**
     * Bit map: 0x1 transition name, 0x2 included header, 0x4 loading, 0x8 visible, 0x10 enabled,
     * 0x20 flag, 0x40 user, 0x80 view model, 0x100 full rebind. It starts as all ones, and the
     * constructor's invalidateAll replaces that with 0x100.
     */
    public long mDirtyFlags = -1L;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback2;
    /**
     * Attached to the action button; clicks reach _internalCallbackOnClick as source id 1.
     */
    @Nullable
    public final View.OnClickListener mCallback1;

    public DetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree and fills an 8-entry array indexed by slot,
        // which the next constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public DetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local observed fields that onFieldChange handles. Each cast must
        // match the slot that the layout and the static block assign.
        super(bindingComponent, root, 6
            , (View) bindings[3]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[4]
            , (MaterialButton) bindings[2]
            , (DetailContentBinding3) bindings[6]
            , (RelativeLayout) bindings[0]
            , (DetailScrollView) bindings[1]
            , (View) bindings[7]
            );
        // Clearing the tags removes the markers that mapBindings used to find each view.
        this.headerSpace.setTag(null);
        this.leftContainer.setTag(null);
        this.rightContainer.setTag(null);
        this.actionButton.setTag(null);
        // Registers the included header as a child binding, so it is rebound and torn down
        // together with this one.
        setContainedBinding(this.includedHeader);
        this.contentLayout.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x100 alone satisfies every mask that executeBindings
                // tests, because each of those masks contains 0x100.
                mDirtyFlags = 0x100L;
        }
        // The header is invalidated as well, so it redraws fully on the same pass.
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x2 from a header change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts as pending for this binding.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 49 and 50 are the same ids that setUser and setViewModel pass to notifyPropertyChanged.
        // Any other id returns false, telling the caller the variable was not applied.
        if (49 == variableId) {
            setUser((DetailViewHolder) variable);
        }
        else if (50 == variableId) {
            setViewModel((DetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Slots 0, 2, 3, 4 and 5
        // hold the user's transition name, loading, visible, enabled and flag LiveData, and slot 1
        // maps to the included header.
        switch (localFieldId) {
            case 0 :
                return onChangeTransitionName((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeDetailInclude((DetailContentBinding3) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelVisible((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelEnabled((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelFlag((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTransitionName(LiveData<String> ViewModelTransitionName, int fieldId) {
        // fieldId 0 means the observed value itself changed. Each handler marks only its own bit,
        // so executeBindings re-reads just that value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDetailInclude(DetailContentBinding3 DetailInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets 0x10 while slot 3 (visible) sets 0x8, so the bit order does not follow the
     * method order.
     */
    public final boolean onChangeViewModelEnabled(LiveData<Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelVisible(LiveData<Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFlag(LiveData<Boolean> ViewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setUser(@Nullable DetailViewHolder User) {
        // 0x40 is part of every mask from 0x141 to 0x160. A new user therefore makes all five
        // LiveData values be re-read and re-registered.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable DetailViewModel ViewModel) {
        // 0x80 only reaches the header's view model. The click handler reads mViewModel when the
        // click happens, not at bind time.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included header observes its LiveData under the same owner.
        includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        // The bits are taken and cleared under the lock, so changes that arrive during the pass
        // set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep a single user and view model for the whole pass, even if the setters
        // run meanwhile.
        DetailViewHolder user = mUser;
        DetailViewModel viewModel = this.mViewModel;
        String userTransitionNameGetValue = null;
        boolean userLoadingGetValue = false;
        boolean userFlagGetValue = false;
        Boolean userVisibleGetValue = null;
        boolean userEnabledGetValue = false;

        // 0x17d is the OR of the five per-value masks below. It skips every LiveData read when
        // only the view model (0x80) or the header bit (0x2) changed.
        if ((dirtyFlags & 0x17dL) != 0) {
            // Example: a new transition name sets 0x1, so 0x141 matches and only this block runs.
            // A new user sets 0x40, and all five blocks run.
            if ((dirtyFlags & 0x141L) != 0) {
                LiveData<String> userTransitionName = null;
                if (user != null) {
                    userTransitionName = user.getTransitionName();
                }
                // Registering even a null LiveData drops any observer still held in slot 0 from
                // the previous user.
                updateLiveDataRegistration(0, userTransitionName);
                if (userTransitionName != null) {
                    userTransitionNameGetValue = userTransitionName.getValue();
                }
            }
            if ((dirtyFlags & 0x144L) != 0) {
                LiveData<Boolean> userLoading = null;
                if (user != null) {
                    userLoading = user.getLoading();
                }
                updateLiveDataRegistration(2, userLoading);
                // safeUnbox turns a missing user, a missing LiveData or an unset value into false.
                userLoadingGetValue = ViewDataBinding.safeUnbox(userLoading != null ? userLoading.getValue() : null);
            }
            if ((dirtyFlags & 0x148L) != 0) {
                LiveData<Boolean> userVisible = null;
                if (user != null) {
                    userVisible = user.getVisible();
                }
                updateLiveDataRegistration(3, userVisible);
                if (userVisible != null) {
                    // Unlike the other flags, visible stays boxed and can reach setGoneUnless as
                    // null.
                    userVisibleGetValue = userVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x150L) != 0) {
                LiveData<Boolean> userEnabled = null;
                if (user != null) {
                    userEnabled = user.getEnabled();
                }
                updateLiveDataRegistration(4, userEnabled);
                userEnabledGetValue = ViewDataBinding.safeUnbox(userEnabled != null ? userEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x160L) != 0) {
                LiveData<Boolean> userFlag = null;
                if (user != null) {
                    userFlag = user.getFlag();
                }
                updateLiveDataRegistration(5, userFlag);
                userFlagGetValue = ViewDataBinding.safeUnbox(userFlag != null ? userFlag.getValue() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x148L) != 0) {
            ViewBindingAdaptersKt.setGoneUnless(this.headerSpace, userVisibleGetValue);
        }
        // The listeners and insets depend on no variable, so they are set only on a full rebind.
        if ((dirtyFlags & 0x100L) != 0) {
            // one-time setup on a full rebind
            this.headerSpace.setOnClickListener(mCallback2);
            this.actionButton.setOnClickListener(mCallback1);
            ConstraintLayoutBindingAdapter.applyInsets(actionButton, false, false, false, false, false, false, false, false, false, true, false, false, false, false, false, false);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            // The left container's state saving follows the user's enabled value, which is false
            // when there is no user.
            this.leftContainer.setSaveEnabled(userEnabledGetValue);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            this.rightContainer.setSaveEnabled(userLoadingGetValue);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // 0x140: the header gets the holder only on a full rebind or a new user, not on
            // changes to the holder's LiveData.
            this.includedHeader.setPreviewModel(user);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.includedHeader.setDetailViewModel(viewModel);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            app.binding.ViewBindingAdaptersKt.setGoneUnless(this.contentLayout, userFlagGetValue);
        }
        // View.setTransitionName exists only from API 21, so older devices skip this step.
        if ((dirtyFlags & 0x141L) != 0 && getBuildSdkInt() >= 21) {
            this.contentLayout.setTransitionName(userTransitionNameGetValue);
        }
        // Runs the header's pending bindings after the variables above have been handed to it.
        executeBindingsOn(includedHeader);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                DetailViewHolder user = mUser;
                if (user != null) {
                    user.openComments();
                }
                break;
            }
            case 1: {
                DetailViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.navigateUp(callbackArg_0);
                }
                break;
            }
        }
    }
}
