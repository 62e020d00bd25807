/*
 * Binds a CommentDetailHolder to a twelve-view comment card. Username and comment text come from
 * two of the holder's LiveData values, and the answer and report buttons call back into the
 * holder. setCardModel or an observed change sets dirty bit 0x1 and invalidateAll sets 0x2. Either
 * bit makes executeBindings re-read the holder, re-register both LiveData sources under local ids
 * 0 and 1, and write their current values. The remaining eight views get no data or listeners in
 * this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ui.detail.CommentDetailHolder;
import com.google.android.material.button.MaterialButton;
import com.ixrito.app.BR;
import com.ixrito.app.R;
import com.ixrito.common.widget.CircularImageView;
import com.ixrito.common.widget.EmojiTextView;
import com.ixrito.common.widget.ShapeableRatioImageView;

public class UserCardBindingImpl extends UserCardBinding  {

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

    public UserCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, index 0 included, because the root ConstraintLayout is itself one of the
        // bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private UserCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, matching the two LiveData registrations under ids 0 and 1 in
        // executeBindings.
        super(bindingComponent, root, 2
            , (MaterialButton) bindings[7]
            , (MaterialButton) bindings[8]
            , (EmojiTextView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (ShapeableRatioImageView) bindings[1]
            , (CircularImageView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (MaterialButton) bindings[10]
            , (EmojiTextView) bindings[6]
            , (AppCompatImageView) bindings[4]
            , (MaterialButton) bindings[11]
            , (MaterialButton) bindings[9]
            );
        this.upVoteButton.setTag(null);
        this.downVoteButton.setTag(null);
        this.commentText.setTag(null);
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.avatarView.setTag(null);
        this.usernameText.setTag(null);
        this.replyButton.setTag(null);
        this.contentText.setTag(null);
        this.iconView.setTag(null);
        this.reportButton.setTag(null);
        this.answerButton.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops a pending 0x1 bit, but the 0x3 mask in executeBindings still
                // runs the full pass.
                mDirtyFlags = 0x2L;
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
        // Any id other than cardModel returns false, so the caller knows this layout does not take
        // that variable.
        if (BR.cardModel == variableId) {
            setCardModel((CommentDetailHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCardModel(@Nullable CommentDetailHolder CardModel) {
        // The holder is kept in the field named viewModel; bit 0x1 makes the next pass re-read it,
        // and notifyPropertyChanged tells listeners of BR.cardModel.
        this.viewModel = CardModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cardModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0: cardModel.usernameText, 1: cardModel.reportsText (the comment's text); either rebinds the row's texts.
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
            mDirtyFlags = 0;
        }
        // Read once into a final local so both click lambdas capture the holder current at this
        // pass, even if setCardModel replaces it later.
        final CommentDetailHolder cardModel = this.viewModel;
        // 0x3 covers both bits. After the constructor the word is 0x2, so the first pass runs with
        // cardModel still null and clears both texts and both click listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.lifecycle.LiveData<String> cardModelUsernameText = cardModel != null ? cardModel.getUsernameText() : null;
            // Registering under id 0 replaces whatever LiveData slot 0 watched before; a null
            // holder passes null, so slot 0 then watches nothing.
            updateLiveDataRegistration(0, cardModelUsernameText);
            androidx.lifecycle.LiveData<String> cardModelReportsText = cardModel != null ? cardModel.getReportsText() : null;
            updateLiveDataRegistration(1, cardModelReportsText);
            // Only the value held at bind time is written; later emissions come back through
            // onFieldChange and trigger a new pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameText, cardModelUsernameText != null ? cardModelUsernameText.getValue() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, cardModelReportsText != null ? cardModelReportsText.getValue() : null);
            // the moderator's buttons: accept the reported comment, or delete it
            this.answerButton.setOnClickListener(cardModel == null ? null : v -> cardModel.onAnswerClicked());
            this.reportButton.setOnClickListener(cardModel == null ? null : v -> cardModel.onDeleteClicked());
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cardModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
