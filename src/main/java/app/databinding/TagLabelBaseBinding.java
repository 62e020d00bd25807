/*
 * Holds the two TextViews of the autocomplete_tag layout and its two bindable variables, a title
 * String and a Tag item, and gives static inflate and bind entry points for that layout. The
 * setters are abstract and left to the concrete binding; the getters return what those setters
 * last stored, or null until then. The overloads without a component delegate to deprecated ones
 * using DataBindingUtil's default component.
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
import android.widget.TextView;
import com.ixrito.app.net.data.container.Tag;

public abstract class TagLabelBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView tagNameText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected String title;

  @Bindable
  protected Tag tagItem;

  /**
   * The two TextViews arrive already located by the subclass's view mapping and are stored as
   * given.
   */
  protected TagLabelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tagNameText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagNameText = tagNameText;
    this.titleText = titleText;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

  public abstract void setTagItem(@Nullable Tag tagItem);

  @Nullable
  public Tag getTagItem() {
    return tagItem;
  }

  @NonNull
  public static TagLabelBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TagLabelBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties every inflate path to autocomplete_tag; attachToRoot decides whether the
    // new tree is added to root.
    return ViewDataBinding.<TagLabelBaseBinding>inflateInternal(inflater, R.layout.autocomplete_tag, root, attachToRoot, component);
  }

  @NonNull
  public static TagLabelBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TagLabelBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached view tree.
    return ViewDataBinding.<TagLabelBaseBinding>inflateInternal(inflater, R.layout.autocomplete_tag, null, false, component);
  }

  public static TagLabelBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TagLabelBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated autocomplete_tag layout for this cast to hold.
    return (TagLabelBaseBinding)bind(component, view, R.layout.autocomplete_tag);
  }
}
