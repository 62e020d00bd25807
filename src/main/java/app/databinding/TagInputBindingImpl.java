/*
 * Binds a tag input field two-way to a MutableLiveData<String> filter text. setFilterText
 * registers that LiveData in local slot 0, so any change to it sets bit 0x1 and rebinds the text.
 * The TextWatcher callback, attached on a full rebind, copies the field's text back into the same
 * LiveData. Both directions meet in mFilterText, the only variable, which uses variable id 45 and
 * observed slot 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.ixrito.app.R;

public class TagInputBindingImpl extends TagFilterBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Four views are referenced by id only and get slots 2 to 5; the input is slot 1 and the
        // root is slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hipster_title, 2);
        sViewsWithIds.put(R.id.hipsters, 3);
        sViewsWithIds.put(R.id.tag_group, 4);
        sViewsWithIds.put(R.id.etl, 5);
    }
    // Inverse Binding Event Handlers
    public InverseBindingListener textWatcherCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of filterText
            String callbackArg0 = TextViewBindingAdapter.getTextString(tagInput);
            MutableLiveData<String> filterText = mFilterText;
            if (filterText != null) {
                // The new value comes back through onChangeFilterText and marks 0x1.
                // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged,
                // so the round trip stops there.
                filterText.setValue(callbackArg0);
            }
        }
    };
    /**
     * Bit map: 0x1 filter text, 0x2 full rebind.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    public TagInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public TagInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observed field, the filter text LiveData in slot 0.
        super(bindingComponent, root, 1
            , (MaterialAutoCompleteTextView) bindings[1]
            , (TextInputLayout) bindings[5]
            , (MaterialTextView) bindings[2]
            , (RecyclerView) bindings[3]
            , (FlexboxLayout) bindings[4]
            );
        this.tagInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setFilterText(@Nullable MutableLiveData<String> FilterText) {
        // Registering swaps the observer from the old LiveData to the new one; a null argument
        // just removes it.
        updateLiveDataRegistration(0, FilterText);
        this.mFilterText = FilterText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (45 == variableId) {
            setFilterText((MutableLiveData<String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other slot is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeFilterText((MutableLiveData<String>) object, fieldId);
    }
    public final boolean onChangeFilterText(MutableLiveData<String> FilterText, int fieldId) {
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
        MutableLiveData<String> filterText = mFilterText;
        String filterTextGetValue = null;

        // 0x3: the text is read when the filter text is replaced or changes, and on a full rebind.
        // It stays null when no LiveData is set.
        if ((dirtyFlags & 0x3L) != 0) {
                if (filterText != null) {
                    filterTextGetValue = filterText.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tagInput, filterTextGetValue);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The watcher is attached only on a full rebind. The null before, on and after
            // handlers leave the inverse callback as its only work.
            TextViewBindingAdapter.setTextWatcher(this.tagInput, null, null, null, textWatcherCallback);
        }
    }
}
