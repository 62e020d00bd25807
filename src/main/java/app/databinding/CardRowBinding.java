/*
 * Abstract data-binding base for an ad card row. The constructor receives the five views found in
 * the inflated layout, and two bound variables, an XAdViewHolder and its AdSelectionListener, are
 * exposed through getters while their setters are left abstract. inflate builds the card_row_xad
 * layout through ViewDataBinding.inflateInternal and uses the default binding component unless one
 * is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrito.common.widget.ShapeableRatioImageView;
import com.google.android.material.button.MaterialButton;
import com.ixrito.app.R;
import app.xad.XAdViewHolder;

public abstract class CardRowBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableRatioImageView imageView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppCompatTextView subtitleText;

  // Variables

  public XAdViewHolder cardViewModel;

  public XAdViewHolder.AdSelectionListener listener;

 /**
  * Stores the view references the caller resolved from the layout, while the superclass receives
  * the root and the number of observable local fields it must track.
  */
 public CardRowBinding(Object _bindingComponent, View _root, int _localFieldCount
     , ConstraintLayout rootLayout, ShapeableRatioImageView imageView, AppCompatTextView titleText, MaterialButton actionButton, AppCompatTextView subtitleText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(@Nullable XAdViewHolder viewModel);

  /**
   * Returns the cardViewModel field, so an implementation of setViewModel has to assign that field
   * for this getter to return the new value.
   */
  @Nullable
  public XAdViewHolder getViewModel() {
    return cardViewModel;
  }

  public abstract void setListener(@Nullable XAdViewHolder.AdSelectionListener listener);

  @Nullable
  public XAdViewHolder.AdSelectionListener getListener() {
    return listener;
  }

  @NonNull
  public static CardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (CardRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_row_xad, parent, attachToParent, component);
  }

}
