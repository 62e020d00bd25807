/*
 * Holds a RelativeLayout container and a label text view, both assigned once in the constructor;
 * no bound variables and no inflate or bind helpers are declared.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class RelativeTextBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final MaterialTextView labelText;

    /**
     * Views are stored in parameter order: container first, then labelText.
     */
    public RelativeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout container, MaterialTextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.labelText = labelText;
    }

}
