/*
 * Binds the upload screen layout to an UploadViewModel and a NavController, and drives an included
 * upload_intro binding. Seven LiveData values from the model are observed in slots 0 to 6. Each
 * change, like a new model, a new NavController or a full invalidation, only sets a bit in
 * mDirtyFlags, and executeBindings then reads and clears the bits and updates the app bar, image,
 * buttons and backdrop. The app bar state is bound both ways: executeBindings pushes the model's
 * sheet state into the app bar, and appStateCallback writes the app bar's state back into that
 * LiveData.
 */
package app.databinding;

import androidx.navigation.NavController;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.ixrito.app.ui.binding.AppBarLayoutBinding;
import com.ixrito.app.ui.feature.upload.UploadViewModel;

import app.billing.AppBarStateListener;
import app.binding.ViewBindingAdaptersKt;
import app.util2.CombinedLiveData;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import insets.ConstraintLayoutBindingAdapter;

public class UploadBinding extends FragmentUploadBinding implements ClickListener.ClickCallback {
  /**
   * Sized for the same 11 slots that mapBindings fills; slot 10 is the included layout, which the
   * constructor reads as uploadIntroBinding.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // the upload_intro layout is included at index 10 inside the view at index 8
    sIncludes.setIncludes(8, new String[] {"upload_intro"}, new int[] {10}, new int[] {com.ixrito.app.R.layout.upload_intro});
    sViewsWithIds = null;
  }

  // writes the app bar state back into the view model (two-way binding)
  public InverseBindingListener appStateCallback = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Takes the app bar's current state and writes it only when both the model and its
      // sheet-state LiveData exist; otherwise the change is dropped. If that LiveData is the one
      // registered in slot 0, the write comes back through onFieldChange as bit 0x1 and is pushed
      // to the app bar on the next pass.
      AppBarStateListener.AppBarState appBarState = AppBarLayoutBinding.getLastState2(appBarLayout);
      UploadViewModel upload = UploadBinding.this.viewModel;
      boolean viewModelJavaLangObjectNull = (upload) != null;
      if (viewModelJavaLangObjectNull) {
        MutableLiveData<AppBarStateListener.AppBarState> appStateGetAppStateJavaLangObject = upload.getSheetState();

        boolean appStateJavaLangObjectNull = (appStateGetAppStateJavaLangObject) != null;
        if (appStateJavaLangObjectNull) {
          appStateGetAppStateJavaLangObject.setValue(appBarState);
        }
      }
    }
  };

  /**
   * Bits 0x1 to 0x40 follow LiveData slots 0 to 6 (sheet state, upload button visibility, button
   * enabled, mediator state, thumbnail, selected uri, fab label). 0x80 marks a new NavController,
   * 0x100 a new model and 0x200 a full rebind. The -1 start sets all bits until the constructor's
   * invalidateAll.
   */
  public long mDirtyFlags = -1;

  @NonNull
  public final AppCompatImageView backdropImage;

  @Nullable
  public final UploadBinding2 uploadIntroBinding;

  @Nullable
  public final View.OnClickListener mCallback3;

  @Nullable
  public final View.OnClickListener mCallback2;

  @Nullable
  public final View.OnClickListener mCallback1;

  @Nullable
  public final View.OnClickListener mCallback4;

