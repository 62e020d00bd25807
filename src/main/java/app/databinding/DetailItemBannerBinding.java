/*
 * Wraps the detail banner layout as a typed object with two frame views and a nullable detail view
 * model, plus static factories that either inflate the layout or attach to a view already inflated
 * from it. Each factory passes the layout ID to the base class's inflateInternal or bind. The
 * concrete subclass supplies setViewModel and the rebind logic.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixrito.app.R;
import com.ixrito.app.ui.feature.detail.DetailViewModel;

public abstract class DetailItemBannerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout bannerFrame;

  @NonNull
  public final android.widget.FrameLayout bannerFrameInside;

  /**
   * Holds whatever setViewModel last stored. getViewModel returns it unchanged, so it stays null
   * until a model is set.
   */
  @Bindable
  protected DetailViewModel mViewModel;

  protected DetailItemBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout bannerFrame, android.widget.FrameLayout bannerFrameInside) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerFrame = bannerFrame;
    this.bannerFrameInside = bannerFrameInside;
  }

  /**
   * Subclasses decide whether storing a model also marks the binding dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable DetailViewModel viewModel);

  @Nullable
  public DetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DetailItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which is whatever was registered with
    // setDefaultComponent, or null if nothing was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. A non-null root also supplies the
    // layout params.
    return ViewDataBinding.<DetailItemBannerBinding>inflateInternal(inflater, R.layout.detail_item_banner, root, attachToRoot, component);
  }

  @NonNull
  public static DetailItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the view comes back detached and gets no
    // parent-derived layout params.
    return ViewDataBinding.<DetailItemBannerBinding>inflateInternal(inflater, R.layout.detail_item_banner, null, false, component);
  }

  public static DetailItemBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailItemBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout's ID and casts it, so the view has to come from
    // detail_item_banner.
    return (DetailItemBannerBinding)bind(component, view, R.layout.detail_item_banner);
  }
}
