/*
 * Binds one MaterialRadioButton, the root view, to the checked state, label text and tag id
 * declared in BottomSheetTagRadioBinding. Each setter stores into the base field, marks its bit
 * and requests a rebind. executeBindings then applies the checked state, the view tag and the text
 * only for the bits that changed. No LiveData is observed, so changes arrive only through the
 * setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.radiobutton.MaterialRadioButton;

public class TagRadioButtonBinding extends BottomSheetTagRadioBinding {

    /**
     * No included layouts and no separate id map; the single view is found through its binding
     * tag.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    public final MaterialRadioButton mboundView0;

    public TagRadioButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 1 view, the radio button at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    public TagRadioButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed slots and no view arguments; the radio button is kept in mboundView0 here.
        super(bindingComponent, root, 0
            );

        this.mboundView0 = (MaterialRadioButton) bindings[0];
        // Clears the lookup tag; executeBindings later uses this same tag slot for the tag id.
        this.mboundView0.setTag(null);

        setRootTag(root);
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
            // Sets only 0x8, which lies in 0xc, 0x9 and 0xa, so the first pass applies all three
            // values.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 7, 21 and 42 go to setChecked, setText and setTagId respectively; any other id
        // returns false.
        if (7 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else if (21 == variableId) {
            setText((java.lang.String) variable);
        }
        else if (42 == variableId) {
            setTagId((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change is ever handled.
        return false;
    }

    @Override
    public void setChecked(@Nullable java.lang.Boolean Checked) {
        // Bit 0x4 matches mask 0xc, so only the checked state is reapplied.
        this.mChecked = Checked;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable java.lang.String Text) {
        // Bit 0x2 matches mask 0xa, so only the text is reapplied.
        this.mText = Text;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setTagId(@Nullable java.lang.Integer TagId) {
        // Bit 0x1 matches mask 0x9, so only the view tag is rewritten.
        this.mTagId = TagId;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copies and clears the bits under the lock. Example with flags 0x2: 0x2 & 0xc and 0x2 &
        // 0x9 are 0, so the checked state and tag are left as they are, and only setText runs.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer tagId = this.mTagId;
        java.lang.String text = this.mText;
        boolean checked = false;
        java.lang.Boolean checkedAndroidDatabindingViewDataBindingSafeUnboxChecked = null;
        java.lang.Boolean checked1 = this.mChecked;


        // Converts a null Boolean to false on every pass, but the result is used only when mask
        // 0xc matches. For example, setChecked(null) sets bit 0x4, and the button is then
        // unchecked.
        checkedAndroidDatabindingViewDataBindingSafeUnboxChecked = ViewDataBinding.safeUnbox(checked1);
        if((dirtyFlags & 0xcL) != 0) {

                checked = checkedAndroidDatabindingViewDataBindingSafeUnboxChecked;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView0, checked);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Stores the Integer tag id, or null, as the view's tag, replacing the null set in the
            // constructor.
            this.mboundView0.setTag(tagId);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // A null text is passed to setText as is.
            TextViewBindingAdapter.setText(this.mboundView0, text);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tagId
        flag 1 (0x2L): text
        flag 2 (0x4L): checked
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
