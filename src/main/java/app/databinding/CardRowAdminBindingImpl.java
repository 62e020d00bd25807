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
import app.cards.AdminCardViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.ixrito.app.BR;
import com.ixrito.app.R;
import com.ixrito.common.widget.EmojiTextView;
import com.ixrito.common.widget.ShapeableRatioImageView;

public class CardRowAdminBindingImpl extends CardRowAdminBinding  {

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

    public CardRowAdminBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private CardRowAdminBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[1]
            , (MaterialButton) bindings[2]
            , (MaterialButton) bindings[3]
            , (View) bindings[4]
            , (EmojiTextView) bindings[5]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (View) bindings[8]
            , (ShapeableRatioImageView) bindings[9]
            , (AppCompatImageView) bindings[10]
            , (FlexboxLayout) bindings[11]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[13]
            , (AppCompatImageView) bindings[14]
            , (AppCompatImageView) bindings[15]
            , (AppCompatTextView) bindings[16]
            , (AppCompatTextView) bindings[17]
            , (AppCompatTextView) bindings[18]
            );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.divider.setTag(null);
        this.text.setTag(null);
        this.container.setTag(null);
        this.header.setTag(null);
        this.titleView.setTag(null);
        this.overlay.setTag(null);
        this.image.setTag(null);
        this.icon.setTag(null);
        this.tagsLayout.setTag(null);
        this.nameView.setTag(null);
        this.infoView.setTag(null);
        this.statusIcon.setTag(null);
        this.badgeIcon.setTag(null);
        this.countView.setTag(null);
        this.dateView.setTag(null);
        this.detailView.setTag(null);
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
        if (BR.cardItem == variableId) {
            setCardItem((ItemActionListener) variable);
        }
        else if (BR.cardViewModel == variableId) {
            setCardViewModel((AdminCardViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCardItem(@Nullable ItemActionListener CardItem) {
        this.cardItem = CardItem;
    }
    public void setCardViewModel(@Nullable AdminCardViewHolder CardViewModel) {
        this.cardViewModel = CardViewModel;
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
        flag 0 (0x1L): cardItem
        flag 1 (0x2L): cardViewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
