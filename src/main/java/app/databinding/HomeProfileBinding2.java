/*
 * Binds a profile header to a HomeProfileViewModel. Ten LiveData from the model drive the text,
 * visibility, tint and motion state of fourteen bound views, and eleven click listeners plus one
 * long-click listener forward taps to the model. Each LiveData has a local field slot from 0 to 9
 * and a dirty bit from 0x1 to 0x200. When one emits, onFieldChange sets its bit, and
 * executeBindings re-reads and re-observes only the slots whose masks match, then pushes each
 * value to its views. setViewModel (0x400) and invalidateAll (0x800) are part of every slot mask,
 * but listeners and the fixed layout adapters are applied only on the 0x800 pass.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.ImageBindingsKt;
import app.binding.LevelColorBindingsKt;
import app.binding.ViewBindingAdaptersKt;
import callback.ClickListener;
import callback.ViewLongClickListener;
import app.util2.CombinedLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ixrito.app.net.data.container.Level;
import com.ixrito.app.ui.feature.home.profile.HomeProfileViewModel;
import com.ixrito.common.widget.CircularImageView;

public class HomeProfileBinding2 extends ProfileHeaderBinding implements ViewLongClickListener.LongClickCallback, ClickListener.ClickCallback  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * 0x1 to 0x200 follow local fields 0 to 9 (see onFieldChange), 0x400 is the view model and
     * 0x800 is a full rebind. The field starts at -1 until invalidateAll replaces it with 0x800.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public final View.OnLongClickListener mLongClickCallback;
    @Nullable
    public final View.OnClickListener mClickCallback10;
    @Nullable
    public final View.OnClickListener mClickCallback5;
    /**
     * Ids 3, 4 and 7 all end in onEditProfileClick; they are attached to userNameText, bioText and
     * editButton.
     */
    @Nullable
    public final View.OnClickListener mClickCallback3;
    @Nullable
    public final View.OnClickListener mClickCallback11;
    @Nullable
    public final View.OnClickListener mClickCallback6;
    @Nullable
    public final View.OnClickListener mClickCallback4;
    @Nullable
    public final View.OnClickListener mClickCallback7;
    @Nullable
    public final View.OnClickListener mClickCallback1;
    @Nullable
    public final View.OnClickListener mClickCallback9;
    @Nullable
    public final View.OnClickListener mClickCallback8;

    static {
        // Indices 14 to 20 come after the fourteen bound views at 0 to 13, and match the
        // constructor arguments cast from bindings[14] to bindings[20].
        sViewsWithIds.put(com.ixrito.app.R.id.guideline_left, 14);
        sViewsWithIds.put(com.ixrito.app.R.id.guideline_right, 15);
        sViewsWithIds.put(com.ixrito.app.R.id.upload_indicator, 16);
        sViewsWithIds.put(com.ixrito.app.R.id.loading_profile, 17);
        sViewsWithIds.put(com.ixrito.app.R.id.logged_out_layout, 18);
        sViewsWithIds.put(com.ixrito.app.R.id.error_layout, 19);
        sViewsWithIds.put(com.ixrito.app.R.id.snackbar_coordinator, 20);
    }

    public HomeProfileBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the bound views at 0 to 13 plus the seven views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public HomeProfileBinding2(DataBindingComponent bindingComponent,  View root, Object[] bindings) {
        // 10 is the number of LiveData slots the base class tracks. The views are handed over in
        // the order the base constructor takes them, each picked by its array index rather than in
        // index order.
        super(bindingComponent, root, 10
            , (MaterialButton) bindings[12]
            , (MaterialButton) bindings[10]
            , (MaterialButton) bindings[8]
            , (MaterialButton) bindings[7]
            , (MaterialButton) bindings[13]
            , (MaterialButton) bindings[9]
            , (MotionLayout) bindings[0]
            , (LinearLayout) bindings[19]
            , (Guideline) bindings[1]
            , (Guideline) bindings[14]
            , (Guideline) bindings[15]
            , (CircularProgressIndicator) bindings[17]
            , (LinearLayout) bindings[18]
            , (CircularImageView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (CoordinatorLayout) bindings[20]
            , (CircularProgressIndicator) bindings[16]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[11]
            );
        // Clears the view tags of the fourteen bound views at indices 0 to 13; the views found by
        // id at 14 to 20 are left as they are.
        this.followButton.setTag(null);
        this.messageButton.setTag(null);
        this.shareButton.setTag(null);
        this.blockButton.setTag(null);
        this.reportButton.setTag(null);
        this.editButton.setTag(null);
        this.profileMotionLayout.setTag(null);
        this.startGuideline.setTag(null);
        this.avatarView.setTag(null);
        this.nameText.setTag(null);
        this.userNameText.setTag(null);
        this.bioText.setTag(null);
        this.followersText.setTag(null);
        this.followingText.setTag(null);
        setRootTag(root);
        // listeners
        mLongClickCallback = new ViewLongClickListener(this, 2);
        mClickCallback10 = new ClickListener(this, 10);
        mClickCallback5 = new ClickListener(this, 5);
        mClickCallback3 = new ClickListener(this, 3);
        mClickCallback11 = new ClickListener(this, 11);
        mClickCallback6 = new ClickListener(this, 6);
        mClickCallback4 = new ClickListener(this, 4);
        mClickCallback7 = new ClickListener(this, 7);
        mClickCallback1 = new ClickListener(this, 1);
        mClickCallback9 = new ClickListener(this, 9);
        mClickCallback8 = new ClickListener(this, 8);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them; 0x800 alone is enough because
                // every mask tested in executeBindings contains it.
                mDirtyFlags = 0x800L;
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
            setViewModel((HomeProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateLiveDataRegistration, and each case
        // casts to that slot's LiveData type. An id outside 0 to 9 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLevel((LiveData<Level>) object, fieldId);
            case 1 :
                return onChangeViewModelName((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelCount((LiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelBadge((LiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelSubtitle((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelLoggedOut((LiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelMessage((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeViewModelStatus((LiveData<String>) object, fieldId);
            case 9 :
                return onChangeViewModelPair((CombinedLiveData<String, String, String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelLevel(LiveData<Level> ViewModelLevel, int fieldId) {
        // fieldId 0 marks a change of the whole observed value, which is how a LiveData emission
        // arrives. Only then is the bit set and true returned, reporting that a rebind is needed;
        // other fieldIds return false and leave the flags alone. This handler serves slot 0, which
        // holds getLevel().
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelName(LiveData<String> ViewModelName, int fieldId) {
        // Slot 1, which holds getRow1Text(); sets 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCount(LiveData<Integer> ViewModelCount, int fieldId) {
        // Slot 2, which holds getRow2Total(); sets 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelBadge(LiveData<Integer> ViewModelBadge, int fieldId) {
        // Slot 3, which holds getBadge(); sets 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSubtitle(LiveData<String> ViewModelSubtitle, int fieldId) {
        // Slot 4, which holds getRow1Subtitle(); sets 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
        // Slot 5, which holds isLoading(); sets 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLoggedOut(LiveData<Boolean> ViewModelLoggedOut, int fieldId) {
        // Slot 6, which holds getMessageButtonVisible(); sets 0x40.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelMessage(MutableLiveData<String> ViewModelMessage, int fieldId) {
        // Slot 7, which holds getMessage(); sets 0x80.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelStatus(LiveData<String> ViewModelStatus, int fieldId) {
        // Slot 8, which holds getName(); sets 0x100.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPair(CombinedLiveData<String, String, String> ViewModelPair, int fieldId) {
        // Slot 9, which holds getAvatarUrl(); sets 0x200.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x400, which every slot mask includes, so the next q() re-reads all ten LiveData from
     * the new model. The listener block (0x800) is not rerun. Click handlers read this.mViewModel
     * at click time, so they follow the new model anyway. Null is accepted, and every slot value
     * then becomes null.
     */
    @Override
    public void setViewModel(@Nullable HomeProfileViewModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means an emission that arrives during
            // this pass sets its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        HomeProfileViewModel viewModel = this.mViewModel;
        // Each value stays null unless its slot's read block runs below.
        Level viewModelLevelValue = null;
        String viewModelRow1TextValue = null;
        Integer viewModelRow2TotalValue = null;
        Integer viewModelBadgeValue = null;
        String viewModelRow1SubtitleValue = null;
        Boolean viewModelLoadingValue = null;
        Boolean viewModelMessageButtonVisibleValue = null;
        String viewModelMessageValue = null;
        String viewModelNameValue = null;
        String viewModelAvatarUrlValue = null;

        // 0xfff covers all twelve bits, so the read section is skipped when no bit is set.
        if ((dirtyFlags & 0xfffL) != 0) {
            // 0xc01 is the view model (0x400), a full rebind (0x800) or slot 0. Each read block
            // asks the current model for its LiveData, re-registers the slot (a null model or a
            // null LiveData drops the previous observer) and reads the value, which is itself null
            // if nothing has been set yet.
            if ((dirtyFlags & 0xc01L) != 0) {
                LiveData<Level> viewModelLevel = null;
                if (viewModel != null) {
                    // read viewModel.getLevel()
                    viewModelLevel = viewModel.getLevel();
                }
                updateLiveDataRegistration(0, viewModelLevel);
                if (viewModelLevel != null) {
                    viewModelLevelValue = viewModelLevel.getValue();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                LiveData<String> viewModelRow1Text = null;
                if (viewModel != null) {
                    // read viewModel.getRow1Text()
                    viewModelRow1Text = viewModel.getRow1Text();
                }
                updateLiveDataRegistration(1, viewModelRow1Text);
                if (viewModelRow1Text != null) {
                    viewModelRow1TextValue = viewModelRow1Text.getValue();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                LiveData<Integer> viewModelRow2Total = null;
                if (viewModel != null) {
                    // read viewModel.getRow2Total()
                    viewModelRow2Total = viewModel.getRow2Total();
                }
                updateLiveDataRegistration(2, viewModelRow2Total);
                if (viewModelRow2Total != null) {
                    viewModelRow2TotalValue = viewModelRow2Total.getValue();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                LiveData<Integer> viewModelBadge = null;
                if (viewModel != null) {
                    // read viewModel.getBadge()
                    viewModelBadge = viewModel.getBadge();
                }
                updateLiveDataRegistration(3, viewModelBadge);
                if (viewModelBadge != null) {
                    viewModelBadgeValue = viewModelBadge.getValue();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                LiveData<String> viewModelRow1Subtitle = null;
                if (viewModel != null) {
                    // read viewModel.getRow1Subtitle()
                    viewModelRow1Subtitle = viewModel.getRow1Subtitle();
                }
                updateLiveDataRegistration(4, viewModelRow1Subtitle);
                if (viewModelRow1Subtitle != null) {
                    viewModelRow1SubtitleValue = viewModelRow1Subtitle.getValue();
                }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                LiveData<Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.isLoading()
                    viewModelLoading = viewModel.isLoading();
                }
                updateLiveDataRegistration(5, viewModelLoading);
                if (viewModelLoading != null) {
                    viewModelLoadingValue = viewModelLoading.getValue();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                LiveData<Boolean> viewModelMessageButtonVisible = null;
                if (viewModel != null) {
                    // read viewModel.getMessageButtonVisible()
                    viewModelMessageButtonVisible = viewModel.getMessageButtonVisible();
                }
                updateLiveDataRegistration(6, viewModelMessageButtonVisible);
                if (viewModelMessageButtonVisible != null) {
                    viewModelMessageButtonVisibleValue = viewModelMessageButtonVisible.getValue();
                }
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                // The LiveData here is used without a type argument, and its value is cast to
                // String.
                LiveData viewModelMessage = null;
                if (viewModel != null) {
                    // read viewModel.getMessage()
                    viewModelMessage = viewModel.getMessage();
                }
                updateLiveDataRegistration(7, viewModelMessage);
                if (viewModelMessage != null) {
                    viewModelMessageValue = (String) viewModelMessage.getValue();
                }
            }
            // 0xd00 is 0x400, 0x800 or 0x100: slot 8, which onChangeViewModelStatus marks and
            // which holds getName().
            if ((dirtyFlags & 0xd00L) != 0) {
                LiveData<String> viewModelName = null;
                if (viewModel != null) {
                    // read viewModel.getName()
                    viewModelName = viewModel.getName();
                }
                updateLiveDataRegistration(8, viewModelName);
                if (viewModelName != null) {
                    viewModelNameValue = viewModelName.getValue();
                }
            }
            // 0xe00 is 0x400, 0x800 or 0x200: slot 9, which onChangeViewModelPair marks and which
            // holds getAvatarUrl().
            if ((dirtyFlags & 0xe00L) != 0) {
                LiveData viewModelAvatarUrl = null;
                if (viewModel != null) {
                    // read viewModel.getAvatarUrl()
                    viewModelAvatarUrl = viewModel.getAvatarUrl();
                }
                updateLiveDataRegistration(9, viewModelAvatarUrl);
                if (viewModelAvatarUrl != null) {
                    viewModelAvatarUrlValue = (String) viewModelAvatarUrl.getValue();
                }
            }
        }
        // Listeners and the two fixed adapters on the motion layout and the guideline run only on
        // a full pass, never on setViewModel alone.
        if ((dirtyFlags & 0x800L) != 0) {
            this.followButton.setOnClickListener(mClickCallback10);
            this.messageButton.setOnClickListener(mClickCallback8);
            this.shareButton.setOnClickListener(mClickCallback6);
            this.blockButton.setOnClickListener(mClickCallback5);
            this.reportButton.setOnClickListener(mClickCallback11);
            this.editButton.setOnClickListener(mClickCallback7);
            ViewBindingAdaptersKt.bindInsetMinHeight(this.profileMotionLayout, Boolean.TRUE);
            ViewBindingAdaptersKt.bindGuidelineBeginMotion(this.startGuideline, Boolean.TRUE);
            this.avatarView.setOnClickListener(mClickCallback1);
            this.avatarView.setOnLongClickListener(mLongClickCallback);
            this.userNameText.setOnClickListener(mClickCallback3);
            this.bioText.setOnClickListener(mClickCallback4);
            this.followingText.setOnClickListener(mClickCallback9);
        }
        // Each apply block uses the same mask as its read block, so a value left null because its
        // slot was not read is never written to a view. For example, slot 6 emits, the flags
        // become 0x40, and 0x40 & 0xc40 both reads getMessageButtonVisible() and passes the value
        // to setGoneUnless for messageButton, while every other block is skipped.
        if ((dirtyFlags & 0xc40L) != 0) {
            ViewBindingAdaptersKt.setGoneUnless(this.messageButton, viewModelMessageButtonVisibleValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            // shareButton's visibility is driven by the isLoading() value from slot 5.
            ViewBindingAdaptersKt.setGoneUnless(this.shareButton, viewModelLoadingValue);
        }
        // One Level value feeds three adapters: editButton's tint, the avatar's colour and
        // userNameText's text colour.
        if ((dirtyFlags & 0xc01L) != 0) {
            ViewBindingAdaptersKt.bindLevelTint(this.editButton, viewModelLevelValue);
            LevelColorBindingsKt.setLevelColor(this.avatarView, viewModelLevelValue);
            LevelColorBindingsKt.setLevelTextColor(this.userNameText, viewModelLevelValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            // The getRow2Total() value from slot 2 sets profileMotionLayout's transition state.
            ViewBindingAdaptersKt.bindTransitionToState(this.profileMotionLayout, viewModelRow2TotalValue);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            ImageBindingsKt.setAvatarUrl(this.avatarView, viewModelAvatarUrlValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // The Integer from getBadge() in slot 3 goes to setTextResource on nameText.
            ViewBindingAdaptersKt.setTextResource(this.nameText, viewModelBadgeValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            TextViewBindingAdapter.setText(this.userNameText, viewModelRow1SubtitleValue);
        }
        // bioText shows the getName() value, followersText the getMessage() value, and
        // followingText the getRow1Text() value.
        if ((dirtyFlags & 0xd00L) != 0) {
            TextViewBindingAdapter.setText(this.bioText, viewModelNameValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            TextViewBindingAdapter.setText(this.followersText, viewModelMessageValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            TextViewBindingAdapter.setText(this.followingText, viewModelRow1TextValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each case reads mViewModel at click time and does nothing while it is null. Source id 2
        // belongs to the long-click listener, so it never arrives here.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                HomeProfileViewModel viewModel = this.mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onAvatarClick();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                HomeProfileViewModel viewModel = this.mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onEditProfileClick();
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                HomeProfileViewModel viewModel = this.mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onEditProfileClick();
                }
                break;
            }
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                HomeProfileViewModel viewModel = this.mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onBlockClick();
                }
                break;
            }
            case 6: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                HomeProfileViewModel viewModel = this.mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onShareClick();
                }
                break;
            }
            case 7: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                HomeProfileViewModel viewModel = this.mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onEditProfileClick();
                }
                break;
            }
            case 8: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                HomeProfileViewModel viewModel = this.mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onMessageClick();
                }
                break;
            }
            case 9: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                HomeProfileViewModel viewModel = this.mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onFollowingClick();
                }
                break;
            }
            case 10: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                HomeProfileViewModel viewModel = this.mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onFollowClick();
                }
                break;
            }
            case 11: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                HomeProfileViewModel viewModel = this.mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onReportClick();
                }
                break;
            }
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        HomeProfileViewModel viewModel = this.mViewModel;
        // viewModel.onAvatarLongClick()
        boolean viewModelOnAvatarLongClick = false;

        // Returns the model's answer as the long-click result; with no model it returns false,
        // which reports the long click as not handled.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModelOnAvatarLongClick = viewModel.onAvatarLongClick();
        }
        return viewModelOnAvatarLongClick;
    }
}
