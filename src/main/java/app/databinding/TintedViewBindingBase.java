/*
 * Exposes the single tintView of the side_scroller_placeholder layout together with a nullable
 * Integer tint variable, plus static inflate and bind helpers for that layout. The concrete
 * binding implements setTint, and getTint returns the value it last stored, or null before any
 * call.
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

public abstract class TintedViewBindingBase extends ViewDataBinding {
  @NonNull
  public final View tintView;

  /**
   * An Integer field, so it can hold null as well as any int tint value.
   */
  @Bindable
  protected Integer mTint;

  /**
   * tintView comes from the subclass's view mapping, and _localFieldCount goes to the base
   * unchanged.
   */
  protected TintedViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount, View tintView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tintView = tintView;
  }

  public abstract void setTint(@Nullable Integer tint);

  @Nullable
  public Integer getTint() {
    return mTint;
  }

  @NonNull
  public static TintedViewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TintedViewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path loads side_scroller_placeholder through inflateInternal with the given
    // parent and attach choice.
    return ViewDataBinding.<TintedViewBindingBase>inflateInternal(inflater, R.layout.side_scroller_placeholder, root, attachToRoot, component);
  }

  @NonNull
  public static TintedViewBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TintedViewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the tree is inflated detached.
    return ViewDataBinding.<TintedViewBindingBase>inflateInternal(inflater, R.layout.side_scroller_placeholder, null, false, component);
  }

  public static TintedViewBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TintedViewBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of that layout.
    return (TintedViewBindingBase)bind(component, view, R.layout.side_scroller_placeholder);
  }
}
