/*
 * Wraps the comment group layout as a typed object that exposes its single comments RecyclerView,
 * with static factories that inflate the layout or wrap an existing view of it. The overloads
 * without a component argument fill in the default component. They then delegate to the deprecated
 * overloads that take one, which call the base class with the layout ID.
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

public abstract class DetailItemCommentGroupBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor. The subclass passes the view found at binding index 1.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView commentsList;

  protected DetailItemCommentGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView commentsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentsList = commentsList;
  }

  @NonNull
  public static DetailItemCommentGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailItemCommentGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. A non-null root also supplies its
    // layout params.
    return ViewDataBinding.<DetailItemCommentGroupBinding>inflateInternal(inflater, R.layout.detail_item_comment_group, root, attachToRoot, component);
  }

  @NonNull
  public static DetailItemCommentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailItemCommentGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false, so the view is returned unattached.
    return ViewDataBinding.<DetailItemCommentGroupBinding>inflateInternal(inflater, R.layout.detail_item_comment_group, null, false, component);
  }

  public static DetailItemCommentGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailItemCommentGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout's ID and casts it, so the view must come from
    // detail_item_comment_group.
    return (DetailItemCommentGroupBinding)bind(component, view, R.layout.detail_item_comment_group);
  }
}
