/*
 * Shows a title string and a Tag's name in two text views. setTitle and setTagItem mark dirty bits
 * and request a rebind, and executeBindings copies and clears the bits, then sets only the text
 * views whose input changed. No LiveData is observed, so onFieldChange always returns false and
 * updates come only through the setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixrito.app.net.data.container.Tag;

public class TagLabelBinding extends TagLabelBaseBinding {

    /**
     * No included layouts and no separate id map; views are found through their binding tags.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    public final LinearLayoutCompat mboundView0;

    public TagLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views: [0] root layout, [1] tagNameText, [2] titleText.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    public TagLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed slots, since no LiveData or observable fields are bound.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );

        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        // Clears the lookup tags left on each view once it has been found.
        this.mboundView0.setTag(null);
        this.tagNameText.setTag(null);
        this.titleText.setTag(null);

        setRootTag(root);
        // Sets only bit 0x4, which lies in both 0x6 and 0x5, so the first pass fills both text
        // views.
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
            // Replaces any pending bits with 0x4 alone, enough to refresh every view.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 goes to setTitle and id 42 to setTagItem; any other id returns false.
        if (2 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (42 == variableId) {
            setTagItem((Tag) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never a field change to handle.
        return false;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        // Bit 0x1 matches only mask 0x5, so only titleText is refreshed.
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setTagItem(@Nullable Tag TagItem) {
        // Bit 0x2 matches only mask 0x6, so only the tag name is re-read and shown.
        this.tagItem = TagItem;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Example with flags 0x1: 0x1 & 0x6 is 0, so the name is neither read nor set; 0x1 & 0x5
        // is non-zero, so titleText gets the new title.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.title;
        Tag tagItem = this.tagItem;
        java.lang.String tagItemGetName = null;

        if ((dirtyFlags & 0x6L) != 0) {

            if (tagItem != null) {
                // read tagItem.getName()
                tagItemGetName = tagItem.getName();
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // A null tagItem leaves the name null, and that null goes to setText.
            TextViewBindingAdapter.setText(this.tagNameText, tagItemGetName);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): tagItem
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
