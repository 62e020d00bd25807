/*
 * Declares the binding for the discover_searches layout, with a chip group, a horizontal scroll
 * view and a title text, plus a SearchHolder variable. The static inflate methods create the
 * binding through the data binding framework. A concrete subclass implements setViewModel, while
 * getViewModel just returns the stored field.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.ixrito.app.R;

import sections.DiscoverViewHolder;

public abstract class DiscoverSearchesBinding extends ViewDataBinding
{
    @NonNull
    public final ChipGroup chipGroup;
    @NonNull
    public final HorizontalScrollView scrollView;
    @NonNull
    public final AppCompatTextView titleText;
    public DiscoverViewHolder.SearchHolder viewModel;

    public DiscoverSearchesBinding(final Object o, final View view, final int n, final ChipGroup chipGroup, final HorizontalScrollView scrollView, final AppCompatTextView titleText) {
        super(o, view, n);
        this.chipGroup = chipGroup;
        this.scrollView = scrollView;
        this.titleText = titleText;
    }

    @NonNull
    public static DiscoverSearchesBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // Uses the app-wide default DataBindingComponent, which is null when none has been set.
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DiscoverSearchesBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final Object o) {
        // inflateInternal inflates the layout and returns the binding the framework builds for it.
        // The cast throws ClassCastException if that binding is not a DiscoverSearchesBinding.
        // When b is true, the new view is attached to viewGroup.
        return (DiscoverSearchesBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.discover_searches, viewGroup, b, o);
    }

    public abstract void setViewModel(@Nullable final DiscoverViewHolder.SearchHolder viewModel);

    @Nullable
    public DiscoverViewHolder.SearchHolder getViewModel() {
        return viewModel;
    }
}
