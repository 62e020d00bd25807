/*
 * Declares the abstract data-binding base for a layout with six text views, a switch and a
 * constraint layout root. A subclass passes all eight views to the constructor, which stores them
 * in public final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public abstract class AbstractUserBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView blockLabel;
    @NonNull
    public final MaterialTextView followLabel;
    @NonNull
    public final MaterialTextView levelLabel;
    @NonNull
    public final MaterialTextView nameLabel;
    @NonNull
    public final SwitchMaterial toggleSwitch;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialTextView countLabel;
    @NonNull
    public final MaterialTextView actionLabel;

    public AbstractUserBinding(Object _bindingComponent, View view, int localFieldCount, MaterialTextView blockLabel, MaterialTextView followLabel, MaterialTextView levelLabel, MaterialTextView nameLabel, SwitchMaterial toggleSwitch, ConstraintLayout rootLayout, MaterialTextView countLabel, MaterialTextView actionLabel) {
        // The base ViewDataBinding gets the component, the root view and the number of observable
        // slots. The view fields are final, so each binding keeps the same eight views for its
        // whole lifetime.
        super(_bindingComponent, view, localFieldCount);
        this.blockLabel = blockLabel;
        this.followLabel = followLabel;
        this.levelLabel = levelLabel;
        this.nameLabel = nameLabel;
        this.toggleSwitch = toggleSwitch;
        this.rootLayout = rootLayout;
        this.countLabel = countLabel;
        this.actionLabel = actionLabel;
    }

}
