/*
 * Binds a Material text input. A String variable becomes the edit text's hint, and a
 * MutableLiveData<String> is kept two-way in sync with the typed text. Setters and LiveData
 * changes set bits in mDirtyFlags and request a rebind. executeBindings takes those bits and
 * updates only what changed; on a full invalidation it also installs the focus behaviour and the
 * text watcher. Typed text flows out through inputTextandroidTextAttrChanged into the LiveData,
 * and that change returns through observer slot 0 as a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.binding.EditTextBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextFieldBinding extends TextInputFieldBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit meanings: 0x1 text LiveData replaced or changed, 0x2 hint string, 0x4 full invalidation.
     * The -1 start value is replaced when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    // Writes the text typed into the field back into the bound live data
    public InverseBindingListener inputTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(TextFieldBinding.this.inputText);
            MutableLiveData<String> textLiveData = TextFieldBinding.this.mTextLiveData;
            // With no LiveData bound, the typed text is not stored anywhere. setValue needs the
            // main thread, and text-watcher callbacks run there.
            if (textLiveData != null) {
                textLiveData.setValue(text);
            }
        }
    };

    public TextFieldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps two view slots: the layout at index 0 and the edit text at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public TextFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves a single LiveData observer slot, slot 0, which holds the text LiveData.
        super(bindingComponent, root, 1
            , (TextInputEditText) bindings[1]
            , (TextInputLayout) bindings[0]
            );
        this.inputText.setTag(null);
        this.inputLayout.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x4, so the first pass sets the hint and the text and installs the
        // focus handling and the watcher.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls in both hintFlags (0x6) and textFlags (0x5), and it is the only bit
                // that installs the watcher. A full invalidation therefore redoes every step.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setTextValue((String) variable);
        }
        else if (45 == variableId) {
            setTextLiveData((MutableLiveData<String>) variable);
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
                return onChangeHintData((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setTextValue(@Nullable String textValue) {
        this.mTextValue = textValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setTextLiveData(@Nullable MutableLiveData<String> textLiveData) {
        // Registering before storing moves slot 0's observer from any previous LiveData to this
        // one, or drops it for null. After that, emissions from an old LiveData no longer cause
        // rebinds.
        updateLiveDataRegistration(0, textLiveData);
        this.mTextLiveData = textLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * Handles slot 0, the text LiveData. It sets the same bit 0x1 as setTextLiveData, so both an
     * emitted value and a replaced LiveData refresh the text.
     */
    public final boolean onChangeHintData(MutableLiveData<String> liveData, int fieldId) {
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
        java.lang.String textValue = this.mTextValue;
        LiveData<java.lang.String> textLiveData = this.mTextLiveData;
        long hintFlags = dirtyFlags & 0x6L;
        long textFlags = dirtyFlags & 0x5L;
        // The LiveData is read only when bit 0x1 or 0x4 is set. Otherwise the value stays null and
        // goes unused.
        java.lang.String textLiveDataGetValue = textFlags != 0 && textLiveData != null ? textLiveData.getValue() : null;

        // Runs only on a full invalidation, so ordinary updates never attach further watchers or
        // repeat the focus setup.
        if ((dirtyFlags & 0x4L) != 0) {
            EditTextBindings.bindCloseOnLostFocus(this.inputText, Boolean.TRUE);
            TextViewBindingAdapter.setTextWatcher(this.inputText, null, null, null, inputTextandroidTextAttrChanged);
        }
        if (hintFlags != 0) {
            this.inputText.setHint(textValue);
        }
        if (textFlags != 0) {
            // Example: typing "ab" sets the LiveData to "ab", slot 0 reports the change, bit 0x1
            // is set, and this line passes "ab" back. TextViewBindingAdapter.setText leaves the
            // view alone when its contents already match, so the cursor is not reset and no new
            // edit loops back.
            TextViewBindingAdapter.setText(this.inputText, textLiveDataGetValue);
        }
    }

}
