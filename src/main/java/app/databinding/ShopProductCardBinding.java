/*
 * Declares the views of a shop product card and its two variables, a product and a click handler,
 * and inflates the card layout. Both inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.card_row_shop_product; the three-argument form supplies DataBindingUtil's default
 * component. The getters return the stored fields, which stay null until a subclass setter assigns
 * them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrito.common.widget.ShapeableRatioImageView;
import com.google.android.material.button.MaterialButton;
import com.ixrito.app.R;
import app.shop.ShopViewHolder;

public abstract class ShopProductCardBinding extends ViewDataBinding {
  public ShopViewHolder.ShopProductActionHandler mClickHandler;

  public ShopViewHolder mProduct;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableRatioImageView productImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final MaterialButton addButton;

  /**
   * titleText and priceText share the type AppCompatTextView. Swapping them would compile but bind
   * the wrong view, so a caller must keep this order.
   */
  public ShopProductCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ShapeableRatioImageView productImage,
      AppCompatTextView titleText, AppCompatTextView priceText, MaterialButton addButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.productImage = productImage;
    this.titleText = titleText;
    this.priceText = priceText;
    this.addButton = addButton;
  }

  public abstract void setProduct(@Nullable ShopViewHolder product);

  @Nullable
  public ShopViewHolder getProduct() {
    return mProduct;
  }

  public abstract void setClickHandler(
      @Nullable ShopViewHolder.ShopProductActionHandler clickHandler);

  @Nullable
  public ShopViewHolder.ShopProductActionHandler getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static ShopProductCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is whatever was last given to DataBindingUtil.setDefaultComponent and
    // may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopProductCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The explicit type argument makes the result typed as this class. When attachToParent is
    // false, the parent is still used for the inflated root's layout parameters.
    return ViewDataBinding.<ShopProductCardBinding>inflateInternal(inflater, R.layout.card_row_shop_product, parent, attachToParent, component);
  }
}
