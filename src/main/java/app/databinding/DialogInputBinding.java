/*
 * Binds a one-field input dialog to a DialogViewModel with two-way text. The view model's positive
 * text fills the edit field, and edits flow back into it through an inverse binding listener. Its
 * negative text serves as the hint and decides whether the input layout is shown. setViewModel, or
 * a change in either LiveData, sets a dirtyFlags bit and requests a rebind; executeBindings copies
 * and clears the bits and updates only the sections whose masks match. The bits are 0x1 for
 * positive text, 0x2 for negative text, 0x4 for the view model and 0x8 for the first pass.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixrito.app.ui.feature.dialog.DialogViewModel;

import app.binding.EditTextBindings;
import app.binding.ViewBindingAdaptersKt;

public class DialogInputBinding extends DialogBinding3 {

    /**
     * Sends a click on the input field to doNothing on the view model; bind returns null for a
     * null view model, so the handler is cleared instead.
     */
    public static class DoNothingClickListener implements android.view.View.OnClickListener{
        public DialogViewModel model;

        public DoNothingClickListener bind(DialogViewModel dialog) {
            this.model = dialog;
            return (dialog == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.model.doNothing(arg0);
        }
    }
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // variables
    public DialogInputBinding.DoNothingClickListener doNothingListener;
    // Inverse Binding Event Handlers
    public InverseBindingListener inputTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into item.getPositiveText()
            String inputTextStringValue = TextViewBindingAdapter.getTextString(inputText);
            // Reads the view model when the text changes, so an edit goes to whichever view model
            // is bound at that moment; with no view model, or no positive-text LiveData, the edit
            // is dropped.
            DialogViewModel ItemArgName = DialogInputBinding.this.mViewModel;
            boolean ItemArgName1 = false;
            MutableLiveData<String> ItemPositiveText = null;
            boolean ItemPositiveTextJavaLangObjectNull = false;
            if (ItemArgName != null) {
                ItemArgName1 = true;
            }
            if (ItemArgName1) {

                ItemPositiveText = ItemArgName.getPositiveText();

                ItemPositiveTextJavaLangObjectNull = (ItemPositiveText) != (null);
                if (ItemPositiveTextJavaLangObjectNull) {
                    // Setting the value fires onChangePositiveText and a rebind that passes the
                    // same string back to setText; TextViewBindingAdapter.setText leaves unchanged
                    // text alone, so the round trip does not loop.
                    ItemPositiveText.setValue(inputTextStringValue);
                }
            }
        }
    };
    /**
     * -1L marks every bit pending until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    // androidx.databinding.ViewDataBinding
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 alone reruns every section, because each mask below (0xd, 0xc and 0xe) includes
            // it.
            dirtyFlags = 0x8;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 52 is the id accepted for the view model; any other id returns false.
        if (52 == variableId) {
            setViewModel((DialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match updateLiveDataRegistration in executeBindings: 0 is positive text and 1 is
        // negative text.
        switch (localFieldId) {
        case 0 :
            return onChangePositiveText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 1 :
            return onChangeNegativeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DialogViewModel Item) {
        this.mViewModel = Item;
        synchronized(this) {
            // Bit 0x4 is in all three masks, so a new view model re-reads both LiveData and
            // rebinds the click listener.
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    // androidx.databinding.ViewDataBinding
    @Override
    public void executeBindings() {
        // Copies and clears under the lock, so changes made during the pass set bits for the next
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DialogViewModel Item = this.mViewModel;
        boolean inputLayoutVisible = false;
        java.lang.String ItemPositiveTextValue;
        DialogInputBinding.DoNothingClickListener itemDoNothingJavaLangObjectNullItemListener;
        java.lang.String ItemNegativeTextValue;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x8 | 0x4 | 0x1: the first pass, a new view model or a positive-text change.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<String> data = Item != null ? Item.getPositiveText() : null;
                updateLiveDataRegistration(0, data);
                ItemPositiveTextValue = data != null ? data.getValue() : null;
            } else {
                ItemPositiveTextValue = null;
            }
            if ((dirtyFlags & 0xcL) != 0 && Item != null) {
                if (this.doNothingListener == null) {
                    this.doNothingListener = new DialogInputBinding.DoNothingClickListener();
                }
                itemDoNothingJavaLangObjectNullItemListener = this.doNothingListener.bind(Item);
            } else {
                itemDoNothingJavaLangObjectNullItemListener = null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<String> data = Item != null ? Item.getNegativeText() : null;
                updateLiveDataRegistration(1, data);
                ItemNegativeTextValue = data != null ? data.getValue() : null;
                // Null or empty negative text hides the layout; an empty string gives false and
                // any non-empty hint gives true.
                inputLayoutVisible = !TextUtils.isEmpty(ItemNegativeTextValue);
            } else {
                ItemNegativeTextValue = null;
            }
        } else {
            ItemNegativeTextValue = null;
            ItemPositiveTextValue = null;
            itemDoNothingJavaLangObjectNullItemListener = null;
        }
        // First pass only: focus handling and the watcher that feeds
        // inputTextandroidTextAttrChanged are installed once and keep working across view models.
        if ((dirtyFlags & 0x8L) != 0) {
            EditTextBindings.bindCloseOnLostFocus(this.inputText, Boolean.TRUE);
            TextViewBindingAdapter.setTextWatcher(this.inputText, null, null, null, inputTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The negative text is the hint on both the edit field and its layout.
            this.inputText.setHint(ItemNegativeTextValue);
            ViewBindingAdaptersKt.setGoneUnless(this.inputLayout, inputLayoutVisible);
            this.inputLayout.setHint(ItemNegativeTextValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.inputText.setOnClickListener(itemDoNothingJavaLangObjectNullItemListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.inputText, ItemPositiveTextValue);
        }
    }

    /**
     * Slot 1 sets bit 0x2; only fieldId 0 counts, and other ids return false.
     */
    public final boolean onChangeNegativeText(androidx.lifecycle.MutableLiveData<java.lang.String> NotExportedLiveType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 0 sets bit 0x1, which reruns only setText on the edit field.
     */
    public final boolean onChangePositiveText(androidx.lifecycle.MutableLiveData<java.lang.String> NotExportedLiveType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    public DialogInputBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public DialogInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData slots; bindings[0] is the layout root and bindings[1] is the
        // edit field.
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[0]
            );
        this.inputText.setTag(null);
        this.inputLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
