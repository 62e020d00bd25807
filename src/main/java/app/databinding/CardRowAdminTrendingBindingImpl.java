package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.cardfeed.ItemActionListener;
import com.google.android.material.button.MaterialButton;
import com.ixrito.app.BR;
import com.ixrito.app.R;
import com.ixrito.common.widget.CircularImageView;
import com.ixrito.common.widget.EmojiTextView;
import com.ixrito.common.widget.ShapeableRatioImageView;
import rows.RowCallbacks;

public class CardRowAdminTrendingBindingImpl extends CardRowAdminTrendingBinding  {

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

    public CardRowAdminTrendingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private CardRowAdminTrendingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[1]
            , (MaterialButton) bindings[2]
            , (View) bindings[3]
            , (EmojiTextView) bindings[4]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (View) bindings[7]
            , (ShapeableRatioImageView) bindings[8]
            , (AppCompatImageView) bindings[9]
            , (CircularImageView) bindings[10]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[14]
            , (AppCompatImageView) bindings[15]
            , (AppCompatImageView) bindings[16]
            , (AppCompatTextView) bindings[17]
            , (AppCompatTextView) bindings[18]
            , (AppCompatTextView) bindings[19]
            );
        this.approveButton.setTag(null);
        this.rejectButton.setTag(null);
        this.divider.setTag(null);
        this.captionText.setTag(null);
        this.contentLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.titleText.setTag(null);
        this.separatorLine.setTag(null);
        this.avatarImage.setTag(null);
        this.badgeImage.setTag(null);
        this.profileImage.setTag(null);
        this.nameText.setTag(null);
        this.handleText.setTag(null);
        this.statusText.setTag(null);
        this.likesText.setTag(null);
        this.likesImage.setTag(null);
        this.arrowImage.setTag(null);
        this.countText.setTag(null);
        this.dateText.setTag(null);
        this.footerText.setTag(null);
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
        if (BR.rowModel == variableId) {
            setRowModel((ItemActionListener) variable);
        }
        else if (BR.rowCallbacks == variableId) {
            setRowCallbacks((RowCallbacks) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRowModel(@Nullable ItemActionListener RowModel) {
        this.mRowModel = RowModel;
    }
    public void setRowCallbacks(@Nullable RowCallbacks RowCallbacks) {
        this.mRowCallbacks = RowCallbacks;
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
        flag 0 (0x1L): rowModel
        flag 1 (0x2L): rowCallbacks
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
