/*
 * Holds typed references to the views of the bottom_sheet_dialog layout, plus two bound variables:
 * a BottomSheetDialog and its BottomSheetDialogViewModel. A concrete subclass implements setDialog
 * and setViewModel, and getDialog and getViewModel read back the mDialog and mViewModel fields.
 * Callers create an instance through the three-argument inflate, which forwards to the
 * four-argument overload with DataBindingUtil's default component. That overload inflates the
 * layout and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrito.common.widget.ShapeableRatioImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.ixrito.app.R;
import com.ixrito.app.ui.feature.bottomsheetdialog.BottomSheetDialog;
import com.ixrito.app.ui.feature.bottomsheetdialog.BottomSheetDialogViewModel;

public abstract class BottomSheetDialogBinding extends ViewDataBinding {
    /**
     * Read by getDialog and null until a subclass's setDialog fills it.
     */
    public BottomSheetDialog mDialog;

    /**
     * Read by getViewModel and null until a subclass's setViewModel fills it.
     */
    public BottomSheetDialogViewModel mViewModel;

    @NonNull
    public final Barrier firstBarrier;

    @NonNull
    public final Barrier secondBarrier;

    @NonNull
    public final Barrier thirdBarrier;

    @NonNull
    public final Barrier fourthBarrier;

    @NonNull
    public final Barrier fifthBarrier;

    @NonNull
    public final MaterialButton closeButton;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton primaryButtonAlt;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final MaterialButton secondaryButtonAlt;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final Guideline firstGuideline;

    @NonNull
    public final Guideline secondGuideline;

    @NonNull
    public final Guideline thirdGuideline;

    @NonNull
    public final ShapeableRatioImageView image;

    @NonNull
    public final FrameLayout iconContainer;

    @NonNull
    public final MaterialTextView contentText;

    @NonNull
    public final NestedScrollView contentScroll;

    @NonNull
    public final MaterialTextView messageText;

    /**
     * Each view arrives already looked up and goes into a final field by position, not by name.
     * For example, firstButton becomes closeButton, contentFrame becomes iconContainer, titleText
     * becomes contentText and descriptionText becomes messageText, so reordering arguments
     * silently swaps views.
     */
    public BottomSheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Barrier firstBarrier, Barrier secondBarrier, Barrier thirdBarrier, Barrier fourthBarrier,
            Barrier fifthBarrier, MaterialButton firstButton, MaterialButton secondButton,
            MaterialButton thirdButton, MaterialButton fourthButton, MaterialButton fifthButton,
            ConstraintLayout rootLayout, Guideline firstGuideline, Guideline secondGuideline,
            Guideline thirdGuideline, ShapeableRatioImageView imageView, FrameLayout contentFrame,
            MaterialTextView titleText, NestedScrollView scrollView, MaterialTextView descriptionText) {
        // The base class receives the binding component, the root view and how many observable
        // fields it must track for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstBarrier = firstBarrier;
        this.secondBarrier = secondBarrier;
        this.thirdBarrier = thirdBarrier;
        this.fourthBarrier = fourthBarrier;
        this.fifthBarrier = fifthBarrier;
        this.closeButton = firstButton;
        this.primaryButton = secondButton;
        this.primaryButtonAlt = thirdButton;
        this.secondaryButton = fourthButton;
        this.secondaryButtonAlt = fifthButton;
        this.container = rootLayout;
        this.firstGuideline = firstGuideline;
        this.secondGuideline = secondGuideline;
        this.thirdGuideline = thirdGuideline;
        this.image = imageView;
        this.iconContainer = contentFrame;
        this.contentText = titleText;
        this.contentScroll = scrollView;
        this.messageText = descriptionText;
    }

    /**
     * Lets ordinary callers skip choosing a binding component by taking DataBindingUtil's default.
     */
    @NonNull
    public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type, Object.
     * Use the other inflate method if you don't need to pass custom component.
     */
    @Deprecated
    @NonNull
    public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates bottom_sheet_dialog into root, attaching only when attachToRoot
        // is true. The cast needs that layout to produce a binding of this type; any other type
        // throws ClassCastException.
        return (BottomSheetDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_dialog, root, attachToRoot, component);
    }

    @Nullable
    public BottomSheetDialog getDialog() {
        return mDialog;
    }

    /**
     * Abstract; getDialog reads mDialog, so an implementation that does not store there leaves the
     * getter returning the previous value.
     */
    public abstract void setDialog(@Nullable BottomSheetDialog dialog);

    public abstract void setViewModel(@Nullable BottomSheetDialogViewModel viewModel);

    @Nullable
    public BottomSheetDialogViewModel getViewModel() {
        return mViewModel;
    }
}
