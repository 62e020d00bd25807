package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrito.app.R;
import com.ixrito.app.net.data.container.Tag;

/**
 * Binding for R.layout.autocomplete_tag (tag suggestion row): the tag's name and a title line.
 */
public abstract class TagLabelBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView tagNameText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected String title;

  @Bindable
  protected Tag tagItem;

  protected TagLabelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tagNameText, TextView titleText) {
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
  public static TagLabelBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TagLabelBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TagLabelBaseBinding>inflateInternal(inflater, R.layout.autocomplete_tag, root, attachToRoot, component);
  }
}
