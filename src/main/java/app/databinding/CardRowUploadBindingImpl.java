package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.cardfeed.CardViewHolder;
import app.cardfeed.ItemClickListener;
import com.ixrito.app.BR;
import com.ixrito.app.R;

public class CardRowUploadBindingImpl extends CardRowUploadBinding  {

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
    // Inverse Binding Event Handlers

    public CardRowUploadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CardRowUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixrito.common.widget.EmojiTextView) bindings[1]
            , (androidx.gridlayout.widget.GridLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.ixrito.common.widget.ShapeableRatioImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            );
        this.titleText.setTag(null);
        this.gridLayout.setTag(null);
        this.container.setTag(null);
        this.primaryButton.setTag(null);
        this.thumbnail.setTag(null);
        this.iconView.setTag(null);
        this.infoIcon.setTag(null);
        this.closeIcon.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // listeners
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
        if (BR.viewModel == variableId) {
            setViewModel((ItemClickListener) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((CardViewHolder.UploadCardViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ItemClickListener ViewModel) {
        this.viewModel = ViewModel;
    }
    public void setCallback(@Nullable CardViewHolder.UploadCardViewHolder Callback) {
        this.callback = Callback;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): callback
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
