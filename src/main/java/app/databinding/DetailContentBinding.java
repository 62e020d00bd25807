/*
 * Abstract binding for a layout whose only exposed view is a FrameLayout container, paired with a
 * DetailViewModel variable; getViewModel returns the field that setViewModel implementations are
 * expected to assign, null until then.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrito.app.ui.feature.detail.DetailViewModel;

public abstract class DetailContentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  public DetailViewModel viewModel;

  public DetailContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setViewModel(@Nullable DetailViewModel viewModel);

  @Nullable
  public DetailViewModel getViewModel() {
    return viewModel;
  }
}
