/*
 * Abstract binding for a layout holding a RecyclerView inside a ConstraintLayout, with no bindable
 * variables. The static inflate methods build the concrete binding through
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrito.app.R;

public abstract class AdminReportedCommentsBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout root;

    public AdminReportedCommentsBinding(Object bindingComponent, View view, int count, RecyclerView recyclerView, ConstraintLayout layout) {
        super(bindingComponent, view, count);
        this.recyclerView = recyclerView;
        this.root = layout;
    }

    @NonNull
    public static AdminReportedCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the process-wide default DataBindingComponent from DataBindingUtil, which is null
        // unless the app has installed one.
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdminReportedCommentsBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast holds only if the layout resource maps to a subclass of this type. Otherwise a
        // ClassCastException is thrown here.
        return (AdminReportedCommentsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_admin_reported_comments, parent, attachToParent, bindingComponent);
    }

}
