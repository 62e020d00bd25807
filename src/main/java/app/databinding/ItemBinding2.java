/*
 * Holds the eleven views of a comment-detail item (three action buttons, a more button, name, body
 * and time text, the content layout, an image, an icon and a user avatar) together with the
 * CommentDetailHolder they show; a subclass provides setItem to bind them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrito.common.widget.ShapeableRatioImageView;
import com.google.android.material.button.MaterialButton;
import com.ixrito.common.widget.CircularImageView;
import com.ixrito.common.widget.EmojiTextView;

import app.ui.detail.CommentDetailHolder;

public abstract class ItemBinding2 extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton1;

  @NonNull
  public final MaterialButton actionButton2;

  @NonNull
  public final MaterialButton actionButton3;

  @NonNull
  public final ShapeableRatioImageView avatarImage;

  @NonNull
  public final EmojiTextView bodyText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final MaterialButton moreButton;

  @NonNull
  public final EmojiTextView nameText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final CircularImageView userAvatar;

  public CommentDetailHolder mItem;

  public ItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton1, MaterialButton actionButton2, MaterialButton actionButton3,
      EmojiTextView nameText, ConstraintLayout contentLayout, ShapeableRatioImageView avatarImage,
      CircularImageView userAvatar, AppCompatTextView timeText, EmojiTextView bodyText,
      AppCompatImageView iconImage, MaterialButton moreButton) {
    // Views arrive positionally in an order unlike the field declarations; several share a type,
    // such as the three action buttons or nameText and bodyText, so a caller that swaps two of
    // them still compiles but wires the wrong views.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton1 = actionButton1;
    this.actionButton2 = actionButton2;
    this.actionButton3 = actionButton3;
    this.nameText = nameText;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.userAvatar = userAvatar;
    this.timeText = timeText;
    this.bodyText = bodyText;
    this.iconImage = iconImage;
    this.moreButton = moreButton;
  }

  public abstract void setItem(@Nullable CommentDetailHolder item);

  @Nullable
  public CommentDetailHolder getItem() {
    // Returns mItem as last stored, null until assigned.
    return mItem;
  }
}
