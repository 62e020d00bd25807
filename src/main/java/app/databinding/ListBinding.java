/*
 * Declares the views of a list screen and one bindable value. The views are a RelativeLayout root,
 * a back image, a coordinator, a RecyclerView and a plain empty-state View. The value is a
 * DetailViewHolder set through the abstract setViewModel. No static inflate factory is declared,
 * and getViewModel returns the stored holder, or null until it is set.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Typed as a bare View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View emptyView;
    /**
     * Named for a view model but typed as DetailViewHolder. Only an implementation of setViewModel
     * writes it.
     */
    public app.ui.detail.DetailViewHolder mViewModel;

    public ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout root, AppCompatImageView backButton, CoordinatorLayout coordinatorLayout,
        RecyclerView recyclerView, View emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.backButton = backButton;
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    public abstract void setViewModel(@Nullable app.ui.detail.DetailViewHolder viewModel);

    @Nullable
    public app.ui.detail.DetailViewHolder getViewModel() {
        return mViewModel;
    }
}
