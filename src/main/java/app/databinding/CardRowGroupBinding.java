/*
 * Abstract binding for a layout whose root is a single LinearLayout, exposed as group. It declares
 * no bindable variables and is inflated through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrito.app.R;

public abstract class CardRowGroupBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout group;

    public CardRowGroupBinding(Object bindingComponent, View root, int count, LinearLayout group) {
        super(bindingComponent, root, count);
        this.group = group;
    }

    @NonNull
    public static CardRowGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardRowGroupBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // Casts the binding created for the layout resource. A layout mapped to any other binding
        // type would throw a ClassCastException here.
        return (CardRowGroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_row_hipster_group, parent, attachToParent, bindingComponent);
    }

}
