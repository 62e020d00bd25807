/*
 * Binds a card layout to an XAdSnackbar view model by observing six LiveData values from it and
 * copying changed values into the image, buttons and text views. A new model, invalidateAll or
 * onFieldChange only sets bits in mDirtyFlags. executeBindings later reads and clears those bits
 * under the same lock and updates just the views whose bits are set. Clicks on the action and
 * secondary buttons come back through _internalCallbackOnClick and are forwarded to the current
 * model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixrito.common.widget.ShapeableRatioImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.xad.XAdSnackbar;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import app.binding.ImageBindingsKt;
import app.binding.ViewBindingAdaptersKt;

public class ProgressCardBinding extends ProfileCardBinding implements ClickListener.ClickCallback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to array slots 6 to 10 of the 11 that mapBindings fills; the constructor reads
   * those slots as the four guidelines and the progress indicator.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.ixrito.app.R.id.guide_start, 6);
    sViewsWithIds.put(com.ixrito.app.R.id.guide_end, 7);
    sViewsWithIds.put(com.ixrito.app.R.id.guide_bottom, 8);
    sViewsWithIds.put(com.ixrito.app.R.id.guide_top, 9);
    sViewsWithIds.put(com.ixrito.app.R.id.indicator, 10);
  }

  /**
   * Bits 0x1 to 0x20 follow LiveData slots 0 to 5 (hasHeader, body, header, positive, icon,
   * dismissible), 0x40 marks a new view model and 0x80 a full rebind. Starting at -1 sets every
   * bit until the constructor's invalidateAll narrows it to 0x80.
   */
  public long mDirtyFlags = -1;

  @NonNull
  public final CardView mboundView0;

  @Nullable
  public final View.OnClickListener mCallback10;

  @Nullable
  public final View.OnClickListener mCallback9;

  public ProgressCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, including one left only by a view model change.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Only bit 0x80 is set, but every mask in executeBindings includes 0x80, so the next
            // pass refetches all six values and reapplies the one-time setup.
            mDirtyFlags = 128;
    }
    requestRebind();
  }

  /**
   * Only fieldId 0 marks the slot dirty and returns true; any other id returns false and leaves
   * the flags alone. The five handlers below follow the same pattern, each with its own bit.
   */
  public final boolean onChangeProgress(LiveData<Boolean> ObservableBoolean, int fieldId) {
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
  public final boolean onChangeSubtitle(MutableLiveData<String> ObservableField, int fieldId) {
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
  public final boolean onChangeChecked(MutableLiveData<Boolean> ObservableBoolean, int fieldId) {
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
  public final boolean onChangeTitle(MutableLiveData<String> ObservableField, int fieldId) {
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
  public final boolean onChangeDescription(MutableLiveData<String> ObservableField, int fieldId) {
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
  public final boolean onChangeCaption(MutableLiveData<String> ObservableField, int fieldId) {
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
      // Returns false for every variable id, so this binding takes its model only through
      // setViewModel.
      boolean variableSet = true;
      variableSet = false;
          return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the first argument of updateLiveDataRegistration in executeBindings: slot
    // 0 is hasHeader, 1 body, 2 header, 3 positive, 4 icon and 5 dismissible.
    switch (localFieldId) {
      case 0 :
        return onChangeProgress((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeSubtitle((MutableLiveData<String>) object, fieldId);
      case 2 :
        return onChangeTitle((MutableLiveData<String>) object, fieldId);
      case 3 :
        return onChangeCaption((MutableLiveData<String>) object, fieldId);
      case 4 :
        return onChangeDescription((MutableLiveData<String>) object, fieldId);
      case 5 :
        return onChangeChecked((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable XAdSnackbar ViewModel) {
    // Bit 0x40 appears in all six fetch masks, so a new model causes every LiveData to be looked
    // up and registered again on the next pass.
    this.viewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        XAdSnackbar viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.onPrimaryClicked();
        }
        break;
      }
      case 2: {
        XAdSnackbar viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.dismissSnackbar();
        }
        break;
      }
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the flags together under the lock means a change arriving during this
    // pass sets a fresh bit for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    XAdSnackbar viewModel = this.viewModel;
    Boolean dismissible = null;
    Boolean hasHeader = null;
    String body = null;
    String header = null;
    String positive = null;
    String icon = null;

    if ((dirtyFlags & 0xffL) != 0) {
        // Each mask is one value bit plus 0x40 and 0x80. For example, 0xc1 is 0x80, 0x40 and 0x1,
        // so hasHeader is refetched on a full rebind, on a new model, or on a change to slot 0
        // alone.
        if ((dirtyFlags & 0xc1L) != 0) {
            LiveData<Boolean> hasHeaderData = null;
            if (viewModel != null) {
                hasHeaderData = viewModel.getHasHeader();
            }
            // Registration happens even when the LiveData is null, so slot 0 tracks whatever
            // LiveData the current model supplies, including none, and the value then stays null.
            updateLiveDataRegistration(0, hasHeaderData);
            if (hasHeaderData != null) {
                hasHeader = hasHeaderData.getValue();
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            LiveData bodyData = null;
            if (viewModel != null) {
                bodyData = viewModel.getBody();
            }
            updateLiveDataRegistration(1, bodyData);
            if (bodyData != null) {
                body = (String) bodyData.getValue();
            }
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            LiveData headerData = null;
            if (viewModel != null) {
                headerData = viewModel.getHeader();
            }
            updateLiveDataRegistration(2, headerData);
            if (headerData != null) {
                header = (String) headerData.getValue();
            }
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            LiveData positiveData = null;
            if (viewModel != null) {
                positiveData = viewModel.getPositive();
            }
            updateLiveDataRegistration(3, positiveData);
            if (positiveData != null) {
                positive = (String) positiveData.getValue();
            }
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            LiveData iconData = null;
            if (viewModel != null) {
                iconData = viewModel.getIcon();
            }
            updateLiveDataRegistration(4, iconData);
            if (iconData != null) {
                icon = (String) iconData.getValue();
            }
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            LiveData dismissibleData = null;
            if (viewModel != null) {
                dismissibleData = viewModel.getDismissible();
            }
            updateLiveDataRegistration(5, dismissibleData);
            if (dismissibleData != null) {
                dismissible = (Boolean) dismissibleData.getValue();
            }
        }
    }

    // Runs only on a full rebind: it gives the image a fixed 1.0 aspect ratio and attaches the
    // click listeners once rather than on every change.
    if ((dirtyFlags & 0x80L) != 0) {
        this.imageView.setAspectRatio(1.0f);
        this.actionButton.setOnClickListener(mCallback10);
        this.secondaryButton.setOnClickListener(mCallback9);
    }
    // Each apply step reuses the mask of its fetch step, so a view is touched only when its own
    // source was refetched, and a null value is passed on unchanged.
    if ((dirtyFlags & 0xd0L) != 0) {
        ImageBindingsKt.setRatioImageUrl(this.imageView, icon);
    }
    if ((dirtyFlags & 0xe0L) != 0) {
        ViewBindingAdaptersKt.setGoneUnless(this.actionButton, dismissible);
    }
    if ((dirtyFlags & 0xc8L) != 0) {
        TextViewBindingAdapter.setText(this.secondaryButton, positive);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
        TextViewBindingAdapter.setText(this.titleText, body);
    }
    if ((dirtyFlags & 0xc4L) != 0) {
        TextViewBindingAdapter.setText(this.subtitleText, header);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
        ViewBindingAdaptersKt.setGoneUnless(this.subtitleText, hasHeader);
    }
  }

  public ProgressCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 6 as the count of observed fields, one per LiveData slot 0 to 5, and hands the views
    // to the superclass by array index.
    super(bindingComponent, root, 6
        , (ShapeableRatioImageView) bindings[1]
        , (MaterialButton) bindings[5]
        , (MaterialButton) bindings[4]
        , (Guideline) bindings[8]
        , (Guideline) bindings[7]
        , (Guideline) bindings[6]
        , (Guideline) bindings[9]
        , (LinearProgressIndicator) bindings[10]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[2]
        );
    this.imageView.setTag(null);
    this.actionButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.mboundView0 = (CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    // Each listener carries the number _internalCallbackOnClick switches on: 2 for mCallback10 and
    // 1 for mCallback9.
    mCallback10 = new ClickListener(this, 2);
    mCallback9 = new ClickListener(this, 1);
    invalidateAll();
  }
}
