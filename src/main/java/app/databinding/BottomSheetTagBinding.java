/*
 * Abstract data-binding base for the bottom sheet tag layout, holding four bound variables: a
 * count, a FilterViewModel2 tag, a selected flag and a tag name. Getters read the public fields
 * directly, while the setters are left abstract for a concrete binding class to implement. inflate
 * resolves the layout through ViewDataBinding.inflateInternal and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrito.app.R;
import app.dialog2.FilterViewModel2;

public abstract class BottomSheetTagBinding extends ViewDataBinding {

  // Variables

  public Integer count;

  public FilterViewModel2 tag;

  public Boolean selected;

  public String tagName;

 public BottomSheetTagBinding(Object _bindingComponent, View _root, int _localFieldCount  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return selected;
  }

  public abstract void setTag(@Nullable FilterViewModel2 tag);

  @Nullable
  public FilterViewModel2 getTag() {
    return tag;
  }

  public abstract void setTagName(@Nullable String tagName);

  @Nullable
  public String getTagName() {
    return tagName;
  }

  public abstract void setCount(@Nullable Integer count);

  @Nullable
  public Integer getCount() {
    return count;
  }

  @NonNull
  public static BottomSheetTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the process-wide default binding component from DataBindingUtil, which is
    // null unless one has been set.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast succeeds only when the bottom_sheet_tag_cb layout resolves to a binding of this
    // type; otherwise it throws ClassCastException.
    return (BottomSheetTagBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_tag_cb, parent, attachToParent, component);
  }

}
