/*
 * Abstract data-binding base for a card layout made of an image, two buttons, four guidelines, a
 * linear progress indicator and two text views, bound to an XAdSnackbar variable. The constructor
 * stores the views passed in by a concrete subclass, the getter reads the viewModel field, and
 * setViewModel is left abstract for that subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.ixrito.common.widget.ShapeableRatioImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import app.xad.XAdSnackbar;

public abstract class ProfileCardBinding extends ViewDataBinding {

  @NonNull
  public final ShapeableRatioImageView imageView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  // Variables

  public XAdSnackbar viewModel;

 /**
  * The parameter order must match what the subclass passes. The two MaterialButtons, the four
  * Guidelines and the two text views share types, so a swap would compile but bind the wrong view.
  */
 public ProfileCardBinding(Object _bindingComponent, View _root, int _localFieldCount
     , ShapeableRatioImageView imageView, MaterialButton actionButton, MaterialButton secondaryButton, Guideline startGuideline, Guideline endGuideline, Guideline topGuideline, Guideline bottomGuideline, LinearProgressIndicator progressIndicator, AppCompatTextView titleText, AppCompatTextView subtitleText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.actionButton = actionButton;
    this.secondaryButton = secondaryButton;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.progressIndicator = progressIndicator;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * getViewModel reads the viewModel field, so an implementation has to assign it for the getter
   * to return the new value.
   */
  public abstract void setViewModel(@Nullable XAdSnackbar viewModel);

  @Nullable
  public XAdSnackbar getViewModel() {
    return viewModel;
  }

}