  public UploadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included upload_intro binding also keeps this binding reported as
    // pending.
    if (uploadIntroBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 512 is 0x200, which every fetch mask and the setup step include, so the next pass
            // refetches all seven values and reattaches listeners. The included binding is
            // invalidated separately because it keeps its own flags.
            mDirtyFlags = 512;
    }
    uploadIntroBinding.invalidateAll();
    requestRebind();
  }

  public final boolean onChangeAppBarState(MutableLiveData<AppBarStateListener.AppBarState> ObservableField, int fieldId) {
    // Like the six handlers below, only fieldId 0 marks the slot dirty and returns true; other ids
    // change nothing.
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
  public final boolean onChangeImageUri(MutableLiveData<Uri> ObservableField, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
        return true;
      }
    }
    return false;
  }
  public final boolean onChangeTitle(LiveData<String> ObservableField, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
        return true;
      }
    }
    return false;
  }
  public final boolean onChangeBitmap(LiveData<Bitmap> ObservableField, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
        return true;
      }
    }
    return false;
  }
  public final boolean onChangeFlagA(LiveData<Boolean> ObservableBoolean, int fieldId) {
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
  public final boolean onChangeFlagB(LiveData<Boolean> ObservableBoolean, int fieldId) {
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
  public final boolean onChangeProgress(CombinedLiveData<Integer, UploadViewModel.UploadState2, Boolean> CombinedLiveData, int fieldId) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case casts the object to the LiveData type registered in that slot and sets that slot's
    // bit; for example, slot 5, the selected uri, sets 0x20.
    switch (localFieldId) {
      case 0 :
        return onChangeAppBarState((MutableLiveData<AppBarStateListener.AppBarState>) object, fieldId);
      case 1 :
        return onChangeFlagB((LiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeFlagA((LiveData<Boolean>) object, fieldId);
      case 3 :
        return onChangeProgress((CombinedLiveData<Integer, UploadViewModel.UploadState2, Boolean>) object, fieldId);
      case 4 :
        return onChangeBitmap((LiveData<Bitmap>) object, fieldId);
      case 5 :
        return onChangeImageUri((MutableLiveData<Uri>) object, fieldId);
      case 6 :
        return onChangeTitle((LiveData<String>) object, fieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Forwarded so the included binding observes its LiveData with the same lifecycle as this one.
    super.setLifecycleOwner(lifecycleOwner);
    this.uploadIntroBinding.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  public void setNavController(@Nullable NavController navController) {
    // Bit 0x80 is outside the 0x37f fetch mask and no apply step tests it, so a new NavController
    // changes no views here. The field is read only when the leftButton click arrives.
    this.navController = navController;
    synchronized(this) {
        mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable UploadViewModel ViewModel) {
    // Bit 0x100 is in every fetch mask and in the 0x300 step, so a new model refetches all seven
    // LiveData and is passed on to the included binding.
    this.viewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(50);
    super.requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        UploadViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.showUploadDialog();
        }
        break;
      }
      case 2: {
        UploadViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.resetSelection();
        }
        break;
      }
      case 3: {
        NavController navController = this.navController;
        if (navController != null) {
          navController.navigateUp();
        }
        break;
      }
      case 4: {
        UploadViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.onUploadClicked();
        }
        break;
      }
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock lets a change that lands during this pass set a new bit
    // for the next pass instead of being wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    UploadViewModel viewModel = this.viewModel;
    AppBarStateListener.AppBarState appBarState = null;
    Boolean showUploadButton = null;
    Boolean buttonEnabled = null;
    Boolean mediatorState = null;
    Bitmap thumbnail = null;
    boolean hasSelection = false;
    String fabLabel = null;

    // 0x37f covers bits 0x1 to 0x40, the model bit 0x100 and the full-rebind bit 0x200, leaving
    // out only the NavController bit 0x80.
    if ((dirtyFlags & 0x37fL) != 0) {
        if ((dirtyFlags & 0x301L) != 0) {
            MutableLiveData<AppBarStateListener.AppBarState> sheetState = null;
            if (viewModel != null) {
                sheetState = viewModel.getSheetState();
            }
            updateLiveDataRegistration(0, sheetState);
            if (sheetState != null) {
                appBarState = sheetState.getValue();
            }
        }
        if ((dirtyFlags & 0x302L) != 0) {
            LiveData<Boolean> showUploadButtonData = null;
            if (viewModel != null) {
                showUploadButtonData = viewModel.getShowUploadButton();
            }
            updateLiveDataRegistration(1, showUploadButtonData);
            if (showUploadButtonData != null) {
                showUploadButton = showUploadButtonData.getValue();
            }
        }
        if ((dirtyFlags & 0x304L) != 0) {
            LiveData<Boolean> buttonEnabledData = null;
            if (viewModel != null) {
                buttonEnabledData = viewModel.getButtonEnabled();
            }
            updateLiveDataRegistration(2, buttonEnabledData);
            if (buttonEnabledData != null) {
                buttonEnabled = buttonEnabledData.getValue();
            }
        }
        if ((dirtyFlags & 0x308L) != 0) {
            LiveData mediatorStateData = null;
            if (viewModel != null) {
                mediatorStateData = viewModel.getMediatorState();
            }
            updateLiveDataRegistration(3, mediatorStateData);
            if (mediatorStateData != null) {
                mediatorState = (Boolean) mediatorStateData.getValue();
            }
        }
        if ((dirtyFlags & 0x310L) != 0) {
            LiveData<Bitmap> thumbnailData = null;
            if (viewModel != null) {
                thumbnailData = viewModel.getThumbnail();
            }
            updateLiveDataRegistration(4, thumbnailData);
            if (thumbnailData != null) {
                thumbnail = thumbnailData.getValue();
            }
        }
        if ((dirtyFlags & 0x320L) != 0) {
            LiveData selectedUri = null;
            if (viewModel != null) {
                selectedUri = viewModel.getSelectedUri();
            }
            updateLiveDataRegistration(5, selectedUri);
            // True only when the model supplies a selected-uri LiveData whose value is non-null;
            // with no model, no LiveData or no uri yet, it stays false.
            hasSelection = (selectedUri != null ? (Uri) selectedUri.getValue() : null) != null;
        }
        if ((dirtyFlags & 0x340L) != 0) {
            LiveData<String> fabLabelData = null;
            if (viewModel != null) {
                fabLabelData = viewModel.getFabLabel();
            }
            updateLiveDataRegistration(6, fabLabelData);
            if (fabLabelData != null) {
                fabLabel = fabLabelData.getValue();
            }
        }
    }

    if ((dirtyFlags & 0x301L) != 0) {
        // Pushes the model's sheet state into the app bar; appBarState stays null when the model
        // or its LiveData is absent.
        AppBarLayoutBinding.setAppBarState(this.appBarLayout, appBarState);
    }
    // Full-rebind-only setup hooks appStateCallback to the app bar so its changes flow back to the
    // model. It attaches click listeners to four views and applies the same applyInsets flag
    // pattern to leftButton, rightButton and toolbar.
    if ((dirtyFlags & 0x200L) != 0) {
        AppBarLayoutBinding.setAppBarStateAttrChanged(this.appBarLayout, appStateCallback);
        this.leftButton.setOnClickListener(mCallback3);
        ConstraintLayoutBindingAdapter.applyInsets(this.leftButton, false, false, false, false, false, false, false, false, false, true, false, false, false, false, false, false);
        this.rightButton.setOnClickListener(mCallback2);
        ConstraintLayoutBindingAdapter.applyInsets(this.rightButton, false, false, false, false, false, false, false, false, false, true, false, false, false, false, false, false);
        this.floatingButton.setOnClickListener(mCallback4);
        this.collapsingToolbar.setOnClickListener(mCallback1);
        ConstraintLayoutBindingAdapter.applyInsets(this.toolbar, false, false, false, false, false, false, false, false, false, true, false, false, false, false, false, false);
    }
    if ((dirtyFlags & 0x310L) != 0) {
        ViewBindingAdaptersKt.setBitmap(this.imageView, thumbnail);
    }
    if ((dirtyFlags & 0x320L) != 0) {
        // hasSelection drives two views: once a uri is chosen, both setGoneUnless and
        // setExtendedToggle get true, and clearing the selection sends false to both.
        ViewBindingAdaptersKt.setGoneUnless(this.imageView, hasSelection);
        ViewBindingAdaptersKt.setExtendedToggle(this.floatingButton, hasSelection);
    }
    if ((dirtyFlags & 0x304L) != 0) {
        ViewBindingAdaptersKt.setGoneUnless(this.rightButton, buttonEnabled);
    }
    if ((dirtyFlags & 0x302L) != 0) {
        // The floating button is written by three steps, each on its own bit: visibility here from
        // showUploadButton, its label from fabLabel, and the toggle from hasSelection above.
        ViewBindingAdaptersKt.setGoneUnless(this.floatingButton, showUploadButton);
    }
    if ((dirtyFlags & 0x340L) != 0) {
        TextViewBindingAdapter.setText(this.floatingButton, fabLabel);
    }
    if ((dirtyFlags & 0x308L) != 0) {
        ViewBindingAdaptersKt.setGoneUnless(this.backdropImage, mediatorState);
    }
    if ((dirtyFlags & 0x300L) != 0) {
        // Only a new model or a full rebind passes the model to the included binding; value
        // changes alone leave it untouched.
        this.uploadIntroBinding.setViewModel(viewModel);
    }
    // Runs on every pass regardless of the flags, so pending work in the included binding is
    // flushed together with this one.
    ViewDataBinding.executeBindingsOn(uploadIntroBinding);
  }

  public UploadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 7 is the number of observed LiveData slots; views come from fixed array indexes, with index
    // 4 kept here as backdropImage and index 10 as the included binding.
    super(bindingComponent, root, 7
        , (AppBarLayoutBinding) bindings[1]
        , (AppCompatImageView) bindings[3]
        , (MaterialButton) bindings[6]
        , (MaterialButton) bindings[5]
        , (ExtendedFloatingActionButton) bindings[9]
        , (CollapsingToolbarLayout) bindings[2]
        , (CoordinatorLayout) bindings[0]
        , (NestedScrollView) bindings[8]
        , (Toolbar) bindings[7]
        );
    this.appBarLayout.setTag(null);
    this.imageView.setTag(null);
    this.leftButton.setTag(null);
    this.rightButton.setTag(null);
    this.floatingButton.setTag(null);
    this.collapsingToolbar.setTag(null);
    this.coordinatorLayout.setTag(null);
    this.backdropImage = (AppCompatImageView) bindings[4];
    this.backdropImage.setTag(null);
    this.uploadIntroBinding = (UploadBinding2) bindings[10];
    setContainedBinding(this.uploadIntroBinding);
    this.scrollView.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    mCallback3 = new ClickListener(this, 3);
    mCallback2 = new ClickListener(this, 2);
    mCallback1 = new ClickListener(this, 1);
    mCallback4 = new ClickListener(this, 4);
    invalidateAll();
  }
}
