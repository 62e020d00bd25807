/*
 * Binds one comment row's views to a CommentDetailHolder item. setItem, or a change in one of the
 * item's ten LiveData values, sets a bit in dirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits, re-reads only the matching LiveData and pushes the values
 * into the views. Each LiveData is observed through a numbered slot from 0 to 9, and that slot
 * number ties updateLiveDataRegistration, onFieldChange and the onChange methods together. Clicks
 * reach the item either through three listener classes that wrap it or through numbered
 * ClickListener callbacks routed by _internalCallbackOnClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.ixrito.app.net.data.container.Level;

import app.billing.TextBindingsKt;
import app.binding.ButtonBindingsKt;
import app.binding.ImageBindingsKt;
import app.binding.LevelColorBindingsKt;
import app.binding.PreviewBindingsKt;
import app.binding.ViewBindingAdaptersKt;
import callback.ClickListener;
import app.ui.detail.CommentDetailHolder;

public class CommentActionsBinding extends ItemBinding2 implements ClickListener.ClickCallback {

    /**
     * Forwards a click to answer on the bound item; one instance is kept in answerListener and
     * rebound to each new item rather than recreated.
     */
    public static class AnswerClickListener implements android.view.View.OnClickListener{
        public CommentDetailHolder model;

        /**
         * Returns null for a null item, so setOnClickListener then clears the view's handler
         * instead of installing one whose model is null.
         */
        public AnswerClickListener bind(CommentDetailHolder comment) {
            this.model = comment;
            return (comment == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // model is always non-null here when the listener was installed through bind, since
            // bind only hands out this instance for a non-null item.
            this.model.answer(arg0);
        }
    }
    /**
     * Same pattern as AnswerClickListener, forwarding the click to showCommentMenu.
     */
    public static class CommentMenuClickListener implements android.view.View.OnClickListener{
        public CommentDetailHolder model;

        /**
         * A null item yields null, which clears actionButton2's handler.
         */
        public CommentMenuClickListener bind(CommentDetailHolder comment) {
            this.model = comment;
            return (comment == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.model.showCommentMenu(arg0);
        }
    }
    /**
     * Forwards to toggle; executeBindings installs this one instance on both actionButton3 and
     * moreButton.
     */
    public static class ToggleClickListener implements android.view.View.OnClickListener{
        public CommentDetailHolder model;

        /**
         * A null item yields null, which clears the handler on both buttons that use it.
         */
        public ToggleClickListener bind(CommentDetailHolder comment) {
            this.model = comment;
            return (comment == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.model.toggle(arg0);
        }
    }
    /**
     * Passed to mapBindings in the constructor; null means no included layouts and no views mapped
     * by id alone.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // variables
    public CommentActionsBinding.AnswerClickListener answerListener;
    /**
     * Like answerListener, created on the first pass with a non-null item and then reused, only
     * rebound to each later item.
     */
    public CommentActionsBinding.CommentMenuClickListener commentMenuListener;
    public CommentActionsBinding.ToggleClickListener toggleListener;
    // bits 0x1-0x200: LiveData fields of item, 0x400: item, 0x800: bindings set only once
    public long dirtyFlags = -1L;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mentionCallback;
    /**
     * Built with number 3 in the constructor; _internalCallbackOnClick turns that number into
     * mention, and executeBindings sets it on avatarImage.
     */
    @Nullable
    public final android.view.View.OnClickListener commentMenuCallback;
    /**
     * Built with number 1, which _internalCallbackOnClick turns into reportUserProfile;
     * executeBindings sets it on userAvatar.
     */
    @Nullable
    public final android.view.View.OnClickListener toggleCallback;

    // androidx.databinding.ViewDataBinding
    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial all-ones value, means executeBindings still has views
        // to update.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x800 alone is enough because every section mask in
            // executeBindings includes it; for example 0x800 & 0xc01 is non-zero, so the name text
            // is re-read too.
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 49 is the id this binding accepts for its item; any other id returns false so the caller
        // knows the variable was not taken.
        if (49 == variableId) {
            setItem((CommentDetailHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings (0 for
        // name text up to 9 for level), so each case casts to the LiveData type registered in that
        // slot.
        switch (localFieldId) {
        case 0 :
            return onChangeNameText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 1 :
            return onChangeLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 2 :
            return onChangeSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 3 :
            return onChangeMoreText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 4 :
            return onChangeTimeText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 5 :
            return onChangeImageState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 6 :
            return onChangeBodyText((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
        case 7 :
            return onChangeAvatarUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 8 :
            return onChangeImageVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 9 :
            return onChangeLevel((androidx.lifecycle.LiveData<com.ixrito.app.net.data.container.Level>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setItem(@Nullable CommentDetailHolder Item) {
        // Sets only bit 0x400, but every LiveData mask includes 0x400, so the next pass re-reads
        // and re-registers all ten LiveData of the new item and rebinds the listeners.
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x400;
        }
        // Uses the same id as setVariable, so observers of this binding see the item change.
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    // androidx.databinding.ViewDataBinding
    @Override
    public void executeBindings() {
        // Copies and clears under the lock, so a change that arrives while views are being updated
        // sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CommentDetailHolder Item = this.mItem;
        boolean nameTextVisible = false;
        String nameTextValue;
        String timeTextValue;
        CommentActionsBinding.ToggleClickListener itemToggleListener;
        CommentActionsBinding.CommentMenuClickListener itemCommentMenuListener;
        Level userLevelValue;
        Boolean selectedValue;
        String moreTextValue;
        Boolean imageStateValue;
        CommentActionsBinding.AnswerClickListener itemAnswerListener;
        String avatarUrlValue;
        Boolean imageVisibleValue;
        CharSequence bodyTextValue;
        Boolean loadingValue;

        // 0xfff covers every bit; when none is set, all values stay null and no section below
        // runs.
        if ((dirtyFlags & 0xfffL) != 0) {
            if ((dirtyFlags & 0xc01L) != 0) {
                // A null item gives null data, which detaches the slot-0 observer and leaves the
                // name null.
                LiveData<String> data = Item != null ? Item.getNameText() : null;
                // Moves the slot-0 observer to the current item's LiveData, so a later change
                // comes back through onFieldChange as localFieldId 0.
                updateLiveDataRegistration(0, data);
                nameTextValue = data != null ? data.getValue() : null;
                // Null counts as length 0, so null or an empty name keeps nameText hidden, while a
                // three-letter name gives length 3 and shows it.
                if ((nameTextValue != null ? nameTextValue.length() : 0) > 0) {
                    nameTextVisible = true;
                }
            } else {
                // This null is never applied, because the matching section below uses the same
                // 0xc01 mask.
                nameTextValue = null;
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                LiveData<Boolean> data = Item != null ? Item.getLoading() : null;
                updateLiveDataRegistration(1, data);
                loadingValue = data != null ? data.getValue() : null;
            } else {
                loadingValue = null;
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                LiveData<Boolean> data = Item != null ? Item.getSelected() : null;
                updateLiveDataRegistration(2, data);
                selectedValue = data != null ? data.getValue() : null;
            } else {
                selectedValue = null;
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                LiveData<String> data = Item != null ? Item.getMoreText() : null;
                updateLiveDataRegistration(3, data);
                moreTextValue = data != null ? data.getValue() : null;
            } else {
                moreTextValue = null;
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                LiveData<String> data = Item != null ? Item.getTimeText() : null;
                updateLiveDataRegistration(4, data);
                timeTextValue = data != null ? data.getValue() : null;
            } else {
                timeTextValue = null;
            }
            // Listeners depend only on the item bit (0x400) or the first-pass bit (0x800); a null
            // item leaves all three null, which clears the click handlers below.
            if ((dirtyFlags & 0xc00L) != 0 && Item != null) {
                // Created lazily and kept, so later items reuse the same listener objects.
                if (this.toggleListener == null) {
                    this.toggleListener = new CommentActionsBinding.ToggleClickListener();
                }
                itemToggleListener = this.toggleListener.bind(Item);
                if (this.commentMenuListener == null) {
                    this.commentMenuListener = new CommentActionsBinding.CommentMenuClickListener();
                }
                itemCommentMenuListener = this.commentMenuListener.bind(Item);
                if (this.answerListener == null) {
                    this.answerListener = new CommentActionsBinding.AnswerClickListener();
                }
                itemAnswerListener = this.answerListener.bind(Item);
            } else {
                itemAnswerListener = null;
                itemToggleListener = null;
                itemCommentMenuListener = null;
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                LiveData<Boolean> data = Item != null ? Item.getImageState() : null;
                updateLiveDataRegistration(5, data);
                imageStateValue = data != null ? data.getValue() : null;
            } else {
                imageStateValue = null;
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                LiveData<CharSequence> data = Item != null ? Item.getBodyText() : null;
                updateLiveDataRegistration(6, data);
                bodyTextValue = data != null ? data.getValue() : null;
            } else {
                bodyTextValue = null;
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                LiveData<String> data = Item != null ? Item.getAvatarUrl() : null;
                updateLiveDataRegistration(7, data);
                avatarUrlValue = data != null ? data.getValue() : null;
            } else {
                avatarUrlValue = null;
            }
            // 0xd00 is 0x800 | 0x400 | 0x100, the image-visible bit; 0xe00 below swaps in 0x200
            // for level.
            if ((dirtyFlags & 0xd00L) != 0) {
                LiveData<Boolean> data = Item != null ? Item.getImageVisible() : null;
                updateLiveDataRegistration(8, data);
                imageVisibleValue = data != null ? data.getValue() : null;
            } else {
                imageVisibleValue = null;
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                LiveData<Level> data = Item != null ? Item.getLevel() : null;
                updateLiveDataRegistration(9, data);
                userLevelValue = data != null ? data.getValue() : null;
            } else {
                userLevelValue = null;
            }
        } else {
            // Nothing is dirty. The values are nulled only so every local is assigned, and no
            // section below runs.
            selectedValue = null;
            imageVisibleValue = null;
            nameTextValue = null;
            imageStateValue = null;
            avatarUrlValue = null;
            userLevelValue = null;
            itemAnswerListener = null;
            bodyTextValue = null;
            timeTextValue = null;
            itemToggleListener = null;
            itemCommentMenuListener = null;
            loadingValue = null;
            moreTextValue = null;
        }
        // Click listeners and the two helpers that take the whole item run only when the item or
        // first-pass bit is set, not when a single LiveData changes.
        if ((dirtyFlags & 0xc00L) != 0) {
            this.actionButton1.setOnClickListener(itemAnswerListener);
            this.actionButton2.setOnClickListener(itemCommentMenuListener);
            this.actionButton3.setOnClickListener(itemToggleListener);
            TextBindingsKt.bindCommentTextWatcher(this.nameText, Item);
            app.binding.PreviewBindingsKt.observeCommentGif(this.avatarImage, Item);
            // moreButton shares the toggle listener with actionButton3, and both take their
            // selected state from the same value below.
            this.moreButton.setOnClickListener(itemToggleListener);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            // safeUnbox turns a null selected value into false, so a missing LiveData shows both
            // buttons unselected.
            ButtonBindingsKt.setButtonSelected(this.actionButton3, safeUnbox(selectedValue));
            ButtonBindingsKt.setButtonSelected(this.moreButton, safeUnbox(selectedValue));
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // Hides nameText whenever the name has no characters, as computed in the slot-0 block.
            ViewBindingAdaptersKt.setGoneUnless(this.nameText, nameTextVisible);
            TextViewBindingAdapter.setText(this.nameText, nameTextValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            ViewBindingAdaptersKt.setGoneUnless(this.avatarImage, imageVisibleValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            app.binding.PreviewBindingsKt.toggleGifPlayback(this.avatarImage, imageStateValue);
        }
        // First pass only. None of these depend on the item, so only invalidateAll re-applies
        // them; the ClickListeners read the item at click time and so still follow later items.
        if ((dirtyFlags & 0x800L) != 0) {
            // Routing by callback number: avatarImage gets 3 and timeText gets 2, which both reach
            // mention, while userAvatar gets 1, which reaches reportUserProfile.
            this.avatarImage.setOnClickListener(commentMenuCallback);
            this.userAvatar.setOnClickListener(toggleCallback);
            this.timeText.setOnClickListener(mentionCallback);
            app.binding.PreviewBindingsKt.setImageDrawableRes(this.iconImage, com.ixrito.app.R.drawable.avd_type_loading);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            app.binding.ImageBindingsKt.setAvatarUrl(this.userAvatar, avatarUrlValue);
        }
        // Level drives both the avatar and the time text colour, so both updates share the 0xe00
        // mask.
        if ((dirtyFlags & 0xe00L) != 0) {
            LevelColorBindingsKt.setLevelAvatar(this.userAvatar, userLevelValue);
            LevelColorBindingsKt.setLevelTextColor(this.timeText, userLevelValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, timeTextValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            TextViewBindingAdapter.setText(this.bodyText, bodyTextValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // The loading icon's visibility and its animation are driven from the same loading
            // value.
            ViewBindingAdaptersKt.setGoneUnless(this.iconImage, loadingValue);
            app.binding.PreviewBindingsKt.setAnimationPlaying(this.iconImage, loadingValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            ViewBindingAdaptersKt.delayedText(this.moreButton, moreTextValue);
        }
    }

    /**
     * Reached through onFieldChange for slot 5. fieldId 0 sets bit 0x20 so that only the
     * image-state section reruns; any other fieldId returns false and leaves the flags alone.
     */
    public final boolean onChangeImageState(androidx.lifecycle.LiveData<java.lang.Boolean> LiveType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x20;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7 sets bit 0x80, which reruns only setAvatarUrl.
     */
    public final boolean onChangeAvatarUrl(androidx.lifecycle.LiveData<java.lang.String> LiveType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x80;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 8 sets bit 0x100, which reruns the avatarImage visibility.
     */
    public final boolean onChangeImageVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MutableLiveType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x100;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 9 sets bit 0x200, which reruns both level-colour calls.
     */
    public final boolean onChangeLevel(androidx.lifecycle.LiveData<com.ixrito.app.net.data.container.Level> LiveType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x200;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 sets bit 0x10, which reruns the time text.
     */
    public final boolean onChangeTimeText(androidx.lifecycle.LiveData<java.lang.String> LiveType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x10;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 sets bit 0x2, which reruns the loading icon's visibility and animation.
     */
    public final boolean onChangeLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MutableLiveType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 0 sets bit 0x1, which reruns the name text and its visibility.
     */
    public final boolean onChangeNameText(androidx.lifecycle.LiveData<java.lang.String> LiveType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6 sets bit 0x40, which reruns the body text.
     */
    public final boolean onChangeBodyText(androidx.lifecycle.LiveData<java.lang.CharSequence> LiveType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x40;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 sets bit 0x4, which reruns the selected state of both toggle buttons.
     */
    public final boolean onChangeSelected(androidx.lifecycle.LiveData<java.lang.Boolean> LiveType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 sets bit 0x8, which reruns moreButton's text.
     */
    public final boolean onChangeMoreText(androidx.lifecycle.LiveData<java.lang.String> LiveType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8;
                }
                return true;
            }
        }
        return false;
    }

    // app.listeners.ClickListener.ClickCallback
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each ClickListener was built with in the constructor. The item is
        // read at click time, so clicks follow the current item and do nothing while it is null.
        switch(sourceId) {
            // Number 1 is toggleCallback, set on userAvatar, and it reports the user profile.
            case 1: {
                CommentDetailHolder Item = this.mItem;
                if (Item != null) {
                    Item.reportUserProfile();
                }
                break;
            }
            // Numbers 2 and 3 both call mention with the clicked view.
            case 2: {
                CommentDetailHolder Item = this.mItem;
                if (Item != null) {
                    Item.mention(callbackArg_0);
                }
                break;
            }
            case 3: {
                CommentDetailHolder Item = this.mItem;
                if (Item != null) {
                    Item.mention(callbackArg_0);
                }
                break;
            }
        }
    }

    public CommentActionsBinding(@Nullable androidx.databinding.DataBindingComponent Component, @NonNull View View) {
        // mapBindings collects the 11 views of the layout into the array that the second
        // constructor indexes from 0 to 10.
        this(Component, View, androidx.databinding.ViewDataBinding.mapBindings(Component, View, 11, sIncludes, sViewsWithIds));
    }
    public CommentActionsBinding(androidx.databinding.DataBindingComponent Component, View View, Object[] objects) {
        // 10 is the number of LiveData slots, 0 to 9, used by updateLiveDataRegistration.
        super(Component, View, 10,
            (com.google.android.material.button.MaterialButton) objects[8],
            (com.google.android.material.button.MaterialButton) objects[4],
            (com.google.android.material.button.MaterialButton) objects[9],
            (com.ixrito.common.widget.EmojiTextView) objects[5],
            (androidx.constraintlayout.widget.ConstraintLayout) objects[0],
            (com.ixrito.common.widget.ShapeableRatioImageView) objects[6],
            (com.ixrito.common.widget.CircularImageView) objects[1],
            (androidx.appcompat.widget.AppCompatTextView) objects[2],
            (com.ixrito.common.widget.EmojiTextView) objects[3],
            (androidx.appcompat.widget.AppCompatImageView) objects[7],
            (com.google.android.material.button.MaterialButton) objects[10]
        );
        // Clears the layout tags that mapBindings used to locate each view.
        this.actionButton1.setTag(null);
        this.actionButton2.setTag(null);
        this.actionButton3.setTag(null);
        this.nameText.setTag(null);
        this.contentLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.userAvatar.setTag(null);
        this.timeText.setTag(null);
        this.bodyText.setTag(null);
        this.iconImage.setTag(null);
        this.moreButton.setTag(null);
        setRootTag(View);
        // listeners
        this.mentionCallback = new ClickListener(this,2);
        this.commentMenuCallback = new ClickListener(this,3);
        this.toggleCallback = new ClickListener(this,1);
        // Sets the first-pass bit and requests the initial binding.
        invalidateAll();
    }

}
