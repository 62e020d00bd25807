/*
 * Writes numbered titles built from string resources into four text views on a full rebind. The
 * binding has no variables and observes no LiveData, so invalidateAll is the only thing that makes
 * it rewrite the titles. The constructor maps eight views and passes them to the superclass in the
 * order it expects.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.ixrito.app.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class SettingsBinding extends AbstractUserBinding {


    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // These three views are found by id at slots 5–7. Slots 0–4 are found by binding tag, and
        // the constructor clears those five tags.
        viewsWithIds.put(R.id.five, 5);
        viewsWithIds.put(R.id.switchMaterial, 6);
        viewsWithIds.put(R.id.fiveText, 7);
    }

    public long dirtyFlags = -1L;

    public SettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    public SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (MaterialTextView) bindings[5]
            , (MaterialTextView) bindings[7]
            , (MaterialTextView) bindings[4]
            , (MaterialTextView) bindings[1]
            , (SwitchMaterial) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (MaterialTextView) bindings[3]
            , (MaterialTextView) bindings[2]
            );
        this.levelLabel.setTag(null);
        this.nameLabel.setTag(null);
        this.rootLayout.setTag(null);
        this.countLabel.setTag(null);
        this.actionLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit this binding uses. Once executeBindings clears it, the titles
            // stay as written until invalidateAll runs again.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // With no variables, every id is rejected.
        variableSet = false;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // numbered section titles
        if ((dirtyFlags & 0x1L) != 0) {
            // The number prefix comes from these calls, not from the order of the lines. nameLabel
            // gets "1. " plus the settings string, actionLabel gets 2, countLabel gets 3 and
            // levelLabel gets 4.
            TextViewBindingAdapter.setText(this.levelLabel, "4. " + levelLabel.getResources().getString(R.string.ads));
            TextViewBindingAdapter.setText(this.nameLabel, "1. " + nameLabel.getResources().getString(R.string.settings));
            TextViewBindingAdapter.setText(this.countLabel, "3. " + countLabel.getResources().getString(R.string.advanced));
            TextViewBindingAdapter.setText(this.actionLabel, "2. " + actionLabel.getResources().getString(R.string.privacy));
        }
    }
}
