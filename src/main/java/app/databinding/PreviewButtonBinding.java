/*
 * Declares a button and a preview image view for a layout bound to one DetailViewHolder variable.
 * A subclass implements setPreviewModel; the getter returns mPreviewModel, which stays null until
 * a subclass assigns it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.ixrito.common.widget.PreviewImageView;
import app.ui.detail.DetailViewHolder;

public abstract class PreviewButtonBinding extends ViewDataBinding {
  public DetailViewHolder mPreviewModel;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final PreviewImageView previewImage;

  /**
   * Only stores the two views; _localFieldCount goes unchanged to ViewDataBinding.
   */
  public PreviewButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, PreviewImageView previewImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.previewImage = previewImage;
  }

  public abstract void setPreviewModel(@Nullable DetailViewHolder previewModel);

  @Nullable
  public DetailViewHolder getPreviewModel() {
    return mPreviewModel;
  }
}
