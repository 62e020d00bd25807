/*
 * Holds fourteen view references and one bindable PublicUserViewModel. The views are five
 * MaterialButtons, three AppCompatTextViews, a CircularImageView, three Guidelines, a
 * ConstraintLayout and a CoordinatorLayout. The constructor stores each view exactly as passed. A
 * concrete subclass implements setViewModel, and getViewModel returns the stored model, or null
 * before it is set. No inflate method is declared, so instances are created elsewhere.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.ixrito.app.ui.feature.publicuser.PublicUserViewModel;
import com.ixrito.common.widget.CircularImageView;

public abstract class PublicUserBinding2 extends ViewDataBinding {
    @NonNull
    public final MaterialButton followButton;
    @NonNull
    public final MaterialButton blockButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * The three Guideline fields hold no content of their own. They only expose the guideline
     * views so code can read or change their layout parameters.
     */
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final MaterialButton shareButton;
    @NonNull
    public final CircularImageView avatarImage;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView bioText;
    @NonNull
    public final AppCompatTextView statsText;
    @NonNull
    public final MaterialButton messageButton;
    @NonNull
    public final MaterialButton reportButton;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Null until an implementation of setViewModel assigns it; getViewModel returns it unchanged.
     */
    public PublicUserViewModel mViewModel;

    /**
     * The five MaterialButton parameters share one type, as do the three Guideline parameters.
     * Argument order alone therefore decides which field receives which view, and a swap compiles
     * without error.
     */
    public PublicUserBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton followButton, MaterialButton blockButton,
        ConstraintLayout contentLayout, Guideline startGuideline, Guideline endGuideline,
        Guideline topGuideline, MaterialButton shareButton, CircularImageView avatarImage,
        AppCompatTextView nameText, AppCompatTextView bioText, AppCompatTextView statsText,
        MaterialButton messageButton, MaterialButton reportButton,
        CoordinatorLayout coordinatorLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.followButton = followButton;
        this.blockButton = blockButton;
        this.contentLayout = contentLayout;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.topGuideline = topGuideline;
        this.shareButton = shareButton;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.bioText = bioText;
        this.statsText = statsText;
        this.messageButton = messageButton;
        this.reportButton = reportButton;
        this.coordinatorLayout = coordinatorLayout;
    }

    public abstract void setViewModel(@Nullable PublicUserViewModel viewModel);

    @Nullable
    public PublicUserViewModel getViewModel() {
        return mViewModel;
    }
}
