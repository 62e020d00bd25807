/*
 * Declares the views of a tag screen layout, including the nested TagHeaderBinding, and four
 * variables: a nav controller, a home activity view model, a tag header view model and a toolbar
 * menu listener. Each variable has an abstract setter for subclasses and a getter that returns the
 * public field, which stays null until assigned. Both inflate overloads build the binding from
 * R.layout.fragment_tag through ViewDataBinding.inflateInternal; the shorter one uses
 * DataBindingUtil's default component.
 */
package app.databinding;

import androidx.navigation.NavController;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import com.ixrito.app.R;
import com.ixrito.app.ui.binding.AppBarLayoutBinding;
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel;
import com.ixrito.app.ui.feature.tag.TagHeaderViewModel;

public abstract class TagFragmentBinding extends ViewDataBinding {
  /**
   * Public and writable so a subclass setter can store it; getNavController reads it without any
   * locking.
   */
  public NavController mNavController;

  public HomeActivityViewModel mHomeActivityViewModel;

  public TagHeaderViewModel mTagHeaderViewModel;

  public Toolbar.OnMenuItemClickListener mMenuItemClickListener;

  @NonNull
  public final AppBarLayoutBinding appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout appBarCoordinator;

  @NonNull
  public final HorizontalScrollView tagScroll;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final TagHeaderBinding innerBinding;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * appBarCoordinator and contentCoordinator share the type CoordinatorLayout. Swapping them would
   * compile but bind the wrong views, so a caller must keep this parameter order.
   */
  public TagFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayoutBinding appBarLayout, CollapsingToolbarLayout collapsingToolbar,
      CoordinatorLayout appBarCoordinator, HorizontalScrollView tagScroll, ChipGroup chipGroup,
      TagHeaderBinding innerBinding, FrameLayout contentFrame, CoordinatorLayout contentCoordinator,
      MaterialToolbar toolbar) {
    // _localFieldCount goes unchanged to ViewDataBinding, and the constructor stores the views
    // without binding anything.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.appBarCoordinator = appBarCoordinator;
    this.tagScroll = tagScroll;
    this.chipGroup = chipGroup;
    this.innerBinding = innerBinding;
    this.contentFrame = contentFrame;
    this.contentCoordinator = contentCoordinator;
    this.toolbar = toolbar;
  }

  public abstract void setTagHeaderViewModel(@Nullable TagHeaderViewModel tagHeaderViewModel);

  @Nullable
  public TagHeaderViewModel getTagHeaderViewModel() {
    return mTagHeaderViewModel;
  }

  public abstract void setHomeActivityViewModel(
      @Nullable HomeActivityViewModel homeActivityViewModel);

  @Nullable
  public HomeActivityViewModel getHomeActivityViewModel() {
    return mHomeActivityViewModel;
  }

  public abstract void setMenuItemClickListener(
      @Nullable Toolbar.OnMenuItemClickListener menuItemClickListener);

  @Nullable
  public Toolbar.OnMenuItemClickListener getMenuItemClickListener() {
    return mMenuItemClickListener;
  }

  public abstract void setNavController(@Nullable NavController navController);

  @Nullable
  public NavController getNavController() {
    return mNavController;
  }

  @NonNull
  public static TagFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies DataBindingUtil's default component, which may be null, to the four-argument
    // overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TagFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is false, the parent is still used for the inflated root's layout
    // parameters; the type argument gives the result this class's type.
    return ViewDataBinding.<TagFragmentBinding>inflateInternal(inflater, R.layout.fragment_tag, parent, attachToParent, component);
  }
}
