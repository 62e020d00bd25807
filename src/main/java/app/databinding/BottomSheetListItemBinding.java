/*
 * Binds one text variable to the bottom_sheet_list_item layout. This abstract base holds the value
 * and offers the inflate and bind factories, while BottomSheetListItemBindingImpl supplies the
 * setter that pushes the value into the view. The overloads without a component argument pass
 * DataBindingUtil's default component to the ones that take it.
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

public abstract class BottomSheetListItemBinding extends ViewDataBinding {
  /**
   * Read back by getText; only the subclass's setText writes it, and that setter also flags the
   * change for rebinding.
   */
  @Bindable
  protected String mText;

  protected BottomSheetListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static BottomSheetListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates bottom_sheet_list_item and wraps it; with attachToRoot false, root only lends its
    // layout parameters and the view is not added to it.
    return ViewDataBinding.<BottomSheetListItemBinding>inflateInternal(inflater, R.layout.bottom_sheet_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and no attachment, so the returned view has no parent until the caller
    // adds it.
    return ViewDataBinding.<BottomSheetListItemBinding>inflateInternal(inflater, R.layout.bottom_sheet_list_item, null, false, component);
  }

  public static BottomSheetListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated elsewhere; the cast assumes that view came from
    // bottom_sheet_list_item.
    return (BottomSheetListItemBinding)bind(component, view, R.layout.bottom_sheet_list_item);
  }
}
