/*
 * Binds a RulesHeaderItem to a title text view and a description text view. setItem, or
 * setVariable with id 19, stores the item, sets bit 0x1 and requests a rebind. executeBindings
 * then reads the item's title and body and hands both to setTextAsync. Nothing is observed, so
 * only setItem or invalidateAll (0x2) can bring about a pass.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindingAdaptersKt;

import com.ixrito.app.core.rc.model.RulesHeaderItem;

public class RulesHeaderBinding2 extends RulesHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * 0x1 is the item and 0x2 a full rebind; the field starts at -1 until invalidateAll replaces
     * it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public RulesHeaderBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the ConstraintLayout and the two text views. No view is looked up by id,
        // because sViewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public RulesHeaderBinding2(DataBindingComponent bindingComponent,  View root, Object[] bindings) {
        // Zero local fields: nothing is observed, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // A value that is not a RulesHeaderItem fails the cast, and any other id returns false.
        if (19 == variableId) {
            setItem((RulesHeaderItem) variable);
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
    public void setItem(@Nullable RulesHeaderItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing under the lock lets a setItem call made during this pass set its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item.body
        String itemBody = null;
        // item
        RulesHeaderItem item = this.mItem;
        // item.title
        String itemTitle = null;

        // 0x3 matches either bit, so both a full pass and a new item refresh both texts. With a
        // null item, title and body stay null, and both nulls are still passed to setTextAsync.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.body
                    itemBody = item.getBody();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdaptersKt.setTextAsync(this.titleText, itemTitle);
            ViewBindingAdaptersKt.setTextAsync(this.descriptionText, itemBody);
        }
    }
}
