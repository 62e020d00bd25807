/*
 * Binds a layout holding a RadioGroup and a MaterialButton to two variables: a FilterViewModel2
 * whose onCategorySelected receives check changes, and a plain click listener for the button. No
 * LiveData is observed, so rebinds come only from the two setters or from invalidateAll. Each of
 * these sets one bit in mDirtyFlags, and executeBindings then reapplies just the listeners whose
 * masks contain a set bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.dialog2.FilterViewModel2;
import com.ixrito.app.BR;
import com.ixrito.app.R;

public class RadioGroupBindingImpl extends RadioGroupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // option_container has an id but no binding expression, so it is located by id into slot 3
        // rather than by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.option_container, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public RadioGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root LinearLayout, 1 the RadioGroup, 2 the button and 3 the option
        // container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RadioGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (RadioGroup) bindings[1]
            , (LinearLayout) bindings[3]
            );
        // The root and the button are held here rather than in the base; executeBindings sets the
        // button's listener through mboundView2.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.material.button.MaterialButton) bindings[2];
        this.mboundView2.setTag(null);
        this.optionGroup.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit and both masks in executeBindings include it, so the
                // first pass sets the check listener and the click listener together.
                mDirtyFlags = 0x4L;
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
        // Unknown ids return false, and a value of the wrong type fails its cast.
        if (BR.model == variableId) {
            setModel((FilterViewModel2) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable FilterViewModel2 Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 selects only the check-listener branch of executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setClickHandler(@Nullable View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x2 selects only the click-listener branch; for example, 0x2 & 0x5 is 0, so the
            // radio group's listener is left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change report is declined.
        switch (localFieldId) {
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
        // Both variables are read once, so this pass works on one pair of values even if a setter
        // runs meanwhile.
        FilterViewModel2 model = mModel;
        // With a null model the radio group's listener is removed. Otherwise the lambda keeps this
        // model, so switching models relies on the rebind that setModel requests.
        View.OnClickListener clickHandler = mClickHandler;
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // android:onCheckedChanged="@{model::onCategorySelected}"
            this.optionGroup.setOnCheckedChangeListener(model == null ? null : (group, checkedId) -> model.onCategorySelected(group, checkedId));
        }
        // Mask 0x6 covers clickHandler or a full rebind; a null handler clears the button's
        // listener.
        if ((dirtyFlags & 0x6L) != 0) {
            // android:onClick="@{clickHandler}"
            this.mboundView2.setOnClickListener(clickHandler);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
