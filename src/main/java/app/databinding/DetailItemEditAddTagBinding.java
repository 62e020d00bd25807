/*
 * Abstract binding for a tag-editing chip layout that exposes the chip plus handler, label and tag
 * variables. DetailItemEditAddTagBindingImpl implements the setters, shows the label and tag on
 * the chip and hands taps to the handler. inflate loads detail_item_edit_add_tag through
 * inflateInternal, with the default binding component unless one is supplied.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrito.app.R;
import com.ixrito.common.widget.Chip;
import app.admin.tagedit.TagClickListener;

public abstract class DetailItemEditAddTagBinding extends ViewDataBinding {
  @NonNull
  public final Chip chip;

  public TagClickListener mHandler;

  /**
   * No setter or getter here touches this field. The implementation's click callback passes mLabel
   * as the name argument.
   */
  public String mName;

  public String mLabel;

  /**
   * Set through setTag. The implementation also writes this value into the chip's view tag.
   */
  public Integer mTag;

  public DetailItemEditAddTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chip chip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chip = chip;
  }

  public abstract void setHandler(@Nullable TagClickListener handler);

  @Nullable
  public TagClickListener getHandler() {
    return mHandler;
  }

  public abstract void setLabel(@Nullable String label);

  @Nullable
  public String getLabel() {
    return mLabel;
  }

  public abstract void setTag(@Nullable Integer tag);

  @Nullable
  public Integer getTag() {
    return mTag;
  }

  @NonNull
  public static DetailItemEditAddTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailItemEditAddTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument may be null; it is passed unchanged to inflateInternal.
    return ViewDataBinding.<DetailItemEditAddTagBinding>inflateInternal(inflater, R.layout.detail_item_edit_add_tag, root, attachToRoot, component);
  }
}
