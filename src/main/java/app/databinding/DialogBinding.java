/*
 * Holds typed references to the dialog layout's views: four barriers, three guidelines, four
 * buttons, an image, a nested DialogBinding3, an icon frame and two text views. It also holds the
 * Dialog and DialogViewModel variables. A subclass supplies the views through the constructor and
 * implements the two setters, while the getters only read mDialog and mViewModel. The static
 * inflate overloads inflate the dialog layout and return it cast to this type; the three-argument
 * form delegates to the four-argument one with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.ixrito.common.widget.ShapeableRatioImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.ixrito.app.ui.feature.dialog.Dialog;
import com.ixrito.app.ui.feature.dialog.DialogViewModel;

public abstract class DialogBinding extends ViewDataBinding {
  @NonNull
  public final Barrier firstBarrier;

  @NonNull
  public final Barrier secondBarrier;

  @NonNull
  public final Barrier thirdBarrier;

  @NonNull
  public final Barrier fourthBarrier;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton primaryButtonAlt;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton secondaryButtonAlt;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final Guideline thirdGuideline;

  @NonNull
  public final ShapeableRatioImageView image;

  @NonNull
  public final DialogBinding3 dialogInclude;

  @NonNull
  public final FrameLayout iconLayout;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView messageText;

  /**
   * Read by getDialog; this class never writes it, so it is null until a subclass or other code
   * assigns it.
   */
  public Dialog mDialog;

  public DialogViewModel mViewModel;

  /**
   * Views are taken strictly by position, so a subclass must pass them in this order. Parameter
   * names differ from the fields: firstButton through fourthButton land in primaryButton,
   * primaryButtonAlt, secondaryButton and secondaryButtonAlt, rootLayout lands in constraintLayout
   * and container in iconLayout.
   */
  public DialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier firstBarrier, Barrier secondBarrier, Barrier thirdBarrier, Barrier fourthBarrier,
      MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton,
      MaterialButton fourthButton, ConstraintLayout rootLayout, Guideline firstGuideline,
      Guideline secondGuideline, Guideline thirdGuideline, ShapeableRatioImageView image,
      DialogBinding3 dialogInclude, FrameLayout container, MaterialTextView titleText,
      MaterialTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstBarrier = firstBarrier;
    this.secondBarrier = secondBarrier;
    this.thirdBarrier = thirdBarrier;
    this.fourthBarrier = fourthBarrier;
    this.primaryButton = firstButton;
    this.primaryButtonAlt = secondButton;
    this.secondaryButton = thirdButton;
    this.secondaryButtonAlt = fourthButton;
    this.constraintLayout = rootLayout;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.thirdGuideline = thirdGuideline;
    this.image = image;
    this.dialogInclude = dialogInclude;
    this.iconLayout = container;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  public abstract void setDialog(@Nullable Dialog dialog);

  @Nullable
  public Dialog getDialog() {
    return mDialog;
  }

  public abstract void setViewModel(@Nullable DialogViewModel viewModel);

  @Nullable
  public DialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers without a component of their own need
    // not pass one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the dialog layout inflates to a DialogBinding; the inflated view is
    // attached to root only when attachToRoot is true.
    return (DialogBinding)ViewDataBinding.inflateInternal(inflater, com.ixrito.app.R.layout.dialog, root, attachToRoot, component);
  }
}
