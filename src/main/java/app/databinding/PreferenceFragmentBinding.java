/*
 * Abstract base exposing the five views of the preference screen, with bind methods that attach a
 * binding to a view already inflated instead of inflating a new one.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.ixrito.app.R;

public abstract class PreferenceFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  public PreferenceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CoordinatorLayout coordinator, FrameLayout contentFrame,
      NestedScrollView scrollView, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.contentFrame = contentFrame;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  public static PreferenceFragmentBinding bind(@NonNull View view) {
    // Delegates with DataBindingUtil's default component, null unless the app has set one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreferenceFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the fragment_preference binding over the given view and casts it to this type; the
    // view must be the root of that layout for the views to be found and the cast to hold.
    return (PreferenceFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_preference);
  }
}
