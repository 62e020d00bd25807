/*
 * Holds the views of a rating prompt layout and one bindable slot for a RatingSnackbar. The views
 * are a rating bar, count text, progress indicator, action button and four constraint guidelines.
 * A subclass passes the located views to the constructor, which stores each one in a final field,
 * and implements setViewModel. getViewModel reads the public field back.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.prompt.RatingSnackbar;

public abstract class ProgressRatingBinding extends ViewDataBinding {

    /**
     * The RatingSnackbar last assigned for the layout. It is null until set and is returned by
     * getViewModel.
     */
    public RatingSnackbar viewModel;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView countText;

    /**
     * The guidelines only position other views. They are kept as fields like any other view that
     * has an id.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineEnd;

    @NonNull
    public final com.ixrito.common.widget.RatingBarSvg ratingBar;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineStart;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineMiddle;

    @NonNull
    public final com.google.android.material.progressindicator.LinearProgressIndicator progressIndicator;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineBottom;

    @NonNull
    public final com.google.android.material.button.MaterialButton actionButton;

    public ProgressRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton actionButton,
        androidx.constraintlayout.widget.Guideline guidelineEnd,
        androidx.constraintlayout.widget.Guideline guidelineMiddle,
        androidx.constraintlayout.widget.Guideline guidelineStart,
        androidx.constraintlayout.widget.Guideline guidelineBottom,
        com.google.android.material.progressindicator.LinearProgressIndicator progressIndicator,
        com.ixrito.common.widget.RatingBarSvg ratingBar,
        com.google.android.material.textview.MaterialTextView countText) {
        // The base construction registers the root and observable slot count before the eight
        // views are kept.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.guidelineEnd = guidelineEnd;
        this.guidelineMiddle = guidelineMiddle;
        this.guidelineStart = guidelineStart;
        this.guidelineBottom = guidelineBottom;
        this.progressIndicator = progressIndicator;
        this.ratingBar = ratingBar;
        this.countText = countText;
    }

    /**
     * Implemented by the concrete binding, which decides how the given RatingSnackbar reaches the
     * layout.
     */
    public abstract void setViewModel(@Nullable RatingSnackbar viewModel);

    @Nullable
    public RatingSnackbar getViewModel() {
        return viewModel;
    }
}
