/*
 * Holds the input field and its surrounding text-input layout for a dialog, plus the
 * DialogViewModel they show; binding the model is left to a subclass through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrito.app.ui.feature.dialog.DialogViewModel;

public abstract class DialogBinding3 extends ViewDataBinding {
  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final TextInputLayout inputLayout;

  public DialogViewModel mViewModel;

  public DialogBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText inputText, TextInputLayout inputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputText = inputText;
    this.inputLayout = inputLayout;
  }

  public abstract void setViewModel(@Nullable DialogViewModel viewModel);

  @Nullable
  public DialogViewModel getViewModel() {
    // Returns mViewModel as last assigned, null until a value is stored.
    return mViewModel;
  }
}
