/*
 * Binds a row made of a title text and a button to a label string and a click listener. A change
 * to the label sets a dirty bit, and the next executeBindings copies the label into the title. The
 * button is given one ClickListener wrapper on the full bind. Each click then goes through
 * _internalCallbackOnClick to whatever listener is stored at that moment. Dirty bits are read and
 * cleared under the object lock, so setters may be called between binding passes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;

public class ButtonTextBinding2 extends BottomSheetIgnoreUserListItemBinding implements ClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = null;
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Built once in the constructor with this object and callback id 1. It is the only listener
     * this class attaches to the button.
     */
    @Nullable
    public final View.OnClickListener mCallback1;

    public ButtonTextBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    public ButtonTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 are the title and the button located by mapBindings. Slot 0 is the
        // LinearLayout root, which is kept in this class's own rootLayout field.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        this.button.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, because the full bind attaches mCallback1 to the button
        // and would otherwise attach null.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 24 maps to the click listener and id 45 to the label. Other ids are rejected with
        // false.
        if (24 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (45 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false ;
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable java.lang.String ListItemLabel) {
        this.mLabel = ListItemLabel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String label = this.mLabel;

        // Only the full bind (0x4) attaches the wrapper. Later setter calls never reattach it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.button.setOnClickListener(mCallback1);
        }
        // Mask 0x6 fires for setLabel (0x2) and for the full bind (0x4). For example, dirtyFlags
        // 0x2 sets the text, while dirtyFlags 0x1 skips it.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.title, label);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, View callbackArg_1) {
        // localize variables for thread safety
        View.OnClickListener clickListener = this.mClickListener;
        boolean clickListenerJavaLangObjectNull = false;

        // A null listener turns the click into a no-op instead of a NullPointerException.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
            clickListener.onClick(callbackArg_1);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): label
        flag 2 (0x4L): null
    flag mapping end*/
}
