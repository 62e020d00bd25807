/*
 * Declares the typed binding for fragment_public_user. It holds final references to the laid-out
 * views and to the included app bar and content bindings, plus three variables whose setters a
 * subclass must supply. Instances come from inflate, which casts whatever binding ViewDataBinding
 * creates for that layout.
 */
package app.databinding;

import androidx.navigation.NavController;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.ixrito.app.R;
import com.ixrito.app.ui.binding.AppBarLayoutBinding;
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel;
import com.ixrito.app.ui.feature.publicuser.PublicUserViewModel;

public abstract class PublicUserBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayoutBinding appBarLayout;

  @NonNull
  public final MaterialButton followButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final PublicUserBinding2 contentLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout2;

  /**
   * The getters return these fields directly; assigning them here bypasses the subclass setters.
   */
  public NavController navController;

  public HomeActivityViewModel homeViewModel;

  public PublicUserViewModel publicUserViewModel;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed fields. The view arguments are
   * stored in the order they are passed.
   */
  public PublicUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayoutBinding appBarLayout, MaterialButton followButton,
      CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout,
      PublicUserBinding2 contentLayout, FrameLayout frameLayout,
      CoordinatorLayout coordinatorLayout2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.followButton = followButton;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    this.coordinatorLayout2 = coordinatorLayout2;
  }

  public abstract void setNavController(@Nullable NavController navController);

  @Nullable
  public NavController getNavController() {
    return navController;
  }

  public abstract void setHomeViewModel(@Nullable HomeActivityViewModel homeViewModel);

  @Nullable
  public HomeActivityViewModel getHomeViewModel() {
    return homeViewModel;
  }

  public abstract void setPublicUserViewModel(@Nullable PublicUserViewModel publicUserViewModel);

  @Nullable
  public PublicUserViewModel getPublicUserViewModel() {
    return publicUserViewModel;
  }

  @NonNull
  public static PublicUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PublicUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds only if the binding created for this layout is a subclass of this type.
    return (PublicUserBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_public_user, root, attachToRoot, component);
  }
}
