/*
 * Shows an icon and a message for an UploadListViewModel item by observing two of its LiveData
 * values. setItem marks the binding dirty; executeBindings then registers the LiveData from
 * getEmptyIcon in slot 0 and from getMessageText in slot 1 and pushes their current values into
 * the icon and text views. Later emissions arrive through onFieldChange and set a per-slot bit, so
 * only the view fed by the changed LiveData is refreshed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.ImageBindingsKt;
import app.cardfeed.UploadListViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class StatusItemBinding extends IconTextBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ConstraintLayout root;

    public StatusItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public StatusItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots, one per observed LiveData; bindings slots 1 and 2 hold the image
        // view and the text view.
        super(bindingComponent, root, 2
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.icon.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 3 alone triggers both updates, since masks 0xd and 0xe both include it.
                mDirtyFlags = 0x8L;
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
    public void setItem(@Nullable UploadListViewModel item) {
        this.item = item;
        synchronized(this) {
            // Bit 2 is in both masks, so a new item re-registers both LiveData slots and refreshes
            // both views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (50 == variableId) {
            setItem((UploadListViewModel) variable);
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
                // Local field 0 is the icon LiveData and 1 the text LiveData, matching the
                // updateLiveDataRegistration slots in executeBindings.
                return onChangeViewModelCount((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelCount(MutableLiveData<Integer> ViewModelCount, int fieldId) {
        // A new value in the icon LiveData sets bit 0; returning true lets ViewDataBinding
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(MutableLiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
        UploadListViewModel item = this.item;
        String viewModelTitleGetValue = null;
        LiveData<String> viewModelTitle = null;
        LiveData<Integer> viewModelCount = null;
        Integer viewModelCountGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Example: a text emission alone leaves flags at 0x2; 0x2 & 0xd is 0, so the icon
            // LiveData is neither re-registered nor re-read, while 0x2 & 0xe is nonzero and the
            // text is refreshed.
            if ((dirtyFlags & 0xdL) != 0) {
                if (item != null) {
                    viewModelCount = item.getEmptyIcon();
                }
                // Registering replaces whatever LiveData slot 0 watched before, or clears the slot
                // when item is null.
                updateLiveDataRegistration(0, viewModelCount);
                if (viewModelCount != null) {
                    viewModelCountGetValue = viewModelCount.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (item != null) {
                    viewModelTitle = item.getMessageText();
                }
                updateLiveDataRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The icon value may be null when there is no item, no LiveData or no value yet;
            // setImageResIfPresent receives it unchanged.
            ImageBindingsKt.setImageResIfPresent(this.icon, viewModelCountGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.text, viewModelTitleGetValue);
        }
    }
    // bit 0: icon LiveData changed, bit 1: text LiveData changed, bit 2: item set, bit 3: full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
