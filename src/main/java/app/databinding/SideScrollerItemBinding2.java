/*
 * Abstract binding base for the side_scroller_item_hipster layout. It keeps a final reference to
 * one chip and fields for an item state and a home view model. A concrete subclass implements both
 * setters. The getters return what that subclass stored, and the static inflate methods build the
 * view and binding through the library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.ixrito.app.R;
import com.ixrito.app.ui.feature.home.HomeViewModel;

import app.home.HomeItems;

public abstract class SideScrollerItemBinding2 extends  ViewDataBinding {
    // views
    @NonNull
    public final Chip chip;
    /**
     * Both fields start null until the subclass setters write them.
     */
    public HomeItems.ItemState item;
    public HomeViewModel viewModel;

    public SideScrollerItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , Chip chip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chip = chip;
    }

    // variables
    public abstract void setItem(@Nullable HomeItems.ItemState Item);

    @Nullable
    public HomeItems.ItemState getItem() {
        return item;
    }
    public abstract void setViewModel(@Nullable HomeViewModel ViewModel);

    @Nullable
    public HomeViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static SideScrollerItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the library's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SideScrollerItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the library's binding for side_scroller_item_hipster extends this
        // class.
        return (SideScrollerItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.side_scroller_item_hipster, root, attachToRoot, bindingComponent);
    }
}
