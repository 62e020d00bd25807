/*
 * Fills a ChipGroup with search terms taken from a DiscoverViewHolder.SearchHolder. setViewModel
 * marks the binding dirty; the next executeBindings reads the holder's filtered-terms LiveData,
 * registers it in observed slot 0 and passes its current value to addChips. Later emissions of
 * that LiveData come back through onFieldChange, set bit 0 and cause the same pass again, so the
 * chips follow the data until the holder changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.chip.ChipGroup;

import app.binding.ViewBindingAdaptersKt;
import sections.DiscoverViewHolder;

import java.util.List;

import kotlin.Pair;

public class SearchEntriesBinding extends DiscoverSearchesBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 and 3 are located by id; the title id comes from the imported androidx.core R
        // class and the scroll view id from the app's own R. Slot 1, the chip group, has no entry
        // and is found by its tag.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(com.ixrito.app.R.id.search_entries_scroll, 3);
    }
    @NonNull
    public final RelativeLayout root;

    public SearchEntriesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public SearchEntriesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for the observed terms LiveData.
        super(bindingComponent, root, 1
            , (ChipGroup) bindings[1]
            , (HorizontalScrollView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.chipGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DiscoverViewHolder.SearchHolder viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (49 == variableId) {
            setViewModel((DiscoverViewHolder.SearchHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, so any other id is ignored.
                return onChangeViewModelData((LiveData<Pair<DiscoverViewHolder.SearchHolder.SearchListener, List<String>>>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelData(LiveData<Pair<DiscoverViewHolder.SearchHolder.SearchListener, List<String>>> ViewModelData, int fieldId) {
        // fieldId 0 signals a new LiveData value; returning true lets ViewDataBinding schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DiscoverViewHolder.SearchHolder viewModel = this.viewModel;
        Pair<DiscoverViewHolder.SearchHolder.SearchListener, List<String>> viewModelDataGetValue = null;
        LiveData<Pair<DiscoverViewHolder.SearchHolder.SearchListener, List<String>>> viewModelData = null;

        // Every dirty bit lies inside 0x7, so any change re-reads the terms.
        // updateLiveDataRegistration swaps slot 0 to the current holder's LiveData, dropping the
        // old one, or clears the slot when the holder or its LiveData is null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelData = viewModel.getFilteredTerms();
                }
                updateLiveDataRegistration(0, viewModelData);
                if (viewModelData != null) {
                    viewModelDataGetValue = viewModelData.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // addChips receives null when there is no holder, no LiveData or no value yet.
            ViewBindingAdaptersKt.addChips(this.chipGroup, viewModelDataGetValue);
        }
    }
    // bit 0: terms LiveData changed, bit 1: view model set, bit 2: full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
