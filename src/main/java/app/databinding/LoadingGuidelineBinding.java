/*
 * Holds a guideline and a circular progress indicator, assigned once in the constructor; it
 * declares no bound variables and no inflate or bind helpers of its own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class LoadingGuidelineBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    public LoadingGuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Guideline guideline, CircularProgressIndicator progressIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.progressIndicator = progressIndicator;
    }

}
