/*
 * Binds a layout's buttons, avatar and text views to a PublicUserViewModel, using the same
 * dirty-bit scheme as the other generated bindings here. setViewModel and ten LiveData change
 * callbacks only set bits in mDirtyFlags under the object lock. executeBindings then snapshots the
 * bits, re-reads and re-registers each LiveData whose slot bit, view-model bit or invalidate bit
 * is set, and applies the values through binding adapters. Button clicks go through three reusable
 * listener stubs that forward to the view model. The avatar click goes through a ClickListener
 * callback into _internalCallbackOnClick.
 */
package app.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.ixrito.app.net.data.container.Level;
import com.ixrito.app.ui.feature.publicuser.PublicUserViewModel;
import com.ixrito.common.widget.CircularImageView;

import app.binding.ButtonBindingsKt;
import app.binding.ImageBindingsKt;
import app.binding.LevelColorBindingsKt;
import app.binding.ViewBindingAdaptersKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;

public class PublicUserBinding3 extends PublicUserBinding2 implements ClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Views that have ids but no binding expression are located by id and stored at array
        // indices 12 to 14, after the tagged views at 0 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixrito.app.R.id.guideline_left, 12);
        sViewsWithIds.put(com.ixrito.app.R.id.guideline_right, 13);
        sViewsWithIds.put(com.ixrito.app.R.id.snackbar_coordinator, 14);
    }

    /**
     * These are cached per binding and created lazily in executeBindings. Later passes only
     * repoint their value, so the same objects are reused as view model changes.
     */
    public MenuClickListener mMenuClickListener;
    public InfoClickListener mInfoClickListener;
    public ToggleClickListener mToggleClickListener;
    /**
     * Bits 0x1 to 0x200 are LiveData slots 0 to 9 in onFieldChange order, 0x400 is a view model
     * change and 0x800 is a full invalidate. It starts at -1 until the constructor's invalidateAll
     * sets it to 0x800.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final Group userGroup;
    /**
     * Created once in the constructor and attached to the avatar only on a full invalidate pass.
     */
    @Nullable
    public final View.OnClickListener mCallback;

    public PublicUserBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 15 is the size of the resolved view array: indices 0 to 11 come from tagged views and 12
        // to 14 from sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    public PublicUserBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 10 is the number of observable LiveData slots. Index 2 is not passed to the base class;
        // the group at that index is kept in this class's own userGroup field.
        super(bindingComponent, view, 10
                , (MaterialButton) bindings[5]
                , (MaterialButton) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (Guideline) bindings[1]
                , (Guideline) bindings[12]
                , (Guideline) bindings[13]
                , (MaterialButton) bindings[10]
                , (CircularImageView) bindings[3]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[8]
                , (MaterialButton) bindings[9]
                , (MaterialButton) bindings[11]
                , (CoordinatorLayout) bindings[14]
        );
        this.followButton.setTag(null);
        this.blockButton.setTag(null);
        this.contentLayout.setTag(null);
        this.startGuideline.setTag(null);
        // The group is assigned here rather than in the base constructor, so it must be set before
        // the tag clearing and the first executeBindings pass that uses it.
        this.userGroup = (Group) bindings[2];
        this.userGroup.setTag(null);
        this.shareButton.setTag(null);
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.bioText.setTag(null);
        this.statsText.setTag(null);
        this.messageButton.setTag(null);
        this.reportButton.setTag(null);
        // setRootTag attaches this binding to its root view. mCallback must exist before
        // invalidateAll so the first 0x800 pass can install it on the avatar.
        setRootTag(view);
        // listeners
        mCallback = new ClickListener(this, 1);
        // invalidate all pending bindings
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x400 from setViewModel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2048 is 0x800, the bit present in every executeBindings mask, so the next pass
            // rebinds all views and reinstalls the fixed listeners.
            mDirtyFlags = 2048;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 50 is accepted; any other id returns false so the caller knows it was not
        // consumed.
        if (50 == variableId) {
            setViewModel((PublicUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot mapping, by what executeBindings registers: 0 level, 1 upvotesText, 2 uploadsText,
        // 3 hasUser, 4 commentsText, 5 hasBookmark, 6 statusText, 7 imageUri, 8 levelText, 9
        // userName. The handler names do not all match these slots, but each one sets the bit of
        // its slot.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelLevel((LiveData) object, fieldId);
            }
            case 1: {
                return onChangeViewModelUpvotes((LiveData) object, fieldId);
            }
            case 2: {
                return onChangeViewModelUploads((LiveData) object, fieldId);
            }
            case 3: {
                return onChangeViewModelFollowing((LiveData) object, fieldId);
            }
            case 4: {
                return onChangeViewModelComments((LiveData) object, fieldId);
            }
            case 5: {
                return onChangeViewModelVisible((LiveData) object, fieldId);
            }
            case 6: {
                return onChangeViewModelHandle((LiveData) object, fieldId);
            }
            case 7: {
                return onChangeViewModelAvatar((LiveData) object, fieldId);
            }
            case 8: {
                return onChangeViewModelCount((LiveData) object, fieldId);
            }
            case 9: {
                return onChangeViewModelTitle((LiveData) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PublicUserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x400 is in every mask except the 0x800-only block. A new view model therefore
            // re-reads all ten LiveData and rebuilds the button listeners, but does not re-run the
            // guideline or avatar click setup.
            mDirtyFlags |= 0x400;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public final boolean onChangeViewModelFollowing(LiveData<Boolean> data, int fieldId) {
        // As with every handler below, only fieldId 0 sets the slot bit and returns true, which
        // leads to a rebind. Other field ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelAvatar(LiveData<Uri> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelLevel(LiveData<Level> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The view model is read when the click happens, not when it is bound. Before a view model
        // is set, or after it is set to null, avatar clicks do nothing.
        PublicUserViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.showProfileImageDialog();
        }
    }

    public final boolean onChangeViewModelVisible(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelUpvotes(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelComments(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelCount(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelTitle(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelHandle(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelUploads(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes that arrive mid-pass set new bits for
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PublicUserViewModel viewModel = this.mViewModel;

        Level viewModelLevel1 = null;
        Uri viewModelAvatar2 = null;
        String viewModelUserName3 = null;
        String viewModelUploadsText4 = null;
        InfoClickListener viewModelShowInfo = null;
        String viewModelUpvotesText5 = null;
        Boolean viewModelHasBookmark6 = null;
        Integer viewModelLevelText7 = null;
        String viewModelStatusText8 = null;
        MenuClickListener viewModelShowMenu = null;
        ToggleClickListener viewModelToggle = null;
        boolean viewModelHasUserUserGroupAndroidViewViewGONEAndroidViewViewVISIBLE = false;
        String viewModelCommentsText9 = null;

        // 0xc01 = 0x800 | 0x400 | 0x1. For example, if only the level LiveData changes, dirtyFlags
        // is 0x1, and only this block and the level colour step run.
        if ((dirtyFlags & 0xc01L) != 0) {
                    // read viewModel.level
                    LiveData<Level> viewModelLevel = null;
                    if (viewModel != null) {
                        viewModelLevel = viewModel.getLevel();
                    }
                    // Moves observer slot 0 to the current view model's level LiveData. Later
                    // changes then arrive through onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelLevel);


                    if (viewModelLevel != null) {
                        // read viewModel.level.getValue()
                        viewModelLevel1 = viewModelLevel.getValue();
                    }
        }
        if ((dirtyFlags & 0xc02L) != 0) {
                    // read viewModel.upvotesText
                    LiveData<String> viewModelUpvotesText = null;
                    if (viewModel != null) {
                        viewModelUpvotesText = viewModel.getUpvotesText();
                    }
                    updateLiveDataRegistration(1, viewModelUpvotesText);


                    if (viewModelUpvotesText != null) {
                        // read viewModel.upvotesText.getValue()
                        viewModelUpvotesText5 = viewModelUpvotesText.getValue();
                    }
        }
        // With a null view model this block is skipped, and the three listener locals stay null.
        // The buttons below are then given null listeners, so no stub with a null value can be
        // clicked.
        if ((dirtyFlags & 0xc00L) != 0) {
                if (viewModel != null) {
                    // read viewModel::showMenu
                    viewModelShowMenu = mMenuClickListener;
                    // The stub is created on first use and kept in its field. Every later pass
                    // reuses it and only calls setValue.
                    if (viewModelShowMenu == null) {
                        viewModelShowMenu = new MenuClickListener();
                        mMenuClickListener = viewModelShowMenu;
                    }
                    // setValue stores the view model and returns the same stub. The null result
                    // only occurs for a null view model, which this branch excludes.
                    viewModelShowMenu = viewModelShowMenu.setValue(viewModel);
                    // read viewModel::showInfo
                    viewModelShowInfo = mInfoClickListener;
                    if (viewModelShowInfo == null) {
                        viewModelShowInfo = new InfoClickListener();
                        mInfoClickListener = viewModelShowInfo;
                    }
                    viewModelShowInfo = viewModelShowInfo.setValue(viewModel);
                    // read viewModel::toggle
                    viewModelToggle = mToggleClickListener;
                    if (viewModelToggle == null) {
                        viewModelToggle = new ToggleClickListener();
                        mToggleClickListener = viewModelToggle;
                    }
                    viewModelToggle = viewModelToggle.setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0xc04L) != 0) {
                    // read viewModel.uploadsText
                    LiveData<String> viewModelUploadsText = null;
                    if (viewModel != null) {
                        viewModelUploadsText = viewModel.getUploadsText();
                    }
                    updateLiveDataRegistration(2, viewModelUploadsText);


                    if (viewModelUploadsText != null) {
                        // read viewModel.uploadsText.getValue()
                        viewModelUploadsText4 = viewModelUploadsText.getValue();
                    }
        }
        if ((dirtyFlags & 0xc08L) != 0) {
                    // read viewModel.hasUser
                    LiveData<Boolean> viewModelHasUser = null;
                    if (viewModel != null) {
                        viewModelHasUser = viewModel.getHasUser();
                    }
                    updateLiveDataRegistration(3, viewModelHasUser);


                    if (viewModelHasUser != null) {
                        // read viewModel.hasUser.getValue()
                        viewModelHasUserUserGroupAndroidViewViewGONEAndroidViewViewVISIBLE = ViewDataBinding.safeUnbox(viewModelHasUser.getValue());
                    }
        }
        if ((dirtyFlags & 0xc10L) != 0) {
                    // read viewModel.commentsText
                    LiveData<String> viewModelCommentsText = null;
                    if (viewModel != null) {
                        viewModelCommentsText = viewModel.getCommentsText();
                    }
                    updateLiveDataRegistration(4, viewModelCommentsText);


                    if (viewModelCommentsText != null) {
                        // read viewModel.commentsText.getValue()
                        viewModelCommentsText9 = viewModelCommentsText.getValue();
                    }
        }
        if ((dirtyFlags & 0xc20L) != 0) {
                    // read viewModel.hasBookmark
                    LiveData<Boolean> viewModelHasBookmark = null;
                    if (viewModel != null) {
                        viewModelHasBookmark = viewModel.getHasBookmark();
                    }
                    updateLiveDataRegistration(5, viewModelHasBookmark);


                    if (viewModelHasBookmark != null) {
                        // read viewModel.hasBookmark.getValue()
                        viewModelHasBookmark6 = viewModelHasBookmark.getValue();
                    }
        }
        if ((dirtyFlags & 0xc40L) != 0) {
                    // read viewModel.statusText
                    LiveData<String> viewModelStatusText = null;
                    if (viewModel != null) {
                        viewModelStatusText = viewModel.getStatusText();
                    }
                    updateLiveDataRegistration(6, viewModelStatusText);


                    if (viewModelStatusText != null) {
                        // read viewModel.statusText.getValue()
                        viewModelStatusText8 = viewModelStatusText.getValue();
                    }
        }
        if ((dirtyFlags & 0xc80L) != 0) {
                    // read viewModel.imageUri
                    LiveData<Uri> viewModelAvatar = null;
                    if (viewModel != null) {
                        viewModelAvatar = viewModel.getImageUri();
                    }
                    updateLiveDataRegistration(7, viewModelAvatar);


                    if (viewModelAvatar != null) {
                        // read viewModel.imageUri.getValue()
                        viewModelAvatar2 = viewModelAvatar.getValue();
                    }
        }
        if ((dirtyFlags & 0xd00L) != 0) {
                    // read viewModel.levelText
                    LiveData<Integer> viewModelCountText = null;
                    if (viewModel != null) {
                        viewModelCountText = viewModel.getLevelText();
                    }
                    updateLiveDataRegistration(8, viewModelCountText);


                    if (viewModelCountText != null) {
                        // read viewModel.levelText.getValue()
                        viewModelLevelText7 = viewModelCountText.getValue();
                    }
        }
        if ((dirtyFlags & 0xe00L) != 0) {
                    // read viewModel.userName
                    LiveData<String> viewModelUserName = null;
                    if (viewModel != null) {
                        viewModelUserName = viewModel.getUserName();
                    }
                    updateLiveDataRegistration(9, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.getValue()
                        viewModelUserName3 = viewModelUserName.getValue();
                    }
        }
        // The follow button gets the showMenu stub, the block button the toggle stub, and the
        // share, message and report buttons all share the showInfo stub.
        if ((dirtyFlags & 0xc00L) != 0) {

            this.followButton.setOnClickListener(viewModelShowMenu);
            this.blockButton.setOnClickListener(viewModelToggle);
            this.shareButton.setOnClickListener(viewModelShowInfo);
            this.messageButton.setOnClickListener(viewModelShowInfo);
            this.reportButton.setOnClickListener(viewModelShowInfo);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // The block button's checked state follows hasBookmark, which may be null when the
            // view model or its LiveData is null.
            ButtonBindingsKt.setCheckedState(this.blockButton, viewModelHasBookmark6);
        }
        // Runs only on a full invalidate, because neither step depends on the view model.
        if ((dirtyFlags & 0x800L) != 0) {

            ViewBindingAdaptersKt.bindGuidelineBegin(this.startGuideline, java.lang.Boolean.TRUE);
            this.avatarImage.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            ViewBindingAdaptersKt.setVisibleOrInvisible(this.userGroup, viewModelHasUserUserGroupAndroidViewViewGONEAndroidViewViewVISIBLE);
            // The comments setting is read from resources on every pass that reaches this block,
            // alongside the hasUser value.
            ViewBindingAdaptersKt.setCommentButtonVisibility(this.shareButton, this.shareButton.getResources().getBoolean(com.ixrito.app.R.bool.app_setting_allow_comments), viewModelHasUserUserGroupAndroidViewViewGONEAndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // The share button shows commentsText, the message button uploadsText and the report
            // button upvotesText. Each is refreshed only when its own slot bit, 0x400 or 0x800 is
            // set.
            TextViewBindingAdapter.setText(this.shareButton, viewModelCommentsText9);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            ImageBindingsKt.loadAvatar(this.avatarImage, viewModelAvatar2);
        }
        // One level value drives two adapters: a colour on the avatar and a text colour on
        // bioText.
        if ((dirtyFlags & 0xc01L) != 0) {

            LevelColorBindingsKt.setLevelColor(this.avatarImage, viewModelLevel1);
            LevelColorBindingsKt.setLevelTextColor(this.bioText, viewModelLevel1);
        }
        // 0xd00 = 0x800 | 0x400 | 0x100. nameText gets the Integer from getLevelText as a text
        // resource, and the value may be null.
        if ((dirtyFlags & 0xd00L) != 0) {

            ViewBindingAdaptersKt.setTextResource(this.nameText, viewModelLevelText7);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            // bioText shows userName (slot 9, mask 0xe00) and statsText shows statusText (slot 6).
            TextViewBindingAdapter.setText(this.bioText, viewModelUserName3);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            TextViewBindingAdapter.setText(this.statsText, viewModelStatusText8);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            TextViewBindingAdapter.setText(this.messageButton, viewModelUploadsText4);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            TextViewBindingAdapter.setText(this.reportButton, viewModelUpvotesText5);
        }
    }
    // Listener Stub Implementations
    public static class MenuClickListener implements View.OnClickListener {
        /**
         * The view model to forward clicks to. It is set by setValue on each pass where the
         * binding has a non-null view model.
         */
        public PublicUserViewModel value;
        public MenuClickListener setValue(PublicUserViewModel value) {
            this.value = value;
            // Returning null for a null view model lets executeBindings hand that null straight to
            // setOnClickListener. The same pattern holds in the other two stubs.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // No null check here: the stub reaches a button only when value is non-null.
            this.value.showMenu(view);
        }
    }
    public static class InfoClickListener implements View.OnClickListener {
        public PublicUserViewModel value;
        /**
         * Forwards clicks from the share, message and report buttons to showInfo on the stored
         * view model.
         */
        public InfoClickListener setValue(PublicUserViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.showInfo(view);
        }
    }
    public static class ToggleClickListener implements View.OnClickListener {
        public PublicUserViewModel value;
        public ToggleClickListener setValue(PublicUserViewModel value) {
            // Forwards block-button clicks to toggle on the stored view model. It follows the same
            // null-return rule as the other stubs.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.toggle(view);
        }
    }
}
