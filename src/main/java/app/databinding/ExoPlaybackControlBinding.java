/*
 * Abstract data-binding base for a player control bar with a time label, a DefaultTimeBar and
 * rewind and fast-forward buttons, bound to one DetailViewHolder kept in mPlaybackItem. Its static
 * helpers do not inflate anything. They attach the binding to a view that already exists, using
 * the exo_playback_control_view layout id.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.detail.DetailViewHolder;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.material.button.MaterialButton;
import com.ixrito.app.R;

public abstract class ExoPlaybackControlBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout controlsLayout;
    @NonNull
    public final AppCompatTextView timeText;
    @NonNull
    public final DefaultTimeBar timeBar;
    @NonNull
    public final MaterialButton rewindButton;
    @NonNull
    public final MaterialButton fastForwardButton;

    public DetailViewHolder mPlaybackItem;

    public ExoPlaybackControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        LinearLayout controlsLayout, AppCompatTextView timeText, DefaultTimeBar timeBar,
                                        MaterialButton rewindButton, MaterialButton fastForwardButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.controlsLayout = controlsLayout;
        this.timeText = timeText;
        this.timeBar = timeBar;
        this.rewindButton = rewindButton;
        this.fastForwardButton = fastForwardButton;
    }

    public abstract void setPlaybackItem(@Nullable DetailViewHolder playbackItem);

    @Nullable
    public DetailViewHolder getPlaybackItem() {
        return mPlaybackItem;
    }

    /**
     * Despite the name, nothing is inflated. The given view must already hold the
     * exo_playback_control_view hierarchy, and the default binding component is used.
     */
    public static ExoPlaybackControlBinding inflate(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExoPlaybackControlBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind looks up the binding class for the layout id and creates it over
        // the existing views. The cast fails if that layout maps to a different binding type.
        return (ExoPlaybackControlBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.exo_playback_control_view);
    }

}
