/*
 * Holds typed references to every view with an id in the fragment_buy layout, plus two bindable
 * variables, a BuyViewModel and a NavController. Callers get an instance through inflate, which
 * inflates that layout with ViewDataBinding.inflateInternal and casts the result; a concrete
 * subclass supplies the setters. All view fields are final and set once in the constructor, while
 * the two variables stay null until a setter implementation stores them.
 */
package app.databinding;

import androidx.navigation.NavController;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ixrito.app.ui.feature.buy.BuyViewModel;
import com.ixrito.common.widget.CircularImageView;
import com.ixrito.common.widget.EmojiTextView;

/**
 * Abstract, so it is never constructed directly; the public final view fields let fragment code
 * reach buttons, texts and cards without findViewById calls.
 */
public abstract class FragmentBuyBinding extends ViewDataBinding {
  /**
   * Barriers, like the guideline and divider fields further down, carry no content of their own;
   * they are listed because the layout gives them ids.
   */
  @NonNull
  public final Barrier barrierStart;

  @NonNull
  public final Barrier barrierEnd;

  /**
   * buyButton, restoreButton, subscribeButton and cancelButton are plain MaterialButton
   * references; this class wires no click listener to any of them, so handlers must come from a
   * subclass or from fragment code.
   */
  @NonNull
  public final MaterialButton buyButton;

  @NonNull
  public final MaterialButton restoreButton;

  @NonNull
  public final MaterialButton subscribeButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final EmojiTextView emojiTitle;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final MaterialCardView planCard;

  @NonNull
  public final MaterialCardView trialCard;

  @NonNull
  public final MaterialCardView giftCard;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView originalPriceText;

  @NonNull
  public final AppCompatTextView discountText;

  @NonNull
  public final AppCompatTextView periodText;

  @NonNull
  public final AppCompatTextView featureOneText;

  @NonNull
  public final AppCompatTextView featureTwoText;

  @NonNull
  public final AppCompatTextView featureThreeText;

  @NonNull
  public final AppCompatTextView featureFourText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView legalText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierIcon;

  @NonNull
  public final Barrier barrierLabel;

  @NonNull
  public final Barrier barrierFooter;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final AppCompatImageView iconBadge;

  @NonNull
  public final AppCompatTextView badgeText;

  @NonNull
  public final AppCompatTextView ribbonText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView iconFour;

  @NonNull
  public final AppCompatImageView iconFive;

  @NonNull
  public final AppCompatImageView iconSix;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final AppCompatTextView labelFour;

  @NonNull
  public final AppCompatTextView labelFive;

  @NonNull
  public final AppCompatTextView labelSix;

  @NonNull
  public final AppCompatTextView labelSeven;

  @NonNull
  public final Guideline contentGuideline;

  /**
   * Nothing in this class changes the indicator's visibility; that is left to a subclass or to
   * fragment code.
   */
  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final CircularImageView logoImage;

  @NonNull
  public final AppCompatTextView sellerText;

  @NonNull
  public final AppCompatTextView sellerNameText;

  @NonNull
  public final EmojiTextView emojiDescription;

  /**
   * Bound view model: public and non-final, it starts null and holds whatever the subclass setter
   * last assigned, which getViewModel returns unchanged.
   */
  public BuyViewModel mViewModel;

  /**
   * Handled the same way as mViewModel: null until setNavController's implementation stores it.
   */
  public NavController mNavController;

