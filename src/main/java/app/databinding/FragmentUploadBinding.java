/*
 * Abstract data-binding base for the upload screen. It keeps final references to the views of the
 * fragment_upload layout, including a nested AppBarLayoutBinding, and holds two bound variables: a
 * NavController and an UploadViewModel. Getters read those fields directly and the setters are
 * left abstract. inflate resolves the layout through ViewDataBinding.inflateInternal and casts the
 * result to this type.
 */
package app.databinding;

import androidx.navigation.NavController;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.ixrito.app.R;
import com.ixrito.app.ui.binding.AppBarLayoutBinding;
import com.ixrito.app.ui.feature.upload.UploadViewModel;

public abstract class FragmentUploadBinding extends ViewDataBinding {

  /**
   * Holds the binding of an included layout rather than a view itself.
   */
  @NonNull
  public final AppBarLayoutBinding appBarLayout;
  /**
   *  The image view.
   */
  @NonNull
  public final AppCompatImageView imageView;
  /**
   * Left and right action buttons, assigned once in the constructor like every view field here.
   */
  @NonNull
  public final MaterialButton leftButton;
  @NonNull
  public final MaterialButton rightButton;
  /**
   * The FAB button.
   */
  @NonNull
  public final ExtendedFloatingActionButton floatingButton;
  /**
   * The collapsing toolbar.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;
  /**
   * The coordination layout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;
  /**
   * The scroll view.
   */
  @NonNull
  public final NestedScrollView scrollView;
  /**
   * The toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  // Variables
  public NavController navController;
  /**
   * The UploadViewModel.
   */
  public UploadViewModel viewModel;

  /**
   * Receives every view already looked up by the concrete subclass. The parameter order must match
   * the arguments that subclass passes, because leftButton and rightButton share a type and a swap
   * would compile silently.
   */
  public FragmentUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayoutBinding appBarLayout, AppCompatImageView imageView, MaterialButton leftButton,
      MaterialButton rightButton, ExtendedFloatingActionButton floatingButton,
      CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout,
      NestedScrollView scrollView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.imageView = imageView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.floatingButton = floatingButton;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  /**
   * getNavController returns the navController field, so an implementation must assign that field
   * for the getter to see the value.
   */
  public abstract void setNavController(@Nullable NavController navController);

  @Nullable
  public NavController getNavController() {
    return navController;
  }

  public abstract void setViewModel(@Nullable UploadViewModel viewModel);

  @Nullable
  public UploadViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component, which stays null unless the app sets one.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflation and view lookup happen inside inflateInternal, and passing attachToParent true
    // adds the root to parent.
    return (FragmentUploadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_upload, parent, attachToParent, component);
  }
}
