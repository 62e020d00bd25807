/*
 * Concrete binding for the buy screen layout. It locates 54 tagged views, hands them to the base
 * binding and clears each view's tag. It accepts a buy view model and a navigation controller but
 * only stores them. No expression reads either value, so executeBindings just resets the dirty
 * flags and no view is written during a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavController;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ixrito.app.BR;
import com.ixrito.app.R;
import com.ixrito.app.ui.feature.buy.BuyViewModel;
import com.ixrito.common.widget.CircularImageView;
import com.ixrito.common.widget.EmojiTextView;

public class FragmentBuyBindingImpl extends FragmentBuyBinding  {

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

    public FragmentBuyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 54 tagged views, indexed by tag number. sIncludes and sViewsWithIds are null because no
        // view is found only by ID and nothing is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    private FragmentBuyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is watched. Casts follow the base
        // constructor's parameter order, not index order: bindings[0], the root ConstraintLayout,
        // is passed 23rd as rootLayout.
        super(bindingComponent, root, 0
            , (Barrier) bindings[1]
            , (Barrier) bindings[2]
            , (MaterialButton) bindings[3]
            , (MaterialButton) bindings[4]
            , (MaterialButton) bindings[5]
            , (MaterialButton) bindings[6]
            , (EmojiTextView) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[9]
            , (MaterialCardView) bindings[10]
            , (MaterialCardView) bindings[11]
            , (MaterialCardView) bindings[12]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[16]
            , (AppCompatTextView) bindings[17]
            , (AppCompatTextView) bindings[18]
            , (AppCompatTextView) bindings[19]
            , (AppCompatTextView) bindings[20]
            , (AppCompatTextView) bindings[21]
            , (AppCompatTextView) bindings[22]
            , (ConstraintLayout) bindings[0]
            , (Barrier) bindings[23]
            , (Barrier) bindings[24]
            , (Barrier) bindings[25]
            , (Barrier) bindings[26]
            , (Barrier) bindings[27]
            , (View) bindings[28]
            , (View) bindings[29]
            , (View) bindings[30]
            , (AppCompatImageView) bindings[31]
            , (AppCompatTextView) bindings[32]
            , (AppCompatTextView) bindings[33]
            , (AppCompatTextView) bindings[34]
            , (AppCompatImageView) bindings[35]
            , (AppCompatImageView) bindings[36]
            , (AppCompatImageView) bindings[37]
            , (AppCompatImageView) bindings[38]
            , (AppCompatImageView) bindings[39]
            , (AppCompatImageView) bindings[40]
            , (AppCompatTextView) bindings[41]
            , (AppCompatTextView) bindings[42]
            , (AppCompatTextView) bindings[43]
            , (AppCompatTextView) bindings[44]
            , (AppCompatTextView) bindings[45]
            , (AppCompatTextView) bindings[46]
            , (AppCompatTextView) bindings[47]
            , (Guideline) bindings[48]
            , (CircularProgressIndicator) bindings[49]
            , (CircularImageView) bindings[50]
            , (AppCompatTextView) bindings[51]
            , (AppCompatTextView) bindings[52]
            , (EmojiTextView) bindings[53]
            );
        // Each of the 54 views has the tag that mapBindings used to find it cleared, so getTag on
        // these views is free for other use.
        this.barrierStart.setTag(null);
        this.barrierEnd.setTag(null);
        this.buyButton.setTag(null);
        this.restoreButton.setTag(null);
        this.subscribeButton.setTag(null);
        this.cancelButton.setTag(null);
        this.emojiTitle.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.planCard.setTag(null);
        this.trialCard.setTag(null);
        this.giftCard.setTag(null);
        this.priceText.setTag(null);
        this.originalPriceText.setTag(null);
        this.discountText.setTag(null);
        this.periodText.setTag(null);
        this.featureOneText.setTag(null);
        this.featureTwoText.setTag(null);
        this.featureThreeText.setTag(null);
        this.featureFourText.setTag(null);
        this.footerText.setTag(null);
        this.legalText.setTag(null);
        this.rootLayout.setTag(null);
        this.barrierTop.setTag(null);
        this.barrierBottom.setTag(null);
        this.barrierIcon.setTag(null);
        this.barrierLabel.setTag(null);
        this.barrierFooter.setTag(null);
        this.dividerTop.setTag(null);
        this.dividerMiddle.setTag(null);
        this.dividerBottom.setTag(null);
        this.iconBadge.setTag(null);
        this.badgeText.setTag(null);
        this.ribbonText.setTag(null);
        this.statusText.setTag(null);
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.iconThree.setTag(null);
        this.iconFour.setTag(null);
        this.iconFive.setTag(null);
        this.iconSix.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        this.labelFour.setTag(null);
        this.labelFive.setTag(null);
        this.labelSix.setTag(null);
        this.labelSeven.setTag(null);
        this.contentGuideline.setTag(null);
        this.loadingIndicator.setTag(null);
        this.logoImage.setTag(null);
        this.sellerText.setTag(null);
        this.sellerNameText.setTag(null);
        this.emojiDescription.setTag(null);
        // Stores this binding on the root so bind on the same view returns it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind flag, one bit above viewModel 0x1 and navController 0x2.
                // It replaces the all-ones starting value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value before the constructor's
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Two variables are accepted, checked in order. Each value is cast to the matching type,
        // so a mismatched object throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((BuyViewModel) variable);
        }
        else if (BR.navController == variableId) {
            setNavController((NavController) variable);
        }
        else {
            // Any other ID returns false so the caller knows the layout lacks it.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable BuyViewModel ViewModel) {
        // Stores the model in the base field only. No dirty flag is set and no rebind is
        // requested, since executeBindings reads nothing from it.
        this.mViewModel = ViewModel;
    }
    public void setNavController(@Nullable NavController NavController) {
        // Likewise only stored, without marking 0x2 or scheduling a rebind.
        this.mNavController = NavController;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because a local field count of 0 means no observer is registered.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step. The copy is not used, since no view
            // is written.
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
        flag 1 (0x2L): navController
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
