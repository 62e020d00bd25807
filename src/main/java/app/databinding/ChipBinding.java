/*
 * Abstract binding for a single Chip view with two variables, a label string and a SearchListener,
 * that a concrete subclass pushes into the chip; each getter returns the field its abstract setter
 * is expected to assign, and both start null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrito.common.widget.Chip;

import sections.DiscoverViewHolder;

public abstract class ChipBinding extends ViewDataBinding {
  @NonNull
  public final Chip chip;

  public String text;

  public DiscoverViewHolder.SearchHolder.SearchListener item;

  public ChipBinding(Object _bindingComponent, View _root, int _localFieldCount, Chip chip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chip = chip;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return text;
  }

  public abstract void setItem(
      @Nullable DiscoverViewHolder.SearchHolder.SearchListener item);

  @Nullable
  public DiscoverViewHolder.SearchHolder.SearchListener getItem() {
    return item;
  }
}
