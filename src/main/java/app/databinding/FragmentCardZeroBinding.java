/*
 * Abstract binding for the fragment_card_zero layout, exposing an image view and a title text view
 * as final fields. The inflate methods inflate that layout through
 * ViewDataBinding.inflateInternal, and the bind methods attach to a view already inflated from it.
 * The overloads without a component forward DataBindingUtil.getDefaultComponent() to the ones
 * marked deprecated. A concrete subclass passes both views in from its mapped bindings array.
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

public abstract class FragmentCardZeroBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView titleText;

  protected FragmentCardZeroBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView imageView, com.google.android.material.textview.MaterialTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @NonNull
  public static FragmentCardZeroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardZeroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCardZeroBinding>inflateInternal(inflater, R.layout.fragment_card_zero, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardZeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardZeroBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the caller gets a detached root and must attach
    // it itself.
    return ViewDataBinding.<FragmentCardZeroBinding>inflateInternal(inflater, R.layout.fragment_card_zero, null, false, component);
  }

  public static FragmentCardZeroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCardZeroBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_card_zero; the binding found for that layout id is cast to
    // this type.
    return (FragmentCardZeroBinding)bind(component, view, R.layout.fragment_card_zero);
  }
}
