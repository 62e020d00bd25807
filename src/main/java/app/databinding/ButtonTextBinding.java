/*
 * Holds the two views of a button-and-label layout, an action button and a label text view, plus
 * the UploadListViewModel they display; a concrete subclass supplies setViewModel and does the
 * actual binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.cardfeed.UploadListViewModel;

public abstract class ButtonTextBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppCompatTextView label;

  public UploadListViewModel mViewModel;

  public ButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, AppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.label = label;
  }

  public abstract void setViewModel(@Nullable UploadListViewModel viewModel);

  @Nullable
  public UploadListViewModel getViewModel() {
    // Returns the field as it stands, so it is null until something assigns mViewModel.
    return mViewModel;
  }
}
