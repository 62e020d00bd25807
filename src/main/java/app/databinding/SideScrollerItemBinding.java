/*
 * Holds the views of the side_scroller_item layout: a RelativeLayout root, a thumbnail image and
 * two more image views. It also carries two bindable values, a SideScrollerViewHolder section and
 * an ItemClickListener item. Instances are created through the inflate methods. A concrete
 * subclass implements both setters, and the getters return the stored values, or null until each
 * is set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrito.common.widget.ShapeableRatioImageView;
import com.ixrito.app.R;

public abstract class SideScrollerItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ShapeableRatioImageView thumbnailImage;
    @NonNull
    public final AppCompatImageView badgeImage;
    @NonNull
    public final AppCompatImageView arrowImage;
    public sections.SideScrollerViewHolder mSection;
    public app.cardfeed.ItemClickListener mItem;

    /**
     * badgeImage and arrowImage share a type, so argument order alone decides which field each
     * view lands in.
     */
    public SideScrollerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout root, ShapeableRatioImageView thumbnailImage,
        AppCompatImageView badgeImage, AppCompatImageView arrowImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.thumbnailImage = thumbnailImage;
        this.badgeImage = badgeImage;
        this.arrowImage = arrowImage;
    }

    public abstract void setSection(@Nullable sections.SideScrollerViewHolder section);

    @Nullable
    public sections.SideScrollerViewHolder getSection() {
        return mSection;
    }

    public abstract void setItem(@Nullable app.cardfeed.ItemClickListener item);

    @Nullable
    public app.cardfeed.ItemClickListener getItem() {
        return mItem;
    }

    /**
     * Supplies DataBindingUtil's default component. When the parent is a RecyclerView, pass
     * attachToRoot as false, because RecyclerView attaches item views itself.
     */
    @NonNull
    public static SideScrollerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SideScrollerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated overload where both inflate paths end, using R.layout.side_scroller_item.
        return ViewDataBinding.inflateInternal(inflater, R.layout.side_scroller_item, root, attachToRoot, component);
    }
}
