/*
 * Binds a discover list row: the view model's header LiveData fills titleText and its input
 * LiveData fills subtitleText. setViewModel sets flag 0x1 and requests a rebind. Each LiveData is
 * registered as local field 0 or 1, so its updates return through onFieldChange as flag 0x4 or
 * 0x8. executeBindings takes and clears the flags under the lock, then rewrites only the text
 * views whose masks match. The button, divider and recycler view are located and untagged but not
 * bound here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.ixrito.app.BR;
import com.ixrito.app.R;
import sections.DiscoverViewHolder;

public class DiscoverListItemBindingImpl extends DiscoverListItemBinding  {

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

    public DiscoverListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 tagged views. Index 0 is the root, and indices 1 to 5 map to the five view fields, not
        // in declaration order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DiscoverListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1 for the two LiveData values
        // read in executeBindings.
        super(bindingComponent, root, 2
            , (MaterialButton) bindings[3]
            , (View) bindings[5]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (RecyclerView) bindings[4]
            );
        this.actionButton.setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the full-rebind flag. Both masks in executeBindings include it,
                // so the title and subtitle are both rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other ID returns false.
        if (BR.viewModel == variableId) {
            setViewModel((DiscoverViewHolder.DiscoverItemsHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable DiscoverViewHolder.DiscoverItemsHolder ViewModel) {
        this.mViewModel = ViewModel;
        // Marking 0x1 makes both masks match. The next pass re-reads both LiveData values and
        // moves the observers to the new model's instances.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding's own viewModel property, then schedules the rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the header LiveData and slot 1 the input LiveData, matching the indices
            // passed to updateLiveDataRegistration.
            case 0 :
                return onChangeViewModel(fieldId, 0x4L);
            case 1 :
                return onChangeViewModel(fieldId, 0x8L);
        }
        return false;
    }
    private boolean onChangeViewModel(int fieldId, long flag) {
        // Only a BR._all change, the ID a LiveData update reports, marks the slot dirty. Returning
        // true makes the base class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DiscoverViewHolder.DiscoverItemsHolder viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelHeaderText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelInputText = null;
        java.lang.String viewModelHeaderTextGetValue = null;
        java.lang.String viewModelInputTextGetValue = null;
        // 0x7 = viewModel 0x1 | full 0x2 | headerText 0x4. Example: a new header value sets only
        // 0x4, so 0x4 & 0x7 is nonzero and the title updates. Meanwhile 0x4 & 0xb is 0, so the
        // subtitle is left alone.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.headerText (the tag's or filter's name)
                viewModelHeaderText = viewModel.getHeaderText();
            }
            // Points slot 0 at the current LiveData, or clears it when null, so an old model's
            // LiveData stops causing rebinds. It runs even when viewModel is null.
            updateLiveDataRegistration(0, viewModelHeaderText);
            if (viewModelHeaderText != null) {
                viewModelHeaderTextGetValue = viewModelHeaderText.getValue();
            }
            // A null model, a null LiveData or a null value all set the text to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelHeaderTextGetValue);
        }
        // 0xb = 0x1 | 0x2 | 0x8: a model change, a full rebind, or an inputText update.
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                // read viewModel.inputText (a tag's item count)
                viewModelInputText = viewModel.getInputText();
            }
            // Same as slot 0 but for the input LiveData. It is cleared when the model or its
            // LiveData is null.
            updateLiveDataRegistration(1, viewModelInputText);
            if (viewModelInputText != null) {
                viewModelInputTextGetValue = viewModelInputText.getValue();
            }
            // A null value anywhere on the chain sets the subtitle text to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelInputTextGetValue);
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
        flag 2 (0x4L): viewModel.headerText
        flag 3 (0x8L): viewModel.inputText
    flag mapping end*/
    //end
}
