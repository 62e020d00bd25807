/*
 * Abstract binding for a chip row layout that carries a HipsterCardBinder view model and a click
 * listener. CardRowHipsterFilterBindingImpl fills in the setters and reacts to the model's live
 * data. inflate resolves card_row_hipster_filter through ViewDataBinding.inflateInternal, using
 * the default binding component when none is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.tag.HipsterCardBinder;
import com.google.android.material.chip.Chip;
import com.ixrito.app.R;

public abstract class CardRowHipsterFilterBinding extends ViewDataBinding {
  @NonNull
  public final Chip chip;

  /**
   * Consulted by the implementation's click callback when the chip is tapped; while it is null,
   * taps do nothing.
   */
  public HipsterCardBinder.OnHipsterClickListener mListener;

  /**
   * Source of the chip's top margin, text and transition name in the implementation; when it is
   * null, all three are bound as null.
   */
  public HipsterCardBinder mViewModel;

  public CardRowHipsterFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chip chip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chip = chip;
  }

  public abstract void setListener(@Nullable HipsterCardBinder.OnHipsterClickListener listener);

  @Nullable
  public HipsterCardBinder.OnHipsterClickListener getListener() {
    return mListener;
  }

  public abstract void setViewModel(@Nullable HipsterCardBinder viewModel);

  @Nullable
  public HipsterCardBinder getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CardRowHipsterFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardRowHipsterFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload lets a caller supply its own binding component instead of the default one.
    return ViewDataBinding.<CardRowHipsterFilterBinding>inflateInternal(inflater, R.layout.card_row_hipster_filter, root, attachToRoot, component);
  }
}
