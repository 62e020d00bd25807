/*
 * Declares the views of a detail screen layout as final fields, plus two bound variables: a
 * DetailViewModel and a DetailViewHolder preview model. The constructor only stores the views that
 * a concrete subclass passes in; it does no binding work itself. The setters are abstract, and the
 * getters return mDetailViewModel and mPreviewModel directly. This class never writes those two
 * fields, so both stay null until a subclass assigns them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.ixrito.app.ui.feature.detail.DetailViewModel;
import com.ixrito.common.widget.Button;
import com.ixrito.common.widget.Chip;
import com.ixrito.common.widget.CircularImageView;
import com.ixrito.common.widget.MaterialRatioCardView;
import com.ixrito.common.widget.PreviewImageView;
import app.ui.detail.DetailViewHolder;

public abstract class DetailContentBinding3 extends ViewDataBinding {
  /**
   * Public and non-final so a subclass setter can assign it. getDetailViewModel reads it without
   * any locking.
   */
  public DetailViewModel mDetailViewModel;

  /**
   * Null until a subclass stores a value, so getPreviewModel returns null before the first
   * setPreviewModel.
   */
  public DetailViewHolder mPreviewModel;

  @NonNull
  public final MaterialButton followButton;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Chip tagChip;

  @NonNull
  public final MaterialButton reportButton;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final EmojiTextView titleText;

  @NonNull
  public final MaterialRatioCardView imageCard;

  @NonNull
  public final LinearLayoutCompat infoLayout;

  @NonNull
  public final LinearLayoutCompat statsLayout;

  @NonNull
  public final EmojiTextView descriptionText;

  @NonNull
  public final EmojiTextView usernameText;

  /**
   * Both this field and the other EmojiTextView fields use the simple name EmojiTextView. The
   * fully qualified name picks the widget class from the app's own package instead of the
   * androidx.emoji one imported above.
   */
  @NonNull
  public final com.ixrito.common.widget.EmojiTextView captionText;

  @NonNull
  public final EmojiTextView hashtagText;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final FrameLayout previewFrame;

  @NonNull
  public final PreviewImageView previewImage;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final CircularImageView avatarImage;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final FlexboxLayout flexTags;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatImageView badgeImage;

  /**
   * The views arrive in a fixed positional order, and several parameters share a type: three
   * MaterialButtons, two RelativeLayouts, two LinearLayoutCompats, two AppCompatTextViews and
   * several EmojiTextViews. Swapping two of them would still compile but would bind the wrong
   * view, so a caller must keep this exact order.
   */
  public DetailContentBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton followButton, MaterialButton actionButton, Button primaryButton, Chip tagChip,
      MaterialButton reportButton, RelativeLayout headerLayout, EmojiTextView titleText,
      MaterialRatioCardView imageCard, LinearLayoutCompat infoLayout,
      LinearLayoutCompat statsLayout, EmojiTextView descriptionText, EmojiTextView usernameText,
      com.ixrito.common.widget.EmojiTextView captionText, EmojiTextView hashtagText, RelativeLayout footerLayout,
      FrameLayout previewFrame, PreviewImageView previewImage, LinearLayout tagsLayout,
      CircularImageView avatarImage, AppCompatTextView dateText, FlexboxLayout flexTags,
      AppCompatTextView countText, AppCompatImageView badgeImage) {
    // _localFieldCount is passed straight to ViewDataBinding, which uses it to size its table of
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.followButton = followButton;
    this.actionButton = actionButton;
    this.primaryButton = primaryButton;
    this.tagChip = tagChip;
    this.reportButton = reportButton;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.imageCard = imageCard;
    this.infoLayout = infoLayout;
    this.statsLayout = statsLayout;
    this.descriptionText = descriptionText;
    this.usernameText = usernameText;
    this.captionText = captionText;
    this.hashtagText = hashtagText;
    this.footerLayout = footerLayout;
    this.previewFrame = previewFrame;
    this.previewImage = previewImage;
    this.tagsLayout = tagsLayout;
    this.avatarImage = avatarImage;
    this.dateText = dateText;
    this.flexTags = flexTags;
    this.countText = countText;
    this.badgeImage = badgeImage;
  }

  /**
   * The setter is abstract, so each subclass decides how a new model is stored and marked dirty.
   * The getter below only returns the stored field.
   */
  public abstract void setDetailViewModel(@Nullable DetailViewModel detailViewModel);

  @Nullable
  public DetailViewModel getDetailViewModel() {
    return mDetailViewModel;
  }

  /**
   * Same pattern as the view model: the subclass stores the value, and getPreviewModel returns it
   * unchanged.
   */
  public abstract void setPreviewModel(@Nullable DetailViewHolder previewModel);

  @Nullable
  public DetailViewHolder getPreviewModel() {
    return mPreviewModel;
  }
}
