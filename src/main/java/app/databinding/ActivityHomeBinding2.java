/*
 * Declares the binding for a home screen layout: four view references fixed at construction and
 * two view-model slots whose setters a subclass must supply. The getters just return the public
 * m-fields, so they report whatever a subclass setter last stored there, or null before any setter
 * runs.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ixrito.app.ui.binding.AppBarLayoutBinding;
import com.ixrito.app.ui.feature.home.HomeViewModel;
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel;

public abstract class ActivityHomeBinding2 extends ViewDataBinding {
  @NonNull
  public final AppBarLayoutBinding appBarLayout;

  @NonNull
  public final AppCompatImageButton menuButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TabLayout tabLayout;

  public HomeViewModel mHomeViewModel;

  public HomeActivityViewModel mHomeActivityViewModel;

  public ActivityHomeBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayoutBinding appBarLayout, AppCompatImageButton menuButton,
      CollapsingToolbarLayout collapsingToolbar, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.menuButton = menuButton;
    this.collapsingToolbar = collapsingToolbar;
    this.tabLayout = tabLayout;
  }

  /**
   * Abstract: the concrete binding decides whether setting the model marks anything dirty or
   * schedules a rebind, and getHomeViewModel shows the change only if that implementation assigns
   * mHomeViewModel.
   */
  public abstract void setHomeViewModel(@Nullable HomeViewModel homeViewModel);

  @Nullable
  public HomeViewModel getHomeViewModel() {
    return mHomeViewModel;
  }

  public abstract void setHomeActivityViewModel(@Nullable HomeActivityViewModel homeActivityViewModel);

  @Nullable
  public HomeActivityViewModel getHomeActivityViewModel() {
    return mHomeActivityViewModel;
  }
}
