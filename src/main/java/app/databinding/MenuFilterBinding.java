/*
 * Base binding for the menu_filter layout, holding a filter button and a FilterChipItem variable.
 * It attaches to an already inflated view through bind rather than inflating.
 * MenuFilterImageBinding implements setViewModel and stores into mViewModel, which getViewModel
 * reads.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.ixrito.app.R;

import app.base.FilterChipItem;

public abstract class MenuFilterBinding extends ViewDataBinding {
    public FilterChipItem mViewModel;

    @NonNull
    public final MaterialButton filterButton;

    public MenuFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton filterButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterButton = filterButton;
    }

    public static MenuFilterBinding bind(@NonNull View view) {
        // Passes DataBindingUtil's default component so callers need not supply one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type, Object.
     * Use the other bind method if you don't need to pass custom component.
     */
    @Deprecated
    public static MenuFilterBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view already inflated from menu_filter. The cast requires that layout to
        // produce this type or a subclass, otherwise ClassCastException is thrown.
        return (MenuFilterBinding) ViewDataBinding.bind(component, view, R.layout.menu_filter);
    }

    public abstract void setViewModel(@Nullable FilterChipItem viewModel);

    @Nullable
    public FilterChipItem getViewModel() {
        return mViewModel;
    }
}
