/*
 * Abstract binding for a placeholder view with a tint color. Unlike the inflate-based bindings, it
 * attaches to an already inflated view through ViewDataBinding.bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrito.app.R;

public abstract class SideScrollerPlaceholderBinding extends ViewDataBinding {

    /**
     * Null until a tint is stored, and returned unchanged by getTint.
     */
    public Integer tint;
    @NonNull
    public final View placeholderView;

    public SideScrollerPlaceholderBinding(Object bindingComponent, View root, int count, View placeholderView) {
        super(bindingComponent, root, count);
        this.placeholderView = placeholderView;
    }

    public static SideScrollerPlaceholderBinding bindView(@NonNull View v) {
        return bindViewWithComponent(v, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SideScrollerPlaceholderBinding bindViewWithComponent(@NonNull View v, @Nullable Object bindingComponent) {
        // The cast assumes the view's layout resource maps to a subclass of this type.
        return (SideScrollerPlaceholderBinding) ViewDataBinding.bind(bindingComponent, v, R.layout.side_scroller_placeholder_hipster);
    }

    public abstract void setTint(@Nullable Integer color);

    @Nullable
    public Integer getTint() {
        return tint;
    }

}
