/*
 * Concrete binding for a settings form with two text inputs and a switch, kept in two-way sync
 * with a TagTitleEditor. In the forward direction, executeBindings reads the editor's desc, name
 * and saveEnabled LiveData and writes them into titleInput, descriptionInput and enabledSwitch. In
 * the backward direction, three inverse listeners attached on a full bind copy the views' values
 * into those same LiveData. Changes to the editor or any of its LiveData set bits in mDirtyFlags
 * and request a rebind, and each pass applies only what is dirty.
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

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrito.app.R;
import app.admin.tagedit.TagTitleEditor;

public class SettingsFormBinding  extends FormInputBinding  {

    /**
     * sViewsWithIds gives the two TextInputLayouts, found by id rather than by binding tag, the
     * fixed slots 4 and 5 in the bindings array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.etl_title, 4);
        sViewsWithIds.put(R.id.etl_desc, 5);
    }
    @NonNull
    public final ConstraintLayout root;
    /**
     * Runs when titleInput's text changes: reads it as a String and stores it in
     * viewModel.getDesc(), the same LiveData executeBindings writes into titleInput. Does nothing
     * if the editor or that LiveData is null.
     */
    public InverseBindingListener
            titleListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // TextViewBindingAdapter.getTextString(titleInput)
            String titleInputGetTextString = TextViewBindingAdapter.getTextString(titleInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.desc
            MutableLiveData<String> viewModelDesc = null;
            // viewModel
            TagTitleEditor viewModel = SettingsFormBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelDesc = viewModel.getDesc();

                viewModelJavaLangObjectNull = (viewModelDesc) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelDesc.setValue(((titleInputGetTextString)));
                }
            }
        }
    };
    /**
     * Inverse listener that copies descriptionInput's text into viewModel.getName(), under the same null
     * guards.
     */
    public InverseBindingListener
            descListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // TextViewBindingAdapter.getTextString(descriptionInput)
            String descInputGetTextString = TextViewBindingAdapter.getTextString(descriptionInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.name
            MutableLiveData<String> viewModelName = null;
            // viewModel
            TagTitleEditor viewModel = SettingsFormBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelName = viewModel.getName();

                viewModelJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelName.setValue(((descInputGetTextString)));
                }
            }
        }
    };
    /**
     * Copies the switch's checked state into viewModel.getSaveEnabled(), autoboxed on setValue,
     * under the same two null checks.
     */
    public InverseBindingListener
            enabledListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // enabledSwitch.isChecked()
            boolean enabledSwitchIsChecked = enabledSwitch.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.saveEnabled
            MutableLiveData<Boolean> viewModelSaveEnabled = null;
            // viewModel
            TagTitleEditor viewModel = SettingsFormBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSaveEnabled = viewModel.getSaveEnabled();

                viewModelJavaLangObjectNull = (viewModelSaveEnabled) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelSaveEnabled.setValue(((enabledSwitchIsChecked)));
                }
            }
        }
    };
    // dirty flag
    public  long mDirtyFlags = -1L;

    /**
     * mapBindings returns 6 entries: 0 the root ConstraintLayout, 1 the switch, 2 and 3 the two
     * edit texts, and 4 and 5 the layouts placed by sViewsWithIds.
     */
    public SettingsFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public SettingsFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observer slots, matching the three LiveData registrations: 0 saveEnabled, 1 desc, 2
        // name.
        super(bindingComponent, root, 3
            , (TextInputEditText) bindings[3]
            , (TextInputEditText) bindings[2]
            , (TextInputLayout) bindings[5]
            , (TextInputLayout) bindings[4]
            , (SwitchMaterial) bindings[1]
            );
        // Clears the tags used to find the views and links the root to this binding. invalidateAll
        // then queues the first full bind, which also attaches the listeners.
        this.titleInput.setTag(null);
        this.descriptionInput.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.enabledSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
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

    /**
     * Sets only the full-bind bit 0x10. Every mask in executeBindings includes it, so one pass
     * re-reads all three values, sets every view and attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Accepts only variable id 48, the id setViewModel announces, and returns false for any other
     * id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (48 == variableId) {
            setViewModel((TagTitleEditor) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Slots follow the order registered in executeBindings: 0 saveEnabled, 1 desc, 2 name. An
     * unknown slot marks nothing dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSaveEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDesc((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelName((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change: desc sets 0x2, name 0x4 and saveEnabled 0x1. Returning
     * true lets the base class schedule a rebind.
     */
    public final boolean onChangeViewModelDesc(MutableLiveData<String> ViewModelDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelName(MutableLiveData<String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSaveEnabled(MutableLiveData<Boolean> ViewModelSaveEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 is in all three read masks (0x19, 0x1a, 0x1c), so a new editor re-reads every value
     * and moves each observer to its LiveData.
     */
    @Override
    public void setViewModel(@Nullable TagTitleEditor ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock, so changes made while views update set new bits for a
        // later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        TagTitleEditor viewModel = this.viewModel;
        // viewModel.saveEnabled.getValue(), unboxed
        boolean viewModelSaveEnabledGetValue = false;
        // viewModel.desc.getValue()
        String viewModelDescGetValue;
        // viewModel.name.getValue()
        String viewModelNameGetValue;

        // With none of the five bits set, nothing is read and no apply block below runs.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 combines saveEnabled 0x1, editor 0x8 and full bind 0x10. Example: toggling the
            // switch makes enabledListener set saveEnabled, and its observer sets 0x1. The next
            // pass then re-reads saveEnabled and calls setChecked, and skips the desc and name
            // blocks.
            if ((dirtyFlags & 0x19L) != 0) {
                MutableLiveData<Boolean> viewModelSaveEnabled = null;
                if (viewModel != null) {
                    viewModelSaveEnabled = viewModel.getSaveEnabled();
                }
                // Registering slot 0 with null when the editor is null drops the old observer;
                // safeUnbox turns a null value into false.
                updateLiveDataRegistration(0, viewModelSaveEnabled);
                viewModelSaveEnabledGetValue = ViewDataBinding.safeUnbox(viewModelSaveEnabled != null ? viewModelSaveEnabled.getValue() : null);
            }
            // desc stays a possibly null String, passed as is to TextViewBindingAdapter.setText.
            if ((dirtyFlags & 0x1aL) != 0) {
                MutableLiveData<String> viewModelDesc = null;
                if (viewModel != null) {
                    viewModelDesc = viewModel.getDesc();
                }
                updateLiveDataRegistration(1, viewModelDesc);
                if (viewModelDesc != null) {
                    viewModelDescGetValue = viewModelDesc.getValue();
                } else {
                    viewModelDescGetValue = null;
                }
            } else {
                viewModelDescGetValue = null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                MutableLiveData<String> viewModelName = null;
                if (viewModel != null) {
                    viewModelName = viewModel.getName();
                }
                updateLiveDataRegistration(2, viewModelName);
                if (viewModelName != null) {
                    viewModelNameGetValue = viewModelName.getValue();
                } else {
                    viewModelNameGetValue = null;
                }
            } else {
                viewModelNameGetValue = null;
            }
        } else {
            viewModelNameGetValue = null;
            viewModelDescGetValue = null;
        }

        // On a full pass titleInput gets its text before its watcher is attached. descriptionInput and
        // the switch get their values after their listeners are attached.
        if ((dirtyFlags & 0x1aL) != 0) {
            // titleInput shows viewModel.getDesc(), the LiveData titleListener writes back into.
            TextViewBindingAdapter.setText(this.titleInput, viewModelDescGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.titleInput, null, null, null, titleListener);
            TextViewBindingAdapter.setTextWatcher(this.descriptionInput, null, null, null, descListener);
            CompoundButtonBindingAdapter.setListeners(this.enabledSwitch, null, enabledListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // descriptionInput shows viewModel.getName(), the LiveData descListener writes back
            // into.
            TextViewBindingAdapter.setText(this.descriptionInput, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The switch is set from saveEnabled, which is false when the editor or its value is
            // null.
            CompoundButtonBindingAdapter.setChecked(this.enabledSwitch, viewModelSaveEnabledGetValue);
        }
    }
}
