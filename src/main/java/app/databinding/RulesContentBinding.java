/*
 * Abstract binding for one rules content row: a button, a root ConstraintLayout and title and body
 * text views, driven by six variables: the content item, an enabled flag, styled Spanned title and
 * body texts, the owning ContentViewHolder and a loading LiveData. A concrete subclass implements
 * the setters; each getter just returns its field, so those setters must assign the fields.
 * Instances come from inflate, which inflates R.layout.rules_content.
 */
package app.databinding;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.ixrito.app.R;
import com.ixrito.app.core.rc.model.RulesContentItem;

import rules.RulesViewHolder;

public abstract class RulesContentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView bodyView;

  public RulesContentItem item;

  /**
   * A boxed Boolean, so null is a third state apart from false; unboxing it without a null check
   * throws.
   */
  public Boolean enabled;

  public Spanned titleText;

  public Spanned bodyText;

  public RulesViewHolder.ContentViewHolder viewModel;

  /**
   * Stores the LiveData object itself, not its current value, so a subclass can observe later
   * changes.
   */
  public MutableLiveData<Boolean> loading;

  public RulesContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, ConstraintLayout rootLayout, AppCompatTextView titleView,
      AppCompatTextView bodyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.bodyView = bodyView;
  }

  public abstract void setItem(@Nullable RulesContentItem item);

  @Nullable
  public RulesContentItem getItem() {
    return item;
  }

  public abstract void setEnabled(@Nullable Boolean enabled);

  @Nullable
  public Boolean getEnabled() {
    return enabled;
  }

  public abstract void setTitleText(@Nullable Spanned titleText);

  @Nullable
  public Spanned getTitleText() {
    return titleText;
  }

  public abstract void setBodyText(@Nullable Spanned bodyText);

  @Nullable
  public Spanned getBodyText() {
    return bodyText;
  }

  public abstract void setViewModel(@Nullable RulesViewHolder.ContentViewHolder viewModel);

  @Nullable
  public RulesViewHolder.ContentViewHolder getViewModel() {
    return viewModel;
  }

  public abstract void setLoading(@Nullable MutableLiveData<Boolean> loading);

  @Nullable
  public MutableLiveData<Boolean> getLoading() {
    return loading;
  }

  @NonNull
  public static RulesContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RulesContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Casts the inflated binding to this type, so rules_content must produce a subclass of this
    // class or the cast fails.
    return (RulesContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.rules_content, parent, attachToParent, component);
  }
}
