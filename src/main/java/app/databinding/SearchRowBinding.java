/*
 * Declares the typed binding for the search_row layout: a root ConstraintLayout, two TextViews,
 * and two variables, a SearchHistoryViewModel and a SearchHistoryViewHolder item, whose setters a
 * subclass supplies. inflate builds the row using the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.searchhistory.SearchHistoryViewHolder;

import com.ixrito.app.R;
import com.ixrito.app.ui.feature.searchhistory.SearchHistoryViewModel;

public abstract class SearchRowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final TextView historyText;

  /**
   * The getters return these fields directly, without going through the abstract setters.
   */
  public SearchHistoryViewModel searchHistoryViewModel;

  public SearchHistoryViewHolder item;

  public SearchRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView searchText, TextView historyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.searchText = searchText;
    this.historyText = historyText;
  }

  public abstract void setSearchHistoryViewModel(
      @Nullable SearchHistoryViewModel searchHistoryViewModel);

  @Nullable
  public SearchHistoryViewModel getSearchHistoryViewModel() {
    return searchHistoryViewModel;
  }

  public abstract void setItem(@Nullable SearchHistoryViewHolder item);

  @Nullable
  public SearchHistoryViewHolder getItem() {
    return item;
  }

  @NonNull
  public static SearchRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds only if the binding created for search_row is a subclass of this type.
    return (SearchRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_row, root, attachToRoot, component);
  }
}
