/*
 * Binds an error row to an UploadListViewModel: the model's error message fills the title view,
 * its show-placeholder flag drives the action button's visibility, and a click on that button
 * calls requestLoad on the model. setItemModel marks bit 0x4, invalidateAll marks 0x8, and the two
 * LiveData slots mark 0x1 and 0x2. executeBindings clears the bits under the lock and redoes only
 * the parts whose bits are set.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.ixrito.app.R;

import app.binding.ViewBindingAdaptersKt;
import callback.ClickListener;
import app.cardfeed.UploadListViewModel;

public class ErrorBinding extends ItemBinding implements ClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // This entry lets mapBindings find the image view by id and store it at index 3 of the
        // bindings array; nothing in executeBindings writes to it.
        VIEWS_WITH_IDS.put(R.id.error_img, 3);
    }

    @NonNull
    public final ConstraintLayout root;
    /**
     * Created once in the constructor and attached only on a whole rebind; it reads mItemModel at
     * click time, so a new model needs no new listener.
     */
    @Nullable
    public final View.OnClickListener retryListener;

    public ErrorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of views collected: the root at 0, the title at 1, the button at 2 and
        // the image at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }
    public ErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData slots, matching cases 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (MaterialButton) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (AppCompatTextView) bindings[1]
            );
        this.actionButton.setTag(null);
        this.titleView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Here root is the constructor parameter, which shadows the field assigned just above.
        setRootTag(root);
        // The ClickListener gets this binding as its callback and 1 as its source id.
        retryListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the only bit that attaches retryListener, and it also falls in both value
            // masks, so a whole rebind redoes everything.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 50 is accepted; a value that is not an UploadListViewModel throws
        // ClassCastException, and other ids return false.
        if (50 == variableId) {
            setItemModel((UploadListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the error-message LiveData and slot 1 the show-placeholder LiveData, as
        // registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelVisible((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelVisible(LiveData<Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItemModel(@Nullable UploadListViewModel ViewModel) {
        // 0x4 falls in both value masks, so the next pass re-reads the message and the flag from
        // the new model and re-registers both slots.
        this.mItemModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelTitle = null;
        UploadListViewModel viewModel = this.mItemModel;
        Boolean viewModelVisible = null;
        LiveData<String> viewModelTitleGetValue = null;
        LiveData<Boolean> viewModelVisibleGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x8, 0x4 and 0x1: a whole rebind, a new model or a message change. Example: a
            // message change alone gives flags 0x1, which passes this test but not the 0xe one, so
            // only the title text is rewritten.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelTitleGetValue = viewModel.getErrorMessage();
                }
                // Registering null when the model is null drops the observation of a previous
                // model's message.
                updateLiveDataRegistration(0, viewModelTitleGetValue);
                if (viewModelTitleGetValue != null) {
                    viewModelTitle = viewModelTitleGetValue.getValue();
                }
            }
            // 0xe is 0x8, 0x4 and 0x2: a whole rebind, a new model or a placeholder-flag change.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelVisibleGetValue = viewModel.getShowPlaceholder();
                }
                updateLiveDataRegistration(1, viewModelVisibleGetValue);
                if (viewModelVisibleGetValue != null) {
                    viewModelVisible = viewModelVisibleGetValue.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.actionButton.setOnClickListener(retryListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null model or null flag passes null to setGoneUnless.
            ViewBindingAdaptersKt.setGoneUnless(this.actionButton, viewModelVisible);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        boolean itemModelJavaLangObjectNull = false;
        UploadListViewModel itemModel = null;

        itemModel = this.mItemModel;
        itemModelJavaLangObjectNull = (itemModel) != (null);
        if (itemModelJavaLangObjectNull) {
            itemModel.requestLoad();
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
