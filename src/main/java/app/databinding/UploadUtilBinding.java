/*
 * Declares the binding for a layout with title, subtitle, status and message texts, a linear
 * progress bar and start and end guidelines, holding an UploadUtilViewModel. A concrete subclass
 * implements setViewModel, and getViewModel returns the viewModel field, which is null until
 * something assigns it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.ixrito.app.ui.feature.upload.uploadutil.UploadUtilViewModel;

public abstract class UploadUtilBinding extends ViewDataBinding
{
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final LinearProgressIndicator progressBar;
    @NonNull
    public final MaterialTextView statusText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final MaterialTextView messageText;
    public UploadUtilViewModel viewModel;

    /**
     * Views arrive in this parameter order, guidelines first, and each is stored by name. Swapping
     * two arguments of the same type would compile but store the wrong view.
     */
    public UploadUtilBinding(final Object o, final View view, final int n, final Guideline guidelineStart, final Guideline guidelineEnd, final AppCompatTextView titleText, final AppCompatTextView subtitleText, final MaterialTextView statusText, final LinearProgressIndicator progressBar, final MaterialTextView messageText) {
        super(o, view, n);
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    public abstract void setViewModel(@Nullable final UploadUtilViewModel viewModel);

    @Nullable
    public UploadUtilViewModel getViewModel() {
        return viewModel;
    }
}
