/*
 * Abstract binding for the admin screen layout. It exposes a ConstraintLayout root with a
 * guideline, a navigation rail, a content container and a toolbar, plus an AdminViewModel variable
 * whose setter a subclass implements. The view references are final and assigned once in the
 * constructor. inflate resolves fragment_admin through inflateInternal, using the default binding
 * component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigationrail.NavigationRailView;
import com.ixrito.app.R;
import com.ixrito.app.ui.feature.admin.AdminViewModel;

public abstract class FragmentAdminBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final NavigationRailView navigationRail;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Returned unchanged by getViewModel; nothing in this class assigns it.
   */
  public AdminViewModel mViewModel;

  /**
   * Receives the views already located by the subclass and stores them. _localFieldCount tells the
   * base class how many observable slots the subclass will register.
   */
  public FragmentAdminBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, Guideline guideline, NavigationRailView navigationRail,
      FrameLayout container, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.guideline = guideline;
    this.navigationRail = navigationRail;
    this.container = container;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable AdminViewModel viewModel);

  @Nullable
  public AdminViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the four-argument overload, so there is one place where the layout id and
    // component meet.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null component is passed unchanged to inflateInternal.
    return ViewDataBinding.<FragmentAdminBinding>inflateInternal(inflater, R.layout.fragment_admin, root, attachToRoot, component);
  }
}
