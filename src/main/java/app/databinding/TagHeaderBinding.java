/*
 * Keeps references to the views of a tag header layout and one slot for a TagHeaderViewModel. The
 * views are the title, subtitle and footer texts, a button, the container and a layout barrier. A
 * subclass hands the located views to the constructor and implements setViewModel, and
 * getViewModel returns the public field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrito.app.ui.feature.tag.TagHeaderViewModel;

public abstract class TagHeaderBinding extends ViewDataBinding {

    /**
     * Null until a model is assigned; getViewModel returns whatever was stored last.
     */
    public TagHeaderViewModel viewModel;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView footerText;

    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrier;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleText;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView subtitleText;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    @NonNull
    public final com.google.android.material.button.MaterialButton button;

    public TagHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.Barrier barrier, com.google.android.material.button.MaterialButton button,
        androidx.constraintlayout.widget.ConstraintLayout container,
        com.google.android.material.textview.MaterialTextView titleText,
        com.google.android.material.textview.MaterialTextView subtitleText,
        com.google.android.material.textview.MaterialTextView footerText) {
        // The base class takes the root and the observable slot count first; the six views are
        // then stored in final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.button = button;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    public abstract void setViewModel(@Nullable com.ixrito.app.ui.feature.tag.TagHeaderViewModel viewModel);

    @Nullable
    public com.ixrito.app.ui.feature.tag.TagHeaderViewModel getViewModel() {
        return viewModel;
    }
}