  /**
   * Receives every view already resolved by the caller, in this exact order; swapping two
   * arguments of the same type, such as two AppCompatTextViews, still compiles but points the
   * fields at the wrong views.
   */
  public FragmentBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierStart, Barrier barrierEnd, MaterialButton buyButton, MaterialButton restoreButton,
      MaterialButton subscribeButton, MaterialButton cancelButton, EmojiTextView emojiTitle,
      AppCompatTextView titleText, AppCompatTextView subtitleText, MaterialCardView planCard,
      MaterialCardView trialCard, MaterialCardView giftCard, AppCompatTextView priceText,
      AppCompatTextView originalPriceText, AppCompatTextView discountText,
      AppCompatTextView periodText, AppCompatTextView featureOneText, AppCompatTextView featureTwoText,
      AppCompatTextView featureThreeText, AppCompatTextView featureFourText,
      AppCompatTextView footerText, AppCompatTextView legalText, ConstraintLayout rootLayout,
      Barrier barrierTop, Barrier barrierBottom, Barrier barrierIcon, Barrier barrierLabel,
      Barrier barrierFooter, View dividerTop, View dividerMiddle, View dividerBottom,
      AppCompatImageView iconBadge, AppCompatTextView badgeText, AppCompatTextView ribbonText,
      AppCompatTextView statusText, AppCompatImageView iconOne, AppCompatImageView iconTwo,
      AppCompatImageView iconThree, AppCompatImageView iconFour, AppCompatImageView iconFive,
      AppCompatImageView iconSix, AppCompatTextView labelOne, AppCompatTextView labelTwo,
      AppCompatTextView labelThree, AppCompatTextView labelFour, AppCompatTextView labelFive,
      AppCompatTextView labelSix, AppCompatTextView labelSeven, Guideline contentGuideline,
      CircularProgressIndicator loadingIndicator, CircularImageView logoImage,
      AppCompatTextView sellerText, AppCompatTextView sellerNameText,
      EmojiTextView emojiDescription) {
    // The base constructor takes the component, the root view and _localFieldCount, which sizes
    // the set of observer slots that the subclass registers for LiveData or observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierStart = barrierStart;
    this.barrierEnd = barrierEnd;
    this.buyButton = buyButton;
    this.restoreButton = restoreButton;
    this.subscribeButton = subscribeButton;
    this.cancelButton = cancelButton;
    this.emojiTitle = emojiTitle;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.planCard = planCard;
    this.trialCard = trialCard;
    this.giftCard = giftCard;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.discountText = discountText;
    this.periodText = periodText;
    this.featureOneText = featureOneText;
    this.featureTwoText = featureTwoText;
    this.featureThreeText = featureThreeText;
    this.featureFourText = featureFourText;
    this.footerText = footerText;
    this.legalText = legalText;
    this.rootLayout = rootLayout;
    this.barrierTop = barrierTop;
    this.barrierBottom = barrierBottom;
    this.barrierIcon = barrierIcon;
    this.barrierLabel = barrierLabel;
    this.barrierFooter = barrierFooter;
    this.dividerTop = dividerTop;
    this.dividerMiddle = dividerMiddle;
    this.dividerBottom = dividerBottom;
    this.iconBadge = iconBadge;
    this.badgeText = badgeText;
    this.ribbonText = ribbonText;
    this.statusText = statusText;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.contentGuideline = contentGuideline;
    this.loadingIndicator = loadingIndicator;
    this.logoImage = logoImage;
    this.sellerText = sellerText;
    this.sellerNameText = sellerNameText;
    this.emojiDescription = emojiDescription;
  }

  /**
   * Only the concrete binding knows which views depend on the model, so the setter is abstract;
   * getViewModel below sees the new value only once that implementation assigns mViewModel.
   */
  public abstract void setViewModel(@Nullable BuyViewModel viewModel);

  @Nullable
  public BuyViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same contract as setViewModel: the implementation decides what rebinding a new NavController
   * triggers.
   */
  public abstract void setNavController(@Nullable NavController navController);

  @Nullable
  public NavController getNavController() {
    return mNavController;
  }

  /**
   * Passes DataBindingUtil.getDefaultComponent(), so binding adapters on the default component
   * apply; as with LayoutInflater, the inflated view is added to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static FragmentBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component, yet the three-argument inflate above
   * still delegates here.
   */
  @NonNull
  @Deprecated
  public static FragmentBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_buy and returns its binding; the cast assumes that layout
    // binds to a FragmentBuyBinding subclass and throws ClassCastException otherwise.
    return (FragmentBuyBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ixrito.app.R.layout.fragment_buy, root, attachToRoot, component);
  }
}
