/*
 * Holds the nine views of a content row together with the CommentItemViewHolder they show, and
 * leaves the binding work to a subclass that implements setVh.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.ixrito.common.widget.EmojiTextView;
import com.ixrito.common.widget.RatingBarSvg;

import admin.rating.CommentItemViewHolder;

/**
 * DataBinding bindings.
 */
public abstract class ContentBinding extends ViewDataBinding {

    /**
     * getVh returns whatever this field holds, which is null until it is assigned.
     */
    public CommentItemViewHolder vh;

    @NonNull
    public final EmojiTextView contentTitle;

    @NonNull
    public final MaterialButton contentButton;

    @NonNull
    public final EmojiTextView contentAuthor;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final EmojiTextView contentSubtitle;

    @NonNull
    public final AppCompatTextView contentSecond;

    @NonNull
    public final AppCompatImageView contentIcon;

    @NonNull
    public final RatingBarSvg contentBar;

    @NonNull
    public final EmojiTextView contentFooter;

    /**
     * The int goes straight to ViewDataBinding as the count of observed fields. Each view argument
     * is stored in the field of the same name.
     */
    public ContentBinding(Object object, View view, int i, EmojiTextView contentTitle, MaterialButton contentButton, EmojiTextView contentAuthor, ConstraintLayout contentLayout, EmojiTextView contentSubtitle, AppCompatImageView contentIcon, AppCompatTextView contentSecond, RatingBarSvg contentBar, EmojiTextView contentFooter) {
        super(object, view, i);
        this.contentTitle = contentTitle;
        this.contentButton = contentButton;
        this.contentAuthor = contentAuthor;
        this.contentLayout = contentLayout;
        this.contentSubtitle = contentSubtitle;
        this.contentIcon = contentIcon;
        this.contentSecond = contentSecond;
        this.contentBar = contentBar;
        this.contentFooter = contentFooter;
    }

    /**
     * Abstract, so each concrete binding defines how a new holder is applied to the views.
     */
    public abstract void setVh(@Nullable CommentItemViewHolder vh);

    @Nullable
    public CommentItemViewHolder getVh() {
        return vh;
    }

}
