/*
 * Holds references to the eleven views of the card_row layout and two bindable values: an
 * ItemClickListener item and a CardViewHolder content. Callers get an instance from one of the
 * inflate methods, read views through the public final fields, and pass data in through setItem
 * and setContent. Those setters are abstract, so a concrete subclass decides how the values reach
 * the views. The getters return whatever that subclass stored in mItem and mContent, which is null
 * before a setter runs.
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
import androidx.gridlayout.widget.GridLayout;

import com.ixrito.common.widget.ShapeableRatioImageView;
import com.google.android.material.button.MaterialButton;
import com.ixrito.app.R;
import com.ixrito.common.widget.EmojiTextView;

public abstract class CardRowBinding2 extends ViewDataBinding {
    @NonNull
    public final EmojiTextView titleText;
    @NonNull
    public final GridLayout tagsGrid;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final MaterialButton saveButton;
    @NonNull
    public final ShapeableRatioImageView coverImage;
    @NonNull
    public final AppCompatImageView typeIcon;
    @NonNull
    public final MaterialButton shareButton;
    @NonNull
    public final AppCompatImageView likeIcon;
    @NonNull
    public final AppCompatImageView commentIcon;
    @NonNull
    public final MaterialButton moreButton;
    @NonNull
    public final MaterialButton menuButton;
    /**
     * Written by the subclass's setItem and returned as is by getItem; null until set.
     */
    public app.cardfeed.ItemClickListener mItem;
    public app.cardfeed.CardViewHolder mContent;

    /**
     * Each view argument is stored unchanged. _localFieldCount tells ViewDataBinding how many
     * observable slots to reserve for this binding.
     */
    public CardRowBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        EmojiTextView titleText, GridLayout tagsGrid, RelativeLayout root,
        MaterialButton saveButton, ShapeableRatioImageView coverImage,
        AppCompatImageView typeIcon, MaterialButton shareButton, AppCompatImageView likeIcon,
        AppCompatImageView commentIcon, MaterialButton moreButton, MaterialButton menuButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.tagsGrid = tagsGrid;
        this.root = root;
        this.saveButton = saveButton;
        this.coverImage = coverImage;
        this.typeIcon = typeIcon;
        this.shareButton = shareButton;
        this.likeIcon = likeIcon;
        this.commentIcon = commentIcon;
        this.moreButton = moreButton;
        this.menuButton = menuButton;
    }

    /**
     * Abstract, so the link between the listener and the views lives entirely in the implementing
     * subclass; getItem only reflects what that implementation leaves in mItem.
     */
    public abstract void setItem(@Nullable app.cardfeed.ItemClickListener item);

    @Nullable
    public app.cardfeed.ItemClickListener getItem() {
        return mItem;
    }

    public abstract void setContent(@Nullable app.cardfeed.CardViewHolder content);

    @Nullable
    public app.cardfeed.CardViewHolder getContent() {
        return mContent;
    }

    /**
     * Supplies DataBindingUtil's default component, so callers need no component of their own.
     * With attachToRoot false, the parent only supplies layout parameters and the caller adds the
     * root view itself.
     */
    @NonNull
    public static CardRowBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that both inflate paths end in. It inflates R.layout.card_row, and
     * ViewDataBinding.inflateInternal returns the binding typed as this class.
     */
    @NonNull
    @Deprecated
    public static CardRowBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.card_row, root, attachToRoot, component);
    }
}
