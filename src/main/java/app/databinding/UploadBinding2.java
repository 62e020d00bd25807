/*
 * Holds the twelve views of an upload screen (cancel and upload buttons, a preview card with its
 * image, status and progress layouts, five text views and a footer layout) along with the
 * UploadViewModel they show; setViewModel is left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.ixrito.app.ui.feature.upload.UploadViewModel;

public abstract class UploadBinding2 extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final MaterialButton uploadButton;

  @NonNull
  public final RelativeLayout statusLayout;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final MaterialCardView previewCard;

  @NonNull
  public final AppCompatImageView previewImage;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView percentText;

  @NonNull
  public final MaterialTextView detailText;

  @NonNull
  public final MaterialTextView sizeText;

  @NonNull
  public final MaterialTextView titleText;

  public UploadViewModel mViewModel;

  public UploadBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cancelButton, AppCompatImageView previewImage, MaterialCardView previewCard,
      MaterialButton uploadButton, RelativeLayout statusLayout, MaterialTextView subtitleText,
      MaterialTextView percentText, MaterialTextView detailText, RelativeLayout progressLayout,
      MaterialTextView sizeText, MaterialTextView titleText, LinearLayout footerLayout) {
    // The views are bound by position in an order that differs from the field declarations; the
    // two buttons, the two RelativeLayouts and the five MaterialTextView parameters share types,
    // so swapping any of them compiles yet puts content in the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.previewImage = previewImage;
    this.previewCard = previewCard;
    this.uploadButton = uploadButton;
    this.statusLayout = statusLayout;
    this.subtitleText = subtitleText;
    this.percentText = percentText;
    this.detailText = detailText;
    this.progressLayout = progressLayout;
    this.sizeText = sizeText;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
  }

  public abstract void setViewModel(@Nullable UploadViewModel viewModel);

  @Nullable
  public UploadViewModel getViewModel() {
    // Returns mViewModel as last stored, null until assigned.
    return mViewModel;
  }
}
