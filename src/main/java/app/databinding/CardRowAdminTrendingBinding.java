/*
 * Abstract data-binding base for a trending admin card row. A concrete subclass passes in views
 * that have already been found, and this class keeps them in public final fields. The subclass
 * also implements the two abstract setters, one for the row model and one for the row callbacks.
 * The getters only read mRowModel and mRowCallbacks, so they return whatever was last stored
 * there, or null before anything is stored. The static inflate methods inflate
 * R.layout.card_row_admin_trending through ViewDataBinding.inflateInternal and return the binding
 * object created for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.cardfeed.ItemActionListener;
import rows.RowCallbacks;
import com.ixrito.common.widget.ShapeableRatioImageView;
import com.google.android.material.button.MaterialButton;
import com.ixrito.app.R;
import com.ixrito.common.widget.CircularImageView;
import com.ixrito.common.widget.EmojiTextView;

public abstract class CardRowAdminTrendingBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton approveButton;
    @NonNull
    public final MaterialButton rejectButton;
    @NonNull
    public final View divider;
    @NonNull
    public final EmojiTextView captionText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final View separatorLine;
    @NonNull
    public final ShapeableRatioImageView avatarImage;
    @NonNull
    public final AppCompatImageView badgeImage;
    @NonNull
    public final CircularImageView profileImage;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView handleText;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final AppCompatTextView likesText;
    @NonNull
    public final AppCompatImageView likesImage;
    @NonNull
    public final AppCompatImageView arrowImage;
    @NonNull
    public final AppCompatTextView countText;
    @NonNull
    public final AppCompatTextView dateText;
    @NonNull
    public final AppCompatTextView footerText;

    /**
     * Backing value for getRowModel. It is public and not final, so any code can overwrite it, and
     * it stays null until something assigns it.
     */
    public ItemActionListener mRowModel;
    public RowCallbacks mRowCallbacks;

    public CardRowAdminTrendingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          MaterialButton approveButton, MaterialButton rejectButton, View divider, EmojiTextView captionText,
                                          LinearLayout contentLayout, RelativeLayout headerLayout, AppCompatTextView titleText, View separatorLine,
                                          ShapeableRatioImageView avatarImage, AppCompatImageView badgeImage, CircularImageView profileImage,
                                          AppCompatTextView nameText, AppCompatTextView handleText, AppCompatTextView statusText,
                                          AppCompatTextView likesText, AppCompatImageView likesImage, AppCompatImageView arrowImage,
                                          AppCompatTextView countText, AppCompatTextView dateText, AppCompatTextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.approveButton = approveButton;
        this.rejectButton = rejectButton;
        this.divider = divider;
        this.captionText = captionText;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.separatorLine = separatorLine;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.profileImage = profileImage;
        this.nameText = nameText;
        this.handleText = handleText;
        this.statusText = statusText;
        this.likesText = likesText;
        this.likesImage = likesImage;
        this.arrowImage = arrowImage;
        this.countText = countText;
        this.dateText = dateText;
        this.footerText = footerText;
    }

    /**
     * Left to a subclass. getRowModel reads mRowModel directly, so if a subclass never writes that
     * field, the getter keeps returning null.
     */
    public abstract void setRowModel(@Nullable ItemActionListener rowModel);

    @Nullable
    public ItemActionListener getRowModel() {
        return mRowModel;
    }

    public abstract void setRowCallbacks(@Nullable RowCallbacks rowCallbacks);

    @Nullable
    public RowCallbacks getRowCallbacks() {
        return mRowCallbacks;
    }

    /**
     * The parent and the attach flag behave as in LayoutInflater.inflate, so root only supplies
     * layout params when attachToRoot is false. The binding component is the DataBindingUtil
     * default.
     */
    @NonNull
    public static CardRowAdminTrendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardRowAdminTrendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast assumes that the binding created for card_row_admin_trending is this type or a
        // subclass of it. A layout mapped to another binding class would throw ClassCastException
        // here.
        return (CardRowAdminTrendingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_row_admin_trending, parent, attachToParent, bindingComponent);
    }

}
