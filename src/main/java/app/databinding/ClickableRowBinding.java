/*
 * Binds a title and a subtitle string to two text views and sends taps on either view to one
 * shared View.OnClickListener. Setters store a value, set a bit in mDirtyFlags and request a
 * rebind; executeBindings snapshots and clears those bits and updates only the views whose bits
 * are set. The two ClickListener wrappers are built once in the constructor, attached on a full
 * rebind, and call back into _internalCallbackOnClick, which reads the current listener at tap
 * time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;

public class ClickableRowBinding extends ClickableRowBaseBinding implements ClickListener.ClickCallback  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final LinearLayoutCompat root;
    @Nullable
    public final View.OnClickListener firstClickListener;
    @Nullable
    public final View.OnClickListener secondClickListener;

    public ClickableRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots with no id map: slot 0 is the root and slots 1 and 2 are the two text views
        // handed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ClickableRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.root = (LinearLayoutCompat) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // The source id, 2 here and 1 for the second wrapper, comes back in
        // _internalCallbackOnClick; both ids reach the same listener, so they only need to stay 1
        // or 2.
        firstClickListener = new ClickListener(this, 2);
        secondClickListener = new ClickListener(this, 1);
        // Marks a full rebind so the first executeBindings attaches both wrappers and sets both
        // texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces earlier bits with bit 3 alone, which is enough because every mask
                // tested in executeBindings (0x8, 0x9, 0xa) includes it.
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
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // No mask in executeBindings includes bit 2, so this rebind changes no view; a new
            // listener takes effect because _internalCallbackOnClick reads the field at tap time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 10, 24 and 47 are the same ids the setters pass to notifyPropertyChanged; any other
        // id returns false so the caller knows this layout lacks that variable.
        if (10 == variableId) {
            setTitle((String) variable);
        }
        else if (24 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (47 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // only the two row callbacks forward to the listener
        if (sourceId != 1 && sourceId != 2) {
            return;
        }
        boolean clickListenerJavaLangObjectNull = false;
        View.OnClickListener clickListener = this.clickListener;
        // A null listener makes the tap a no-op rather than an exception.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
            clickListener.onClick(callbackArg_0);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running during this pass leaves its bit
        // for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.title;
        String subtitle = this.subtitle;

        if ((dirtyFlags & 0x8L) != 0) {
            this.titleView.setOnClickListener(this.firstClickListener);
            this.subtitleView.setOnClickListener(this.secondClickListener);
        }
        // Example: after only setTitle the snapshot is 0x1, so 0x1 & 0x9 updates the title while
        // 0x1 & 0xa skips the subtitle.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }
    // bit 0: title, bit 1: subtitle, bit 2: click listener, bit 3: full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
