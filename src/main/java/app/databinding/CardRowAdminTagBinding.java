/*
 * Binding base for the admin tag card row: it exposes three bindable variables (a count, a label
 * and an AdminCardViewHolder) through abstract setters and plain getters, and inflates the row
 * layout with the default or a supplied binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.cards.AdminCardViewHolder;
import com.ixrito.app.R;

public abstract class CardRowAdminTagBinding extends ViewDataBinding {
    public Integer mCount;

    public String mLabel;

    public AdminCardViewHolder mTag;

    public CardRowAdminTagBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setCount(@Nullable Integer count);

    @Nullable
    public Integer getCount() {
        return mCount;
    }

    public abstract void setLabel(@Nullable String label);

    @Nullable
    public String getLabel() {
        return mLabel;
    }

    public abstract void setTag(@Nullable AdminCardViewHolder tag);

    @Nullable
    public AdminCardViewHolder getTag() {
        return mTag;
    }

    @NonNull
    public static CardRowAdminTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardRowAdminTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the row comes back detached and any
        // parent-dependent layout params are left to whoever adds it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.card_row_admin_tag, null, false, component);
    }
}
