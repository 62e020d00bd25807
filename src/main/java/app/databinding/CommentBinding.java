/*
 * Binds one comment row to a CommentItemViewHolder: eight LiveData values from the holder fill
 * nine views, and contentButton gets a click listener that opens the holder's comment menu. setVh
 * stores the holder and marks bit 0x100, invalidateAll marks 0x200, and each of the eight LiveData
 * slots marks one bit from 0x1 to 0x80 when its value changes. executeBindings takes and clears
 * those bits under the object lock, then reads and writes only the values whose own bit, or either
 * whole-rebind bit, is set. Registering each LiveData in its slot is what routes later value
 * changes to onFieldChange.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.ixrito.app.R;
import com.ixrito.common.widget.EmojiTextView;
import com.ixrito.common.widget.RatingBarSvg;

import app.binding.ViewBindingAdaptersKt;
import admin.rating.CommentItemViewHolder;

public class CommentBinding extends ContentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS = null;
    /**
     * One listener instance is created lazily in executeBindings and reused across rebinds, with
     * only its target holder swapped through bind.
     */
    public CommentClickListener showCommentMenuListener;

    public CommentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 9 views of the layout into an array; with no id map, the array
        // indices come from the layout's binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }
    public CommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 passed here is the number of LiveData slots, matching cases 0 to 7 in
        // onFieldChange; the bindings indices decide which view fills each superclass field, so
        // reordering them binds values to the wrong views.
        super(bindingComponent, root, 8
            , (EmojiTextView) bindings[7]
            , (MaterialButton) bindings[4]
            , (EmojiTextView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (EmojiTextView) bindings[3]
            , (AppCompatImageView) bindings[6]
            , (AppCompatTextView) bindings[1]
            , (RatingBarSvg) bindings[8]
            , (EmojiTextView) bindings[2]
            );
        // Clearing the tags drops the binding markers the layout used to locate these views,
        // before the root gets the binding's own tag.
        this.contentTitle.setTag(null);
        this.contentButton.setTag(null);
        this.contentAuthor.setTag(null);
        this.contentLayout.setTag(null);
        this.contentSubtitle.setTag(null);
        this.contentIcon.setTag(null);
        this.contentSecond.setTag(null);
        this.contentBar.setTag(null);
        this.contentFooter.setTag(null);
        setRootTag(root);
        // The field initializer has set every dirty bit, but invalidateAll narrows them to 0x200,
        // which alone still makes every block of executeBindings run, and asks for a rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including only the whole-rebind bit 0x200 after construction, means
            // executeBindings still has work to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: pending per-value bits can be dropped because 0x200
            // already makes every block re-read its value.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 49 is accepted, and the value must be a CommentItemViewHolder or null
        // or the cast throws ClassCastException; any other id returns false so the caller knows
        // this binding has no such variable.
        if (49 == variableId) {
            setVh((CommentItemViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings; go by
        // that, not by the method names: slot 0 holds the rating summary, 1 the first-install
        // label, 2 the rating value, 3 the display-name label, 4 the isAndroid flag, 5 the
        // timestamp, 6 the has-display-name flag and 7 the version label.
        switch (localFieldId) {
            case 0 :
                return onChangeCommentAuthor((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeCommentBody((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeCommentScore((LiveData<Float>) object, fieldId);
            case 3 :
                return onChangeCommentDate((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeCommentLiked((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeCommentSubtitle((LiveData<CharSequence>) object, fieldId);
            case 6 :
                return onChangeCommentPinned((LiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeCommentExtra((LiveData<String>) object, fieldId);
        }
        // A slot outside 0 to 7 reports no change.
        return false;
    }
    public final boolean onChangeCommentAuthor(LiveData<String> CommentAuthor, int fieldId) {
        // Only fieldId 0, the value of the LiveData itself, marks the slot's bit; any other field
        // id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x1 makes the next pass re-read only the rating summary and redo
                    // contentAuthor's text and visibility.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCommentBody(LiveData<String> CommentBody, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x2 refreshes only contentSubtitle from the first-install label.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCommentScore(LiveData<Float> CommentScore, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x4 refreshes only the rating bar.
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCommentDate(LiveData<String> CommentDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x8 refreshes only contentSecond's text.
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCommentLiked(LiveData<Boolean> CommentLiked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x10 re-reads the isAndroid flag and reloads the icon drawable.
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCommentSubtitle(LiveData<CharSequence> CommentSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x20 refreshes only contentFooter.
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCommentPinned(LiveData<Boolean> CommentPinned, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x40 refreshes only contentSecond's visibility.
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCommentExtra(LiveData<String> CommentExtra, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x80 refreshes only contentTitle.
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setVh(@Nullable CommentItemViewHolder Model) {
        // The holder is stored before the bit is set, so a pass that sees 0x100 reads this holder;
        // 0x100 falls in every mask, so all values and the click listener are rebound from it.
        this.vh = Model;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        // Notifies observers of variable 49 before scheduling the rebind through the superclass.
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change arriving during the bind
        // sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CommentItemViewHolder model = this.vh;
        boolean ratingSummaryNotEmpty = false;
        float modelRatingValueUnboxed = 0f;
        String ratingSummary;
        String firstInstallLabel;
        String displayNameLabel;
        Drawable iconViewDrawable;
        CharSequence modelTimestampLabel;
        Boolean modelHasDisplayName;
        String modelVersionLabel;
        CommentClickListener modelShowCommentMenu;

        // Example: after a change in slot 1 alone the flags are 0x2, so only the 0x302 block below
        // reads a value and only contentSubtitle is written; after setVh (0x100) every block runs.
        if ((dirtyFlags & 0x3ffL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                // A null holder registers null in slot 0, dropping any earlier observation, and
                // leaves the summary null.
                LiveData<String> ratingSummaryGetValue = (model != null) ? model.getRatingSummary() : null;
                updateLiveDataRegistration(0, ratingSummaryGetValue);
                ratingSummary = (ratingSummaryGetValue != null) ? ratingSummaryGetValue.getValue() : null;
                // Example: a summary "abc" has length 3 and setGoneUnless receives true; null or
                // an empty string gives length 0 and false.
                if (((ratingSummary != null) ? ratingSummary.length() : 0) > 0) {
                    ratingSummaryNotEmpty = true;
                }
            } else {
                ratingSummary = null;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                LiveData<String> modelFirstInstallLabelGetValue = (model != null) ? model.getFirstInstallLabel() : null;
                updateLiveDataRegistration(1, modelFirstInstallLabelGetValue);
                firstInstallLabel = (modelFirstInstallLabelGetValue != null) ? modelFirstInstallLabelGetValue.getValue() : null;
            } else {
                firstInstallLabel = null;
            }
            if ((dirtyFlags & 0x304L) != 0) {
                LiveData<Float> modelRatingValue = (model != null) ? model.getRatingValue() : null;
                updateLiveDataRegistration(2, modelRatingValue);
                // safeUnbox turns a null holder, null LiveData or null value into 0f, so the
                // rating bar then gets 0.
                modelRatingValueUnboxed = ViewDataBinding.safeUnbox((modelRatingValue != null) ? modelRatingValue.getValue() : null);
            }
            if ((dirtyFlags & 0x308L) != 0) {
                LiveData<String> modelDisplayNameLabelGetValue = (model != null) ? model.getDisplayNameLabel() : null;
                updateLiveDataRegistration(3, modelDisplayNameLabelGetValue);
                displayNameLabel = (modelDisplayNameLabelGetValue != null) ? modelDisplayNameLabelGetValue.getValue() : null;
            } else {
                displayNameLabel = null;
            }
            long isAndroidFlags = dirtyFlags & 0x310L;
            if (isAndroidFlags != 0) {
                LiveData<Boolean> modelIsAndroidGetValue = (model != null) ? model.isAndroid() : null;
                updateLiveDataRegistration(4, modelIsAndroidGetValue);
                boolean modelIsAndroid = ViewDataBinding.safeUnbox((modelIsAndroidGetValue != null) ? modelIsAndroidGetValue.getValue() : null);
                if (isAndroidFlags != 0) {
                    if (modelIsAndroid) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // The isAndroid value picks the drawable: true loads the Android icon, while false
                // or null (unboxed to false) loads the smartphone icon.
                iconViewDrawable = AppCompatResources.getDrawable(contentIcon.getContext(),
                        modelIsAndroid ? R.drawable.ic_baseline_android_24 : R.drawable.ic_baseline_smartphone_24);
            } else {
                iconViewDrawable = null;
            }
            // Runs only on setVh or invalidateAll and only with a holder; otherwise
            // contentButton's listener is set to null below, so a click never reaches a null
            // holder.
            if ((dirtyFlags & 0x300L) != 0 && model != null) {
                CommentClickListener listener = showCommentMenuListener;
                if (listener == null) {
                    listener = new CommentClickListener();
                    showCommentMenuListener = listener;
                }
                // bind swaps the target holder and returns the same instance.
                modelShowCommentMenu = listener.bind(model);
            } else {
                modelShowCommentMenu = null;
            }
            if ((dirtyFlags & 0x320L) != 0) {
                LiveData<CharSequence> modelTimestampLabelGetValue = (model != null) ? model.getTimestampLabel() : null;
                updateLiveDataRegistration(5, modelTimestampLabelGetValue);
                modelTimestampLabel = (modelTimestampLabelGetValue != null) ? modelTimestampLabelGetValue.getValue() : null;
            } else {
                modelTimestampLabel = null;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                LiveData<Boolean> modelHasDisplayNameGetValue = (model != null) ? model.getHasDisplayName() : null;
                updateLiveDataRegistration(6, modelHasDisplayNameGetValue);
                // Kept as a Boolean that may be null and passed to setGoneUnless as is.
                modelHasDisplayName = (modelHasDisplayNameGetValue != null) ? modelHasDisplayNameGetValue.getValue() : null;
            } else {
                modelHasDisplayName = null;
            }
            if ((dirtyFlags & 0x380L) != 0) {
                LiveData<String> modelVersionLabelGetValue = (model != null) ? model.getVersionLabel() : null;
                updateLiveDataRegistration(7, modelVersionLabelGetValue);
                modelVersionLabel = (modelVersionLabelGetValue != null) ? modelVersionLabelGetValue.getValue() : null;
            } else {
                modelVersionLabel = null;
            }
        } else {
            modelShowCommentMenu = null;
            ratingSummary = null;
            firstInstallLabel = null;
            displayNameLabel = null;
            iconViewDrawable = null;
            modelVersionLabel = null;
            modelHasDisplayName = null;
            modelRatingValueUnboxed = 0f;
            modelTimestampLabel = null;
        }
        // Each write uses the same mask as its read above, so a view is touched only when its own
        // value or a whole rebind was flagged.
        if ((dirtyFlags & 0x380L) != 0) {
            TextViewBindingAdapter.setText(this.contentTitle, modelVersionLabel);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.contentButton.setOnClickListener(modelShowCommentMenu);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            ViewBindingAdaptersKt.setGoneUnless(this.contentAuthor, ratingSummaryNotEmpty);
            TextViewBindingAdapter.setText(this.contentAuthor, ratingSummary);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(this.contentSubtitle, firstInstallLabel);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.contentIcon, iconViewDrawable);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // contentSecond takes its visibility from slot 6 and its text from slot 3, each under
            // its own bit, so either can change without redoing the other.
            ViewBindingAdaptersKt.setGoneUnless(this.contentSecond, modelHasDisplayName);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.contentSecond, displayNameLabel);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            RatingBarBindingAdapter.setRating(this.contentBar, modelRatingValueUnboxed);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            TextViewBindingAdapter.setText(this.contentFooter, modelTimestampLabel);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    /**
     * Forwards clicks to the bound holder's showCommentMenu, passing the clicked view.
     */
    public static class CommentClickListener implements View.OnClickListener {
        public CommentItemViewHolder comment;
        @Override
        public void onClick(View arg0) {
            this.comment.showCommentMenu(arg0);
        }
        public CommentClickListener bind(CommentItemViewHolder support) {
            this.comment = support;
            // A null holder yields a null listener, which leaves the button with no click listener
            // when passed to setOnClickListener.
            return (support == null) ? null : this;
        }
    }
}
