/*
 * Holds the view references of the fragment_search layout and its SearchViewModel variable, and
 * offers static ways to inflate or bind that layout. Each overload that takes no component
 * forwards to its deprecated twin with DataBindingUtil's default component. That twin passes the
 * layout id to the ViewDataBinding machinery, and the concrete binding it returns supplies
 * setViewModel.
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
import com.ixrito.app.ui.feature.search.SearchViewModel;

public abstract class SearchBindingBase extends ViewDataBinding {
  @NonNull
  public final com.ixrito.app.ui.binding.AppBarLayoutBinding appBar;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  @NonNull
  public final android.widget.HorizontalScrollView filterScroll;

  @NonNull
  public final com.google.android.material.chip.ChipGroup filterGroup;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText searchBox;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout searchBoxLayout;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  @Bindable
  protected SearchViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches and goes straight to
   * the base.
   */
  protected SearchBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.ixrito.app.ui.binding.AppBarLayoutBinding appBar, androidx.coordinatorlayout.widget.CoordinatorLayout coordinator, android.widget.HorizontalScrollView filterScroll, com.google.android.material.chip.ChipGroup filterGroup, com.google.android.material.textfield.TextInputEditText searchBox, com.google.android.material.textfield.TextInputLayout searchBoxLayout, com.google.android.material.appbar.MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.filterScroll = filterScroll;
    this.filterGroup = filterGroup;
    this.searchBox = searchBox;
    this.searchBoxLayout = searchBoxLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SearchBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: true adds the inflated tree to root, false only uses
    // root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchBindingBase>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static SearchBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false inflates a detached tree with no parent layout parameters.
    return ViewDataBinding.<SearchBindingBase>inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  public static SearchBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchBindingBase bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated fragment_search layout; the layout id tells the
    // library which binding to build for it.
    return (SearchBindingBase)bind(component, view, R.layout.fragment_search);
  }
}
