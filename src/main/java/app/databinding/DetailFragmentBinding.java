/*
 * Abstract binding for the detail screen, exposing a FrameLayout container and a ViewPager2 pager
 * and holding a DetailViewModel variable that getViewModel reads back from its field. inflate
 * builds it from R.layout.fragment_detail; the three-argument form only adds the default binding
 * component before delegating.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixrito.app.R;
import com.ixrito.app.ui.feature.detail.DetailViewModel;

public abstract class DetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ViewPager2 pager;

  public DetailViewModel viewModel;

  public DetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.pager = pager;
  }

  public abstract void setViewModel(@Nullable DetailViewModel viewModel);

  @Nullable
  public DetailViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static DetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Casts the inflated binding to this type, so the fragment_detail layout must yield a subclass
    // of this class or the cast fails.
    return (DetailFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_detail, parent, attachToParent, component);
  }
}
