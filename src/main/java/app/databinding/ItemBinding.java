/*
 * Binds a list item layout with an action button, an image and a title view to an
 * UploadListViewModel; subclasses implement setItemModel, while getItemModel just returns
 * mItemModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.cardfeed.UploadListViewModel;

public abstract class ItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView titleView;

  public UploadListViewModel mItemModel;

  /**
   * Views are stored by position: the first is kept as actionButton, the second as imageView and
   * the third as titleView.
   */
  public ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, AppCompatImageView imageView, AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.titleView = titleView;
  }

  public abstract void setItemModel(@Nullable UploadListViewModel itemModel);

  @Nullable
  public UploadListViewModel getItemModel() {
    return mItemModel;
  }
}
