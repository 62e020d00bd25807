/*
 * Binds a load-more footer to an UploadListViewModel. A first pass wires the action button to a
 * numbered ClickListener and applies insets to the layout, and a retry click asks the current view
 * model to load again. No LiveData is observed, and setting the view model changes no view; it
 * only updates the field that the click reads. Bit 0x1 marks the view model and 0x2 marks the
 * first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrito.app.R;

import app.cardfeed.UploadListViewModel;
import insets.ConstraintLayoutBindingAdapter;
import callback.ClickListener;

public class LoadMoreBinding extends ButtonTextBinding implements ClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The error text has an id but no bindings; registering it at index 2 makes mapBindings
        // place it in the array slot the constructor reads.
        sViewsWithIds.put(R.id.load_more_error_text, 2);
    }
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout loadMoreLayout;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener retryClickListener;

    // androidx.databinding.ViewDataBinding
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x2 drives executeBindings, so this is what re-applies the listener and the
            // insets.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (50 == variableId) {
            setViewModel((UploadListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData is registered (the constructor passes 0 slots), so there is never a field to
        // react to.
        return false;
    }

    @Override
    public void setViewModel(@Nullable UploadListViewModel Item) {
        this.mViewModel = Item;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings; the view model matters only when a click
            // happens.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    // androidx.databinding.ViewDataBinding
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2) != 0) {
            this.actionButton.setOnClickListener(retryClickListener);
            // Insets are applied to loadMoreLayout once per invalidateAll, not on view model
            // changes.
            insets.ConstraintLayoutBindingAdapter.applyInsets(this.loadMoreLayout, false, false, false, false, false, false, false, false,
                    false, false, false, true, false, false, false, false);
        }
    }

    // app.listeners.ClickListener.ClickCallback
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked because retryClickListener is the only callback. The view model
        // is read when the click happens, and a null one makes the click do nothing.
        UploadListViewModel androidDatabindingChangeHandlerRetryListenerRetryListenerJavaLangObject = this.mViewModel;
        boolean androidDatabindingDttoolbarToolbarCallbackItemVideoListViewModel = (androidDatabindingChangeHandlerRetryListenerRetryListenerJavaLangObject != null);
        if (androidDatabindingDttoolbarToolbarCallbackItemVideoListViewModel) {
            androidDatabindingChangeHandlerRetryListenerRetryListenerJavaLangObject.requestLoad();
        }
    }

    public LoadMoreBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds 3 views: 0 is the layout, 1 is the button and 2 is the error text.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public LoadMoreBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.actionButton.setTag(null);
        this.loadMoreLayout = (android.widget.RelativeLayout) bindings[0];
        this.loadMoreLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.retryClickListener = new ClickListener(this,1);
        invalidateAll();
    }

}
