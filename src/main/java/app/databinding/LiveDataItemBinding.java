/*
 * Binds a row with a title, a subtitle and two buttons to a mix of plain values and LiveData.
 * Plain setters store the value and set a dirty bit. LiveData setters also register the LiveData
 * in one of four observer slots, and when it emits, onFieldChange maps the slot back to that same
 * bit. executeBindings takes and clears the bits under the lock, reads LiveData values only for
 * dirty slots, and updates only the views whose masks match. Clicks on the two buttons reach the
 * supplied click listeners through _internalCallbackOnClick.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.binding.ButtonTintBindingsKt;
import app.binding.ViewBindingAdaptersKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import loading.LoadingState;

public class LiveDataItemBinding extends ActionBarBinding implements ClickListener.ClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Created once with source id 1 and attached to the primary button on a full rebind. The
     * listener field is looked up at click time, so replacing a click listener needs no
     * reattachment.
     */
    @Nullable
    public final android.view.View.OnClickListener firstClickCallback;
    /**
     * Created once with source id 2 and attached to the secondary button on a full rebind.
     */
    @Nullable
    public final android.view.View.OnClickListener secondClickCallback;

    public LiveDataItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root in 0, the subtitle view in 1, the title view in 2, the primary
        // button in 3 and the secondary button in 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LiveDataItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 local fields match the four observer slots, 0 to 3, used by
        // updateLiveDataRegistration.
        super(bindingComponent, root, 4
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.titleView.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.subtitleView.setTag(null);
        // The root is kept in its own field, and its tag is cleared like those of the other views.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.secondClickCallback = new ClickListener(this, 2);
        this.firstClickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit 0x400 remains. Every mask in executeBindings includes
                // 0x400, so all views are rewritten.
                mDirtyFlags = 0x400L;
            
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
    public void setTitleData(@Nullable LiveData<String> TitleData) {
        // Registering in slot 0 replaces any earlier LiveData in that slot, so the old one stops
        // driving this binding. The LiveData is only observed once a lifecycle owner is set on the
        // binding.
        updateLiveDataRegistration(0,  TitleData);
        this.mTitleData = TitleData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setVisibilityData(@Nullable LiveData<Boolean> VisibilityData) {
        // Slot 1 pairs with bit 0x2; a later emission sets 0x2 through onChangeVisibilityData.
        updateLiveDataRegistration(1,  VisibilityData);
        this.mVisibilityData = VisibilityData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setSecondary(@Nullable java.lang.Boolean Secondary) {
        // A plain value registers no observer; only a call to this setter marks it dirty.
        this.mSecondary = Secondary;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setItemData(@Nullable LiveData<LoadingState> ItemData) {
        // Slot 2 pairs with bit 0x4.
        updateLiveDataRegistration(2,  ItemData);
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setPrimaryClickListener(@Nullable android.view.View.OnClickListener PrimaryClickListener) {
        this.mPrimaryClickListener = PrimaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setSecondaryClickListener(@Nullable android.view.View.OnClickListener SecondaryClickListener) {
        this.mSecondaryClickListener = SecondaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setPrimary(@Nullable java.lang.Boolean Primary) {
        this.mPrimary = Primary;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setSubtitleData(@Nullable LiveData<String> SubtitleData) {
        // Slot 3 pairs with bit 0x8.
        updateLiveDataRegistration(3,  SubtitleData);
        this.mSubtitleData = SubtitleData;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false. The LiveData casts are unchecked, so a LiveData of another
        // element type is accepted here and only fails when executeBindings assigns its value.
        boolean variableSet = true;
        if (6 == variableId) {
            setTitleData((LiveData<String>) variable);
        }
        else if (34 == variableId) {
            setVisibilityData((LiveData<Boolean>) variable);
        }
        else if (41 == variableId) {
            setSecondary((java.lang.Boolean) variable);
        }
        else if (4 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (35 == variableId) {
            setItemData((LiveData<LoadingState>) variable);
        }
        else if (28 == variableId) {
            setPrimaryClickListener((android.view.View.OnClickListener) variable);
        }
        else if (29 == variableId) {
            setSecondaryClickListener((android.view.View.OnClickListener) variable);
        }
        else if (39 == variableId) {
            setPrimary((java.lang.Boolean) variable);
        }
        else if (46 == variableId) {
            setSubtitleData((LiveData<String>) variable);
        }
        else if (5 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given to updateLiveDataRegistration, and each handler
        // sets the same bit as the matching setter.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVisibilityData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeItemData((androidx.lifecycle.LiveData<loading.LoadingState>) object, fieldId);
            case 3 :
                return onChangeSubtitleData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitleData(androidx.lifecycle.LiveData<java.lang.String> TitleData, int fieldId) {
        // A LiveData emission arrives with fieldId 0. Any other id returns false, and no rebind is
        // scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVisibilityData(androidx.lifecycle.LiveData<java.lang.Boolean> VisibilityData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemData(androidx.lifecycle.LiveData<loading.LoadingState> ItemData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitleData(androidx.lifecycle.LiveData<java.lang.String> SubtitleData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under one lock, so a setter or emission during the
            // rebind schedules the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean primary = mPrimary;
        LiveData<String> titleData = mTitleData;
        java.lang.String title = mTitle;
        LiveData<Boolean> visibilityData = mVisibilityData;
        LiveData<LoadingState> itemData = mItemData;
        java.lang.Boolean secondary = mSecondary;
        LiveData<String> subtitleData = mSubtitleData;
        java.lang.String subtitle = mSubtitle;
        java.lang.String titleDataGetValue = null;
        java.lang.Boolean visibilityDataGetValue = null;
        // The default is false, so a null LiveData and a null value both unbox to false.
        boolean visibilityDataGetValueInBooleanSafeUnbox = false;
        LoadingState itemDataGetValue = null;
        java.lang.String subtitleDataGetValue = null;

        // 0x401 is the titleData bit 0x1 plus the full-rebind bit. After a title emission,
        // dirtyFlags is 0x1, so only this value is fetched; a null titleData leaves it null.
        if ((dirtyFlags & 0x401L) != 0) {
                if (titleData != null) {
                    titleDataGetValue = titleData.getValue();
                }
        }
        if ((dirtyFlags & 0x402L) != 0) {
                if (visibilityData != null) {
                    visibilityDataGetValue = visibilityData.getValue();
                }
                // safeUnbox turns null into false, so the primary button stays disabled until
                // visibilityData holds true.
                visibilityDataGetValueInBooleanSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(visibilityDataGetValue);
        }
        if ((dirtyFlags & 0x404L) != 0) {
                if (itemData != null) {
                    itemDataGetValue = itemData.getValue();
                }
        }
        if ((dirtyFlags & 0x408L) != 0) {
                if (subtitleData != null) {
                    subtitleDataGetValue = subtitleData.getValue();
                }
        }

        // Each view update repeats its own bit test, so a change to one input touches only the
        // views that read it. For example, 0x600 is the subtitle bit 0x200 plus 0x400.
        if ((dirtyFlags & 0x420L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            ViewBindingAdaptersKt.setGoneUnless(this.primaryButton, secondary);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            ButtonTintBindingsKt.setButtonTint(this.primaryButton, itemDataGetValue);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            this.primaryButton.setEnabled(visibilityDataGetValueInBooleanSafeUnbox);
        }
        // The listeners are attached only on a full rebind; the listeners they forward to are read
        // when a click happens.
        if ((dirtyFlags & 0x400L) != 0) {
            this.primaryButton.setOnClickListener(firstClickCallback);
            this.secondaryButton.setOnClickListener(secondClickCallback);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            TextViewBindingAdapter.setText(this.primaryButton, titleDataGetValue);
        }
        // After setSubtitle alone, dirtyFlags is 0x200: 0x200 & 0x600 is nonzero, so the secondary
        // button text is set, while 0x200 & 0x420 = 0 leaves the title view untouched.
        if ((dirtyFlags & 0x600L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryButton, subtitle);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            ViewBindingAdaptersKt.setGoneUnless(this.subtitleView, primary);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitleDataGetValue);
        }
    }

    // source 1 comes from the primary button, source 2 from the secondary button
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean secondaryClickListenerJavaLangObjectNull = false;
        android.view.View.OnClickListener primaryClickListener = null;
        boolean primaryClickListenerJavaLangObjectNull = false;
        android.view.View.OnClickListener secondaryClickListener = null;

        // Each case reads its listener field once, so the null check and the call use the same
        // object. A null listener makes the click a no-op, and any other source id does nothing.
        switch(sourceId) {
            case 1: {
                secondaryClickListener = mSecondaryClickListener;
                secondaryClickListenerJavaLangObjectNull = (secondaryClickListener) != (null);
                if (secondaryClickListenerJavaLangObjectNull) {
                    secondaryClickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                primaryClickListener = mPrimaryClickListener;
                primaryClickListenerJavaLangObjectNull = (primaryClickListener) != (null);
                if (primaryClickListenerJavaLangObjectNull) {
                    primaryClickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleData
        flag 1 (0x2L): visibilityData
        flag 2 (0x4L): itemData
        flag 3 (0x8L): subtitleData
        flag 4 (0x10L): primary
        flag 5 (0x20L): title
        flag 6 (0x40L): primaryClickListener
        flag 7 (0x80L): secondaryClickListener
        flag 8 (0x100L): secondary
        flag 9 (0x200L): subtitle
        flag 10 (0x400L): all bindings
    flag mapping end*/
}
