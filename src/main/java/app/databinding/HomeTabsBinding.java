/*
 * Binds the home tabs fragment layout, exposing its ViewPager2 and a HomeTabsViewModel variable.
 * The concrete setter lives in a subclass, getViewModel only reads mViewModel, and the inflate
 * overloads inflate fragment_home_tabs with either the default or a given binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixrito.app.R;
import com.ixrito.common.tabsfragment.HomeTabsViewModel;

public abstract class HomeTabsBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 pager;

  /**
   * Only read here by getViewModel; it holds null until something assigns it.
   */
  public HomeTabsViewModel mViewModel;

  public HomeTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
  }

  public abstract void setViewModel(@Nullable HomeTabsViewModel viewModel);

  @Nullable
  public HomeTabsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HomeTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast assumes fragment_home_tabs inflates to a HomeTabsBinding.
    return (HomeTabsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_tabs, root, attachToRoot, component);
  }
}
