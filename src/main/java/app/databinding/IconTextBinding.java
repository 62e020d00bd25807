/*
 * Declares the binding for a layout with an icon image and a text view, holding an
 * UploadListViewModel item. Concrete subclasses implement setItem, and getItem returns the item
 * field, which is null until something assigns it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.cardfeed.UploadListViewModel;

public abstract class IconTextBinding extends ViewDataBinding
{
    @NonNull
    public final AppCompatImageView icon;
    public UploadListViewModel item;
    @NonNull
    public final AppCompatTextView text;

    public IconTextBinding(final Object o, final View view, final int n, final AppCompatImageView icon, final AppCompatTextView text) {
        super(o, view, n);
        this.icon = icon;
        this.text = text;
    }

    public abstract void setItem(@Nullable final UploadListViewModel item);

    @Nullable
    public UploadListViewModel getItem() {
        return item;
    }
}
