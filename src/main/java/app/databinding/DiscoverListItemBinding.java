/*
 * Binds the discover_list_item layout and exposes its action button, divider, title and subtitle
 * text views, and a nested RecyclerView. It has one bound variable of type
 * DiscoverViewHolder.DiscoverItemsHolder, which a subclass sets through setViewModel and
 * getViewModel reads from mViewModel. The three-argument inflate supplies the default binding
 * component to the four-argument overload, which inflates the layout and casts it.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.ixrito.app.R;

import sections.DiscoverViewHolder;

public abstract class DiscoverListItemBinding extends ViewDataBinding {
    /**
     * Null until a subclass's setViewModel stores a holder here.
     */
    public DiscoverViewHolder.DiscoverItemsHolder mViewModel;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Inner list inside each item; this class only keeps the reference, and nothing here sets its
     * adapter or layout manager.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Views are assigned to the final fields in parameter order, so callers must pass them in
     * exactly this sequence.
     */
    public DiscoverListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton actionButton, View divider, AppCompatTextView titleText,
            AppCompatTextView subtitleText, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static DiscoverListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type, Object.
     * Use the other inflate method if you don't need to pass custom component.
     */
    @Deprecated
    @NonNull
    public static DiscoverListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes discover_list_item produces this binding type; a different type throws
        // ClassCastException.
        return (DiscoverListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.discover_list_item, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable DiscoverViewHolder.DiscoverItemsHolder viewModel);

    @Nullable
    public DiscoverViewHolder.DiscoverItemsHolder getViewModel() {
        return mViewModel;
    }
}
