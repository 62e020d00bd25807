/*
 * Holds typed references to every view of the admin card row layout plus two data variables, an
 * ItemActionListener and an AdminCardViewHolder, for a concrete subclass to bind. Callers get an
 * instance through inflate, which inflates R.layout.card_row_admin and casts the result. The views
 * are passed in once through the constructor and never change. The variables change through the
 * abstract setters and are read back by the plain getters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ixrito.common.widget.ShapeableRatioImageView;
import com.google.android.material.button.MaterialButton;
import com.ixrito.app.R;
import com.ixrito.common.widget.EmojiTextView;

import app.cardfeed.ItemActionListener;
import app.cards.AdminCardViewHolder;

public abstract class CardRowAdminBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final View divider;

  @NonNull
  public final EmojiTextView text;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final View overlay;

  @NonNull
  public final ShapeableRatioImageView image;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final AppCompatTextView nameView;

  @NonNull
  public final AppCompatTextView infoView;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final AppCompatTextView countView;

  @NonNull
  public final AppCompatTextView dateView;

  @NonNull
  public final AppCompatTextView detailView;

  /**
   * getCardItem returns this field directly, so an implementation of setCardItem has to assign it
   * here for the getter to see the new value; it stays null until set.
   */
  public ItemActionListener cardItem;

  /**
   * Same contract as cardItem: setCardViewModel must store into this field, since getCardViewModel
   * only reads it.
   */
  public AdminCardViewHolder cardViewModel;

  /**
   * Passes the binding component, root view and number of observed local fields to
   * ViewDataBinding, then stores each view; a subclass must supply the views in exactly this
   * parameter order or fields end up holding the wrong views.
   */
  public CardRowAdminBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton,
      View divider, EmojiTextView text, LinearLayout container, RelativeLayout header,
      AppCompatTextView titleView, View overlay, ShapeableRatioImageView image,
      AppCompatImageView icon, FlexboxLayout tagsLayout, AppCompatTextView nameView,
      AppCompatTextView infoView, AppCompatImageView statusIcon, AppCompatImageView badgeIcon,
      AppCompatTextView countView, AppCompatTextView dateView, AppCompatTextView detailView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.divider = divider;
    this.text = text;
    this.container = container;
    this.header = header;
    this.titleView = titleView;
    this.overlay = overlay;
    this.image = image;
    this.icon = icon;
    this.tagsLayout = tagsLayout;
    this.nameView = nameView;
    this.infoView = infoView;
    this.statusIcon = statusIcon;
    this.badgeIcon = badgeIcon;
    this.countView = countView;
    this.dateView = dateView;
    this.detailView = detailView;
  }

  public abstract void setCardItem(@Nullable ItemActionListener cardItem);

  @Nullable
  public ItemActionListener getCardItem() {
    return cardItem;
  }

  public abstract void setCardViewModel(@Nullable AdminCardViewHolder cardViewModel);

  @Nullable
  public AdminCardViewHolder getCardViewModel() {
    return cardViewModel;
  }

  @NonNull
  public static CardRowAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Convenience form that supplies DataBindingUtil's default component, which stays null unless
    // the app has set one, and delegates to the four-argument inflate.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardRowAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates card_row_admin into parent, attaching only when attachToParent is true, and casts
    // the returned ViewDataBinding to this type, so the layout must produce a subclass of this
    // class or the cast fails.
    return (CardRowAdminBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_row_admin, parent, attachToParent, component);
  }
}
