/*
 * Abstract binding for the fragment_home_toolbar layout. It exposes four final members: an
 * AppBarLayoutBinding, a back button, a collapsing toolbar and a recycler view. It also holds
 * three bindable values: the activity view model, the highlighted flag and the home view model.
 * Getters read the protected fields directly, while the setters are abstract, so a subclass
 * decides whether storing a value marks flags and schedules a rebind. The inflate and bind
 * overloads mirror the other bindings: those without a component use
 * DataBindingUtil.getDefaultComponent(), and all of them end in ViewDataBinding.inflateInternal or
 * bind with this layout id.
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
import com.ixrito.app.ui.feature.home.HomeViewModel;
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel;

public abstract class HomeAppBarBaseBinding extends ViewDataBinding {
  @NonNull
  public final com.ixrito.app.ui.binding.AppBarLayoutBinding appBarLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageButton backButton;

  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout toolbar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @Bindable
  protected HomeActivityViewModel activityViewModel;

  /**
   * A boxed Boolean, so it can hold null besides true and false, and the getter hands back
   * whichever it holds.
   */
  @Bindable
  protected Boolean highlighted;

  @Bindable
  protected HomeViewModel homeViewModel;

  protected HomeAppBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ixrito.app.ui.binding.AppBarLayoutBinding appBarLayout, androidx.appcompat.widget.AppCompatImageButton backButton, com.google.android.material.appbar.CollapsingToolbarLayout toolbar, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  /**
   * A subclass implements this and decides what storing the value triggers.
   */
  public abstract void setActivityViewModel(@Nullable HomeActivityViewModel activityViewModel);

  @Nullable
  public HomeActivityViewModel getActivityViewModel() {
    // Returns the field as it stands, which is null unless a subclass has stored a value.
    return activityViewModel;
  }

  public abstract void setHighlighted(@Nullable Boolean highlighted);

  @Nullable
  public Boolean getHighlighted() {
    return highlighted;
  }

  public abstract void setHomeViewModel(@Nullable HomeViewModel homeViewModel);

  @Nullable
  public HomeViewModel getHomeViewModel() {
    return homeViewModel;
  }

  @NonNull
  public static HomeAppBarBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which is null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeAppBarBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeAppBarBaseBinding>inflateInternal(inflater, R.layout.fragment_home_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static HomeAppBarBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeAppBarBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root comes back detached.
    return ViewDataBinding.<HomeAppBarBaseBinding>inflateInternal(inflater, R.layout.fragment_home_toolbar, null, false, component);
  }

  public static HomeAppBarBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeAppBarBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_home_toolbar; the binding found for that layout id is cast
    // to this type.
    return (HomeAppBarBaseBinding)bind(component, view, R.layout.fragment_home_toolbar);
  }
}
