/*
 * Binds a RulesViewModel to the rules screen. The checkbox is two-way bound to the agreeChecked
 * MutableLiveData, which also enables cancelButton. The checkbox text LiveData fills titleText,
 * and the termsEnabled LiveData drives setGoneUnless on the inner LinearLayout. cancelButton,
 * saveButton and titleText clicks call onAccept, onAbort and toggleAGB in that order. Model
 * changes set bits in mDirtyFlags (0x1 agbText, 0x2 agreeChecked, 0x4 termsEnabled, 0x8 view model
 * replaced, 0x10 full refresh) for executeBindings to apply later, while checkbox taps flow the
 * other way through mCheckedChangedCallback straight into the LiveData.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.EditTextBindings;
import app.binding.ViewBindingAdaptersKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import com.ixrito.app.ui.feature.rules.RulesViewModel;
import insets.ConstraintLayoutBindingAdapter;

public class RulesBinding extends RulesFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout mDboutdev;
    // variables
    @Nullable
    public AcceptListener mViewModelOnAcceptAcceptListener;
    @Nullable
    public AbortListener mViewModelOnAbortAbortListener;
    @Nullable
    public ToggleAgbListener mViewModelToggleAGBToggleAGBListener;
    // Inverse Binding Event Handlers
    public InverseBindingListener mCheckedChangedCallback = new InverseBindingListener() {
        // Runs when the checkbox's checked state changes, through the inverse listener installed
        // on full refresh; it copies isChecked() into viewModel.agreeChecked and does nothing when
        // the view model or its LiveData is missing.
        @Override
        public void onChange() {
            // enabledCheckBox.isChecked() -> viewModel.agreeChecked
            boolean viewModelAgreeChecked = enabledCheckBox.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            RulesViewModel viewModel = RulesBinding.this.viewModel;
            // viewModel.agreeChecked
            MutableLiveData<Boolean> viewModelAgreeChecked1 = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAgreeChecked1 = viewModel.getAgreeChecked();

                // MutableLiveData.setValue must run on the main thread, which holds here because
                // the call comes from the view's own listener. When slot 1 observes this LiveData,
                // the write sets 0x2 and a rebind follows. The adapter's setChecked then finds the
                // box already in that state and changes nothing, so the round trip stops.
                if (viewModelAgreeChecked1 != null) {
                    // read viewModel.agreeChecked::set
                    viewModelAgreeChecked1.setValue(((boolean) (viewModelAgreeChecked)));
                }
            }
        }
    };

    // Stale state flags for reuse
    public long mDirtyFlags = -1;

    public RulesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine views are mapped; every index from 0 to 8 goes to the base class except index 5,
        // the LinearLayout kept here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public RulesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the LiveData slot count: agbText, agreeChecked and termsEnabled.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            );
        this.cancelButton.setTag(null);
        this.saveButton.setTag(null);
        this.rulesLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.guideline.setTag(null);
        this.rulesList.setTag(null);
        this.mDboutdev = (android.widget.LinearLayout) bindings[5];
        this.mDboutdev.setTag(null);
        this.enabledCheckBox.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Swaps the -1 default for 0x10 so the first pass runs every block, including the one-time
        // setup.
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 50 is the only variable id accepted; all others return false.
        if (50 == variableId) {
            setViewModel((RulesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots as registered in executeBindings: 0 is the checkbox text LiveData, 1 is
        // agreeChecked and 2 is termsEnabled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAgbText((MutableLiveData<Spanned>) object, fieldId);
            case 1 :
                return onChangeViewModelAccepted((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelAborted((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelAgbText(MutableLiveData<Spanned> ViewModelAgbText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAccepted(MutableLiveData<Boolean> ViewModelAccepted, int fieldId) {
        // Handles slot 1, the agreeChecked LiveData; bit 0x2 reaches mask 0x1a.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAborted(MutableLiveData<Boolean> ViewModelAborted, int fieldId) {
        // Handles slot 2, the termsEnabled LiveData; bit 0x4 falls in mask 0x1c only.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RulesViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Unlike the LiveData bits, 0x8 is in every data mask (0x19, 0x1a, 0x18, 0x1c), so a
            // new view model rereads all values and rebuilds the click listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together keeps any change made during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.agbText
        LiveData<Spanned> viewModelAgbText = null;
        AcceptListener viewModelOnAcceptAcceptListener = null;
        RulesViewModel viewModel = this.viewModel;
        // viewModel.agreeChecked.getValue()
        java.lang.Boolean viewModelAgreeCheckedGetValue = null;
        // viewModel.agreeChecked
        LiveData<Boolean> viewModelAgreeChecked = null;
        AbortListener viewModelOnAbortAbortListener = null;
        ToggleAgbListener viewModelToggleAGBToggleAGBListener = null;
        // viewModel.termsEnabled.getValue()
        java.lang.Boolean viewModelTermsEnabledGetValue1 = null;
        // viewModel.termsEnabled
        LiveData<Boolean> viewModelTermsEnabled1 = null;
        // viewModel.agbText != null ? viewModel.agbText.getValue() : null
        android.text.Spanned viewModelAgbTextGetValue = null;
        boolean viewModelAgreeChecked1 = false;

        // 0x19 is full refresh, new view model or checkbox text change. For example, a
        // termsEnabled change sets 0x4, and 0x4 & 0x19 = 0, so the text is neither reread nor
        // reset.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.agbText
                    viewModelAgbText = viewModel.getCheckboxText();
                }
                updateLiveDataRegistration(0, viewModelAgbText);


                if (viewModelAgbText != null) {
                    // read viewModel.agbText.getValue()
                    viewModelAgbTextGetValue = viewModelAgbText.getValue();
                }
        }
        // safeUnbox below turns a null Boolean into false, so with no view model or no value the
        // box is unchecked and cancelButton is disabled.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.agreeChecked
                    viewModelAgreeChecked = viewModel.getAgreeChecked();
                }
                updateLiveDataRegistration(1, viewModelAgreeChecked);


                if (viewModelAgreeChecked != null) {
                    // read viewModel.agreeChecked.getValue()
                    viewModelAgreeCheckedGetValue = viewModelAgreeChecked.getValue();
                }


                // read safeUnbox(viewModel.agreeChecked.getValue())
                viewModelAgreeChecked1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAgreeCheckedGetValue);
        }
        // Mask 0x18 holds no LiveData bit, so the listeners change only with the view model. Each
        // listener object is created once and re-pointed by setValue. With a null view model the
        // locals stay null and the views lose their click handlers.
        if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel::onAccept
                    viewModelOnAcceptAcceptListener = (((mViewModelOnAcceptAcceptListener == null) ? (mViewModelOnAcceptAcceptListener = new AcceptListener()) : mViewModelOnAcceptAcceptListener).setValue(viewModel));
                    // read viewModel::onAbort
                    viewModelOnAbortAbortListener = (((mViewModelOnAbortAbortListener == null) ? (mViewModelOnAbortAbortListener = new AbortListener()) : mViewModelOnAbortAbortListener).setValue(viewModel));
                    // read viewModel::toggleAGB
                    viewModelToggleAGBToggleAGBListener = (((mViewModelToggleAGBToggleAGBListener == null) ? (mViewModelToggleAGBToggleAGBListener = new ToggleAgbListener()) : mViewModelToggleAGBToggleAGBListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.termsEnabled
                    viewModelTermsEnabled1 = viewModel.getTermsEnabledLive();
                }
                // A null LiveData here leaves slot 2 observing nothing.
                updateLiveDataRegistration(2, viewModelTermsEnabled1);


                if (viewModelTermsEnabled1 != null) {
                    // read viewModel.termsEnabled.getValue()
                    viewModelTermsEnabledGetValue1 = viewModelTermsEnabled1.getValue();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // cancelButton is enabled only while agreeChecked is true, and the checkbox mirrors
            // the same value.
            this.cancelButton.setEnabled(viewModelAgreeChecked1);
            CompoundButtonBindingAdapter.setChecked(this.enabledCheckBox, viewModelAgreeChecked1);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.cancelButton.setOnClickListener(viewModelOnAcceptAcceptListener);
            this.saveButton.setOnClickListener(viewModelOnAbortAbortListener);
            this.titleText.setOnClickListener(viewModelToggleAGBToggleAGBListener);
        }
        // Nothing in this block depends on data, so it runs only on full refresh: insets on the
        // layout and the list, the guideline, the checkbox's inverse listener and link movement
        // for titleText.
        if ((dirtyFlags & 0x10L) != 0) {

            ConstraintLayoutBindingAdapter.applyInsets(this.rulesLayout, false, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
            ViewBindingAdaptersKt.bindGuidelineBegin(this.guideline, java.lang.Boolean.valueOf(true));
            ConstraintLayoutBindingAdapter.applyInsets(this.rulesList, false, true, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
            // No plain change listener is passed, only mCheckedChangedCallback, which carries user
            // taps back into agreeChecked.
            CompoundButtonBindingAdapter.setListeners(this.enabledCheckBox, null, mCheckedChangedCallback);
            EditTextBindings.bindLinkMovement(this.titleText, java.lang.Boolean.valueOf(true));
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A null termsEnabled value, from a missing view model or LiveData, is passed straight
            // to setGoneUnless.
            ViewBindingAdaptersKt.setGoneUnless(this.mDboutdev, viewModelTermsEnabledGetValue1);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // titleText shows the Spanned from getCheckboxText, or null when it is absent.
            TextViewBindingAdapter.setText(this.titleText, viewModelAgbTextGetValue);
        }
    }
    // Listener Stub Implementations
    public static class AbortListener implements android.view.View.OnClickListener {
        public RulesViewModel value;
        /**
         * Returns itself only for a non-null view model, so executeBindings installs a null
         * listener instead of one with nothing to call.
         */
        public AbortListener setValue(RulesViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onAbort on the view model last set.
            this.value.onAbort(arg0);
        }
    }
    /**
     * Same pattern as AbortListener, forwarding titleText clicks to toggleAGB.
     */
    public static class ToggleAgbListener implements android.view.View.OnClickListener {
        public RulesViewModel value;
        public ToggleAgbListener setValue(RulesViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toggleAGB(arg0);
        }
    }
    /**
     * Same pattern, forwarding cancelButton clicks to onAccept.
     */
    public static class AcceptListener implements android.view.View.OnClickListener {
        public RulesViewModel value;
        public AcceptListener setValue(RulesViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAccept(arg0);
        }
    }
}
