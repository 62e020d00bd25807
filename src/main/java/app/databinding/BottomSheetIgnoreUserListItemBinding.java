/*
 * Abstract binding for a bottom-sheet list item layout that exposes its button and title views,
 * plus a click listener and a label variable whose setters a concrete subclass must implement.
 * Callers get an instance through inflate, which loads the layout with the default binding
 * component unless one is passed, and then assign the two variables. The getters only return the
 * last stored fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.ixrito.app.R;

public abstract class BottomSheetIgnoreUserListItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Read back by getClickListener. Nothing in this class assigns it, so it stays null until a
   * setter implementation stores a value.
   */
  public View.OnClickListener mClickListener;

  public String mLabel;

  public BottomSheetIgnoreUserListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton button, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.title = title;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setLabel(@Nullable String label);

  @Nullable
  public String getLabel() {
    return mLabel;
  }

  @NonNull
  public static BottomSheetIgnoreUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both entry points
    // share one inflation route.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetIgnoreUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetIgnoreUserListItemBinding>inflateInternal(inflater, R.layout.bottom_sheet_ignore_user_list_item, root, attachToRoot, component);
  }
}
