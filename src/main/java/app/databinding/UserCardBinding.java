/*
 * Declares the binding for a card layout with avatar, username, comment and content texts, an
 * image, an icon, and vote, reply, report and answer buttons, holding a CommentDetailHolder. Only
 * construction and the variable accessors are here: a concrete subclass implements setCardModel,
 * and getCardModel returns the field named viewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrito.common.widget.ShapeableRatioImageView;
import com.google.android.material.button.MaterialButton;
import com.ixrito.common.widget.CircularImageView;
import com.ixrito.common.widget.EmojiTextView;

import app.ui.detail.CommentDetailHolder;

public abstract class UserCardBinding extends ViewDataBinding
{
    /**
     * Backs getCardModel and is null until something assigns it.
     */
    public CommentDetailHolder viewModel;
    @NonNull
    public final EmojiTextView commentText;
    @NonNull
    public final MaterialButton downVoteButton;
    @NonNull
    public final ShapeableRatioImageView imageView;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final CircularImageView avatarView;
    @NonNull
    public final MaterialButton answerButton;
    @NonNull
    public final EmojiTextView contentText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialButton replyButton;
    @NonNull
    public final MaterialButton reportButton;
    @NonNull
    public final MaterialButton upVoteButton;
    @NonNull
    public final AppCompatTextView usernameText;

    /**
     * Callers must pass views in this parameter order, which differs from the field declaration
     * order; each is stored by name. Several parameters share a type, such as the five
     * MaterialButtons and two EmojiTextViews, so swapping them would compile but bind the wrong
     * view.
     */
    public UserCardBinding(final Object o, final View view, final int n, final MaterialButton upVoteButton, final MaterialButton downVoteButton, final EmojiTextView commentText, final ConstraintLayout rootLayout, final ShapeableRatioImageView imageView, final CircularImageView avatarView, final AppCompatTextView usernameText, final MaterialButton replyButton, final EmojiTextView contentText, final AppCompatImageView iconView, final MaterialButton reportButton, final MaterialButton answerButton) {
        super(o, view, n);
        this.upVoteButton = upVoteButton;
        this.downVoteButton = downVoteButton;
        this.commentText = commentText;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.avatarView = avatarView;
        this.usernameText = usernameText;
        this.replyButton = replyButton;
        this.contentText = contentText;
        this.iconView = iconView;
        this.reportButton = reportButton;
        this.answerButton = answerButton;
    }

    public abstract void setCardModel(@Nullable final CommentDetailHolder viewModel);

    @Nullable
    public CommentDetailHolder getCardModel() {
        return viewModel;
    }
}
