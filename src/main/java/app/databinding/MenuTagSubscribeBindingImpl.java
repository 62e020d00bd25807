/*
 * Binds the tag subscribe menu button to a TagHeaderViewModel. The button label follows the view
 * model's followButtonText LiveData, and a click calls two toggles on the view model. setViewModel
 * and the LiveData callback set bits in mDirtyFlags and request a rebind, and executeBindings
 * rereads the LiveData and sets the label. Clicks go through mCallback1, a ClickListener built
 * with this binding as its callback and source id 1; the binding implements
 * ClickListener.ClickCallback and handles clicks in _internalCallbackOnClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixrito.app.BR;
import com.ixrito.app.R;
import com.ixrito.app.ui.feature.tag.TagHeaderViewModel;
import androidx.lifecycle.LiveData;
import callback.ClickListener;

public class MenuTagSubscribeBindingImpl extends MenuTagSubscribeBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    // variables
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers

    public MenuTagSubscribeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at index 0 and the subscribe button at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MenuTagSubscribeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1, because the single slot holds the followButtonText LiveData
        // registration.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[1]
            );
        this.subscribeButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // mCallback1 is final and built just above, before this call, so the pass scheduled here
        // sees flag 0x4 and has a listener to attach to the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit, and it is the only flag that reattaches the click
                // listener in executeBindings.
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
        // An unknown id returns false. A non-null value of another type makes the cast throw
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((TagHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TagHeaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Sets 0x2 for the view model, notifies observers of this binding's viewModel property,
        // then schedules the rebind.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the followButtonText LiveData registered in executeBindings, and the
                // object is cast to LiveData<Integer> without a check.
                return onChangeViewModelFollowButtonText((LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFollowButtonText(LiveData<java.lang.Integer> ViewModelFollowButtonText, int fieldId) {
        // Only a whole-object change, BR._all, which LiveData updates report, sets 0x1; returning
        // true makes the caller schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock, so a flag set during the pass is kept for the
            // next one.
            mDirtyFlags = 0;
        }
        TagHeaderViewModel viewModel = mViewModel;
        LiveData<java.lang.Integer> viewModelFollowButtonText = null;
        java.lang.Integer viewModelFollowButtonTextGetValue = null;

        // 0x7 matches any of the three flags, so a new view model, a label change or invalidate
        // each reread the label. With a null view model or LiveData, the value stays null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.followButtonText
                    viewModelFollowButtonText = viewModel.getFollowButtonText();
                }
                // Moves the slot 0 observation to the current LiveData, or drops it when that is
                // null. Updates arrive only while the binding has a lifecycle owner.
                updateLiveDataRegistration(0, viewModelFollowButtonText);


                if (viewModelFollowButtonText != null) {
                    // read viewModel.followButtonText.getValue()
                    viewModelFollowButtonTextGetValue = viewModelFollowButtonText.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.subscribeButton.setOnClickListener(mCallback1);
        }
        // The Integer unboxes into TextView.setText(int), so it is treated as a string resource
        // id, and an id that doesn't exist throws Resources.NotFoundException. A null value skips
        // the call and keeps the previous label.
        if ((dirtyFlags & 0x7L) != 0 && viewModelFollowButtonTextGetValue != null) {
            // api target 1

            this.subscribeButton.setText(viewModelFollowButtonTextGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        TagHeaderViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel was read once into a local, so the null check and both calls use the same
        // object even if setViewModel runs meanwhile. sourceId and the clicked view are not
        // consulted, and a null view model means the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // the label flips at once (the pending toggle then decides the direction), then the server call
            viewModel.toggleNotification();
            viewModel.toggleCurrentTag();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.followButtonText
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
