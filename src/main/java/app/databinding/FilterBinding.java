/*
 * Abstract data-binding base for a filter layout made of a ConstraintLayout and two text views,
 * bound to a FilterViewModel. A subclass implements setFilterModel, and getFilterModel returns
 * mFilterModel as stored, which is null until assigned.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrito.app.ui.feature.filter.FilterViewModel;

public abstract class FilterBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout filterLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;

    public FilterViewModel mFilterModel;

    public FilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            ConstraintLayout filterLayout, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterLayout = filterLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Because this is abstract, the subclass decides whether the model is written to mFilterModel
     * and how its data reaches titleText and subtitleText.
     */
    public abstract void setFilterModel(@Nullable FilterViewModel filterModel);

    @Nullable
    public FilterViewModel getFilterModel() {
        return mFilterModel;
    }

}
