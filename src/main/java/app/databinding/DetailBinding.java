/*
 * Abstract data-binding base for a detail screen whose views include a MotionLayout, playback and
 * action buttons, an input field and a loading bar. A concrete subclass supplies the views through
 * the constructor and implements the two abstract setters. The bound state is a DetailViewModel
 * and a DetailViewHolder item, held in mViewModel and mItem and returned by the getters. The class
 * itself declares no inflate or bind helper, so instances come only from a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.ui.detail.DetailViewHolder;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrito.app.ui.feature.detail.DetailViewModel;
import com.ixrito.common.widget.Button;
import com.ixrito.common.widget.ImageEditText;
import com.ixrito.common.widget.OutlineStrokeView;

public abstract class DetailBinding extends ViewDataBinding {

    @NonNull
    public final MotionLayout motionLayout;
    @NonNull
    public final Button playButton;
    @NonNull
    public final Button pauseButton;
    @NonNull
    public final Button shareButton;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final Button reportButton;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final ImageEditText inputField;
    @NonNull
    public final View topSeparator;
    @NonNull
    public final View bottomSeparator;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final OutlineStrokeView strokeView;
    @NonNull
    public final ProgressBar loadingBar;

    /**
     * Both fields are public and start as null. The getters return them as stored, so a setter
     * implementation must write them for getViewModel and getItem to report a bound value.
     */
    public DetailViewModel mViewModel;
    public DetailViewHolder mItem;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
     * views are only stored here, not configured.
     */
    public DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            MotionLayout motionLayout, Button playButton, Button pauseButton, Button shareButton, Button saveButton,
                            Button reportButton, TextInputLayout inputLayout, ImageEditText inputField, View topSeparator,
                            View bottomSeparator, Guideline startGuideline, Guideline endGuideline, OutlineStrokeView strokeView,
                            ProgressBar loadingBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.motionLayout = motionLayout;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.shareButton = shareButton;
        this.saveButton = saveButton;
        this.reportButton = reportButton;
        this.inputLayout = inputLayout;
        this.inputField = inputField;
        this.topSeparator = topSeparator;
        this.bottomSeparator = bottomSeparator;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.strokeView = strokeView;
        this.loadingBar = loadingBar;
    }

    public abstract void setViewModel(@Nullable DetailViewModel viewModel);

    @Nullable
    public DetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Like setViewModel, this setter is abstract, so the subclass alone decides how either value
     * reaches the views.
     */
    public abstract void setItem(@Nullable DetailViewHolder item);

    @Nullable
    public DetailViewHolder getItem() {
        return mItem;
    }

}
