/*
 * Abstract binding for a search history screen with a list, a clear icon and a text view, driven
 * by a SearchHistoryViewModel. The static inflate methods build the concrete binding from the
 * layout resource. setViewModel is left to a subclass, which maps the view model onto the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrito.app.R;
import com.ixrito.app.ui.feature.searchhistory.SearchHistoryViewModel;

public abstract class SearchHistoryBinding extends ViewDataBinding {

    /**
     * Public and returned unchanged by getViewModel. It is null until a view model is stored.
     */
    public SearchHistoryViewModel viewModel;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatImageView clearIcon;
    @NonNull
    public final AppCompatTextView emptyText;

    /**
     * count sets the number of observed fields tracked by ViewDataBinding. The three views are
     * non-null finals and must be present in the layout.
     */
    public SearchHistoryBinding(Object bindingComponent, View root, int count, RecyclerView recyclerView, AppCompatImageView clearIcon, AppCompatTextView emptyText) {
        super(bindingComponent, root, count);
        this.recyclerView = recyclerView;
        this.clearIcon = clearIcon;
        this.emptyText = emptyText;
    }

    @NonNull
    public static SearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchHistoryBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast assumes the layout resource maps to a subclass of this type.
        return (SearchHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_history, parent, attachToParent, bindingComponent);
    }

    public abstract void setViewModel(@Nullable SearchHistoryViewModel viewModel);

    @Nullable
    public SearchHistoryViewModel getViewModel() {
        return viewModel;
    }

}
