/*
 * Binds one rules content card: title and body text, an enabled flag, a loading LiveData, and a
 * ContentViewHolder model that receives card clicks. Each setter records its own bit in dirtyFlags
 * and requests a rebind. executeBindings then pushes only the values whose bits are set into the
 * views. Two-way binding links the button's checked state and the loading LiveData.
 * executeBindings writes the value to the button, and changeListener writes the button's state
 * back. Changes to the registered LiveData arrive through onFieldChange and mark the same bit as
 * setLoading.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.binding.ButtonBindingsKt;
import app.binding.ViewBindingAdaptersKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import rules.RulesViewHolder.ContentViewHolder;

public class RulesContentItemBinding extends RulesContentBinding implements ClickListener.ClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Gives the coordinator view slot 5 in the bindings array that mapBindings fills; the
     * constructor casts that slot to ConstraintLayout.
     */
    @Nullable
    public static final android.util.SparseIntArray coordinatorIds = new android.util.SparseIntArray();
    static {
        coordinatorIds.put(com.ixrito.app.R.id.coordinator, 5);
    }


    @NonNull
    public final CardView cardView;

    @NonNull
    public final View dividerView;

    // Writes the button's checked state back into the loading LiveData
    public androidx.databinding.InverseBindingListener changeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
                boolean buttonChecked = false;
                boolean modelLoadingJavaLangObjectNull = false;
                // Reads the current fields at the moment the button changes, so the value goes
                // into whichever LiveData setLoading installed last; when none is set, the state
                // is dropped.
                com.google.android.material.button.MaterialButton buttonA = button;
                androidx.lifecycle.MutableLiveData<Boolean> modelLoadingObjData1 = loading;


                buttonChecked = ButtonBindingsKt.getStateChecked(buttonA);
                modelLoadingJavaLangObjectNull = (modelLoadingObjData1) != (null);
                if (modelLoadingJavaLangObjectNull) {



                    modelLoadingObjData1.setValue(((java.lang.Boolean) (buttonChecked)));
                }
        }
    };

    @androidx.annotation.Nullable
    public final View.OnClickListener cardClickListener;

    /**
     * Bits: 0x1 loading, 0x2 view model, 0x8 body text, 0x10 title text, 0x20 enabled, 0x40 full
     * rebind; starting at -1 reports pending bindings even before invalidateAll.
     */
    public long dirtyFlags = -1L;

    public RulesContentItemBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent BindingComponent, @androidx.annotation.NonNull View root) {
        // Requests six slots, indexes 0 to 5, which matches the highest index the other
        // constructor reads.
        this(BindingComponent, root, mapBindings(BindingComponent, root, 6, includes, coordinatorIds));
    }

    public RulesContentItemBinding(androidx.databinding.DataBindingComponent BindingComponent, View root, Object[] bindings) {

       super(BindingComponent, root, 1, (com.google.android.material.button.MaterialButton) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[5], (androidx.appcompat.widget.AppCompatTextView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[3]);
        // Clearing the tags that mapBindings used to locate the views leaves them free for other
        // use.
        this.button.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.dividerView = (android.view.View) bindings[4];
        this.dividerView.setTag(null);
        this.titleView.setTag(null);
        this.bodyView.setTag(null);

        setRootTag(root);
        // Source id 1 is passed back as sourceId to _internalCallbackOnClick when the card is
        // clicked.
        this.cardClickListener = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is enough, since every mask tested in executeBindings includes it, so
                // the next pass runs every block.
                dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for every id, so the values must be passed through the typed setters
        // below.
        variableSet = false;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        // Slot 0 is the loading LiveData registered in setLoading; its value changes arrive with
        // fieldId 0 and set bit 0x1.
        case 0 :
            return onChangeLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLoading(androidx.lifecycle.MutableLiveData<Boolean> loading, int fieldId) {
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTitleText(@androidx.annotation.Nullable android.text.Spanned TitleText) {
        this.titleText = TitleText;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLoading(@androidx.annotation.Nullable androidx.lifecycle.MutableLiveData<Boolean> Loading) {
        // Registering under slot 0 makes later value changes of this LiveData reach onFieldChange;
        // a null value drops the registration of the previous one.
        updateLiveDataRegistration(0, Loading);
        this.loading = Loading;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean modelJavaLangObjectNull = false;
        ContentViewHolder model = viewModel;



        modelJavaLangObjectNull = (model) != (null);
        // A click with no model does nothing; otherwise it only calls toggleChecked, leaving any
        // view updates to later rebinds.
        if (modelJavaLangObjectNull) {




                model.toggleChecked();
        }
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable ContentViewHolder ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // No block in executeBindings tests 0x2, so this bit only schedules a pass; the model
            // is read at click time.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setBodyText(@androidx.annotation.Nullable android.text.Spanned BodyText) {
        this.bodyText = BodyText;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setItem(@androidx.annotation.Nullable com.ixrito.app.core.rc.model.RulesContentItem Item) {
        // Only stores the item; no bit is set and no rebind is requested.
        this.item = Item;
    }

    @Override
    public void setEnabled(@androidx.annotation.Nullable java.lang.Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock keeps any setter call made during binding
        // for the next pass. For example, after only setBodyText the flags are 0x8; only the 0x48
        // test matches, so only the body text is written.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<Boolean> modelLoading = loading;
        android.text.Spanned modelBodyText = bodyText;
        android.text.Spanned modelTitleText = titleText;
        java.lang.Boolean modelEnabled = enabled;
        java.lang.Boolean modelLoadingGetValue = null;

        // 0x41 is the loading bit or a full rebind; a null LiveData leaves the value null.
        if ((dirtyFlags & 0x41L) != 0) {
                if (modelLoading != null) {
                    modelLoadingGetValue = modelLoading.getValue();
                }
        }
        if ((dirtyFlags & 0x41L) != 0) {
                // One loading value sets both the button's checked state and the body view's
                // visibility, so the two always change together.
                ButtonBindingsKt.setCheckedState(this.button, modelLoadingGetValue);
                ViewBindingAdaptersKt.setGoneUnless(this.bodyView, modelLoadingGetValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {
                // Listener and click handler are attached only on a full rebind, because they
                // never change afterwards.
                ButtonBindingsKt.setStateCheckedAttrChanged(this.button, changeListener);
                this.cardView.setOnClickListener(cardClickListener);
        }
        if ((dirtyFlags & 0x60L) != 0) {
                // The enabled value drives both the divider's visibility and the title's colour in
                // one step.
                ViewBindingAdaptersKt.setGoneUnless(this.dividerView, modelEnabled);
                ViewBindingAdaptersKt.bindCheckedTitleColor(this.titleView, modelEnabled);
        }
        if ((dirtyFlags & 0x48L) != 0) {
                TextViewBindingAdapter.setText(this.bodyView, modelBodyText);
        }
        if ((dirtyFlags & 0x50L) != 0) {
                TextViewBindingAdapter.setText(this.titleView, modelTitleText);
        }
    }
}
