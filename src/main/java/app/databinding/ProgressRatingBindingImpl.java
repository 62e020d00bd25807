/*
 * Binds a rating prompt layout to a RatingSnackbar: the title LiveData fills countText and the
 * rating LiveData drives ratingBar, and rating changes are written back into that same LiveData.
 * Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes those bits and clears them under the object lock, then refreshes
 * both views in one pass. The single refresh block needs a non-null view model, so nothing is
 * shown until one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.prompt.RatingSnackbar;
import com.ixrito.app.BR;
import com.ixrito.app.R;

public class ProgressRatingBindingImpl extends ProgressRatingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ProgressRatingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the inflated views into a nine-slot array; slots 1 through 8 are
        // the ones handed to the base constructor. With no include or id table, every view is
        // found through its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ProgressRatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts observed fields: the title and rating LiveData slots used in onFieldChange
        // and executeBindings.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[7]
            , (com.ixrito.common.widget.RatingBarSvg) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            );
        // Once their slots are filled, the views are left with no tag.
        this.actionButton.setTag(null);
        this.guidelineEnd.setTag(null);
        this.guidelineMiddle.setTag(null);
        this.guidelineStart.setTag(null);
        this.guidelineBottom.setTag(null);
        this.progressIndicator.setTag(null);
        this.ratingBar.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind bit and falls inside the 0xf mask in executeBindings,
                // so the next pass rebinds both views as long as a view model is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a LiveData change after the
            // last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false so the caller knows the
        // variable is not part of this layout.
        if (BR.viewModel == variableId) {
            // A value of another type fails this cast with a ClassCastException.
            setViewModel((RatingSnackbar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable RatingSnackbar ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model itself; the rebind it requests registers both observers
            // against the new instance.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the title, field 1 the rating: a new value of either rebinds its view.
        switch (localFieldId) {
            case 0 :
            case 1 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                            // Only a whole-value change (BR._all) is recorded; for example, a new
                            // rating sets 0x8. Any other localFieldId or fieldId returns false.
                            mDirtyFlags |= localFieldId == 0 ? 0x4L : 0x8L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are taken and cleared under the lock, a change that lands during
            // this pass sets fresh bits that are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final RatingSnackbar viewModel = this.viewModel;
        // When viewModel is null, the cleared flags are dropped and the views keep what they last
        // showed.
        if ((dirtyFlags & 0xfL) != 0 && viewModel != null) {
            // title and two-way rating (app:rating="@={viewModel.rating}"), both observed
            updateLiveDataRegistration(0, viewModel.getTitle());
            // Registering slot 1 is what routes later rating updates into onFieldChange as
            // localFieldId 1.
            updateLiveDataRegistration(1, viewModel.getRating());
            this.countText.setText(viewModel.getTitle().getValue());
            // safeUnbox turns a null rating into 0, so an unset LiveData shows an empty bar.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, safeUnbox(viewModel.getRating().getValue()));
            // The listener ignores fromUser and writes every reported rating into the LiveData. It
            // is replaced on each pass and uses the viewModel read in that pass.
            this.ratingBar.setOnRatingBarChangeListener((bar, value, fromUser) -> viewModel.getRating().setValue(value));
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.rating
    flag mapping end*/
    //end
}
