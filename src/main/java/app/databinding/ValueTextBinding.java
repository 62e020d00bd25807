/*
 * Binding base for a layout with no referenced views and four bindable values: a title, a
 * subtitle, a count and a detail view holder item. Each value has an abstract setter for the
 * concrete binding and a getter that returns the matching public field, which is null until
 * assigned.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.detail.DetailViewHolder;

public abstract class ValueTextBinding extends ViewDataBinding {

    public String title;

    public String subtitle;

    /**
     * A boxed Integer, so an unset count is null rather than zero.
     */
    public Integer count;

    public DetailViewHolder item;

    public ValueTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTitle(@Nullable java.lang.String title);

    @Nullable
    public java.lang.String getTitle() {
        return title;
    }

    public abstract void setSubtitle(@Nullable java.lang.String subtitle);

    @Nullable
    public java.lang.String getSubtitle() {
        return subtitle;
    }

    public abstract void setCount(@Nullable java.lang.Integer count);

    @Nullable
    public java.lang.Integer getCount() {
        return count;
    }

    public abstract void setItem(@Nullable DetailViewHolder item);

    @Nullable
    public DetailViewHolder getItem() {
        return item;
    }
}
