/*
 * Declares the views and variables of a two-line clickable row, along with the static ways to
 * obtain a binding for the bottom_sheet_double_list_item layout. Subclasses implement the three
 * setters, and the getters return whatever was last stored in the protected fields. The inflate
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones,
 * which inflate the layout through inflateInternal. bind wraps a view that has already been
 * inflated from that layout.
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
import androidx.appcompat.widget.AppCompatTextView;

public abstract class ClickableRowBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView titleView;

  @Bindable
  protected String title;

  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected String subtitle;

  /**
   * Stores the two text views after the base class has recorded the root and the number of
   * observable slots.
   */
  protected ClickableRowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView subtitleView, AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return subtitle;
  }

  @NonNull
  public static ClickableRowBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClickableRowBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root and attaches only when attachToRoot is true.
    return ViewDataBinding.<ClickableRowBaseBinding>inflateInternal(inflater, R.layout.bottom_sheet_double_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ClickableRowBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClickableRowBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the new view is never attached.
    return ViewDataBinding.<ClickableRowBaseBinding>inflateInternal(inflater, R.layout.bottom_sheet_double_list_item, null, false, component);
  }

  public static ClickableRowBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClickableRowBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind is cast to this type, so view is expected to be the root of
    // bottom_sheet_double_list_item.
    return (ClickableRowBaseBinding)bind(component, view, R.layout.bottom_sheet_double_list_item);
  }
}
