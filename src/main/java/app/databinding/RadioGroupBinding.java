/*
 * Holds a radio group and the linear layout around its options, plus two bindable variables, a
 * FilterViewModel2 and a click handler, each with an abstract setter a subclass implements and a
 * getter returning the stored field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dialog2.FilterViewModel2;

public abstract class RadioGroupBinding extends ViewDataBinding {
  public View.OnClickListener mClickHandler;

  public FilterViewModel2 mModel;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final LinearLayout optionContainer;

  public RadioGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup optionGroup, LinearLayout optionContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionGroup = optionGroup;
    this.optionContainer = optionContainer;
  }

  public abstract void setModel(@Nullable FilterViewModel2 model);

  @Nullable
  public FilterViewModel2 getModel() {
    return mModel;
  }

  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  @Nullable
  public View.OnClickListener getClickHandler() {
    // Both getters return the fields as they stand, null until assigned.
    return mClickHandler;
  }
}
