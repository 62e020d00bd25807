/*
 * Gives the comment_item_empty layout a binding type with no views or variables of its own, only
 * the ways to create one. The inflate overloads inflate either under an optional parent or with no
 * parent at all, and the bind overloads wrap an existing view. Each overload without a component
 * uses DataBindingUtil.getDefaultComponent().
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

public abstract class CommentItemEmptyBinding extends ViewDataBinding {
  protected CommentItemEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CommentItemEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentItemEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root when one is given, attaching only when attachToRoot is true.
    return ViewDataBinding.<CommentItemEmptyBinding>inflateInternal(inflater, R.layout.comment_item_empty, root, attachToRoot, component);
  }

  @NonNull
  public static CommentItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentItemEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and no attachment, so the caller decides where the view goes.
    return ViewDataBinding.<CommentItemEmptyBinding>inflateInternal(inflater, R.layout.comment_item_empty, null, false, component);
  }

  public static CommentItemEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentItemEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in is expected to be the root of comment_item_empty, since the result is
    // cast to this type.
    return (CommentItemEmptyBinding)bind(component, view, R.layout.comment_item_empty);
  }
}
