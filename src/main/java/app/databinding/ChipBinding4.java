/*
 * Abstract binding for a single Chip view. It stores text, subtitle, icon, color and a
 * TagClickListener in public fields that the getters return unchanged. The setters are abstract
 * and left to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrito.common.widget.Chip;

import app.admin.tagedit.TagClickListener;

public abstract class ChipBinding4 extends ViewDataBinding {

    /**
     * Boxed types allow null. Each getter returns null until a value has been stored in its field.
     */
    public String mText;
    public String mSubtitle;
    public Integer mIconRes;
    public TagClickListener mItem;
    public Integer mColor;
    @NonNull
    public final Chip chipView;

    /**
     * The chip is kept as a non-null final, so it must be present in the layout.
     */
    public ChipBinding4(Object bindingComponent, View root, int count, Chip chipView) {
        super(bindingComponent, root, count);
        this.chipView = chipView;
    }

    public abstract void setIconRes(@Nullable Integer chipIcon);

    @Nullable
    public Integer getIconRes() {
        return mIconRes;
    }

    public abstract void setItem(@Nullable TagClickListener clickListener);

    @Nullable
    public TagClickListener getItem() {
        return mItem;
    }

    public abstract void setText(@Nullable String tagName);

    @Nullable
    public String getText() {
        return mText;
    }

    public abstract void setSubtitle(@Nullable String categoryName);

    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }

    public abstract void setColor(@Nullable Integer color);

    @Nullable
    public Integer getColor() {
        return mColor;
    }

}
