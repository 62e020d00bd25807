/*
 * Keeps one Chip in step with a HipsterCardBinder: three LiveData values from the model drive the
 * chip's top margin, text and transition name, and a tap is forwarded to the listener together
 * with the model's current hipster. Setters and LiveData change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits and
 * refreshes only the views whose bits are set. Bits 0x1, 0x2 and 0x4 track the padding, name and
 * id LiveData, 0x8 the view model, 0x10 the listener, and 0x20 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.ixrito.app.net.data.container.Hipster;
import callback.ClickListener;
import app.tag.HipsterCardBinder;
import app.binding.ViewBindingAdaptersKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CardRowHipsterFilterBindingImpl extends CardRowHipsterFilterBinding implements ClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Begins as -1, which has every bit set; the constructor's invalidateAll then replaces it with
     * 0x20.
     */
    public long mDirtyFlags = -1L;

    /**
     * One ClickListener with source id 1 that routes chip taps to _internalCallbackOnClick. It is
     * created once and reused across rebinds.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public CardRowHipsterFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    public CardRowHipsterFilterBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 3 matches the three LiveData slots, 0 to 2, that executeBindings
        // registers.
        super(bindingComponent, view, 3, (Chip) bindings[0]
            );
        // The layout tag was only needed by mapBindings to find the chip; clearing it leaves the
        // chip's tag free.
        this.chip.setTag(null);
        setRootTag(view);
        mCallback1 = new ClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings installs the click listener and
        // reads every LiveData.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, whether it came from a setter, a LiveData change or
            // invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns 0x20 rather than OR-ing it in. 0x20 is part of every mask checked in
            // executeBindings (0x2f, 0x29, 0x2a, 0x2c and 0x20), so this bit alone forces a full
            // refresh.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 25 and 49 return false, which tells the caller that the variable does not
        // belong to this layout.
        if (25 == variableId) {
            setListener((HipsterCardBinder.OnHipsterClickListener) variable);
        }
        else if (49 == variableId) {
            setViewModel((HipsterCardBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        // localFieldId is the slot number passed to updateLiveDataRegistration. Each case casts
        // the object to that slot's type and sets its bit; any other slot reports no change.
        switch (localFieldId) {
            case 0: {
                return onChangeCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            }
            case 1: {
                return onChangeLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            }
            case 2: {
                return onChangeTransitionName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setListener(@Nullable HipsterCardBinder.OnHipsterClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // No mask in executeBindings includes 0x10, so a new listener causes no view work.
            // _internalCallbackOnClick reads mListener at tap time instead.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable HipsterCardBinder ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 falls inside masks 0x29, 0x2a and 0x2c, so a new model re-reads all three
            // LiveData and re-registers their observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    public final boolean onChangeCount(androidx.lifecycle.LiveData<java.lang.Integer> LiveData, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false without marking slot 0
        // dirty.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLabel(androidx.lifecycle.LiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTransitionName(androidx.lifecycle.LiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives during the refresh sets
            // a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> LiveData = null;
        java.lang.String LiveDataGetValue = null;
        HipsterCardBinder ViewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> LiveData1 = null;
        java.lang.Integer LiveDataGetValue1 = null;
        java.lang.String LiveDataGetValue2 = null;
        androidx.lifecycle.LiveData<java.lang.String> LiveData2 = null;

        // 0x2f covers bits 0x1 to 0x8 plus 0x20. With only 0x10 set, as after a listener change,
        // the whole read block is skipped.
        if ((dirtyFlags & 0x2fL) != 0) {


            // Example: setViewModel leaves 0x8 set, and 0x8 & 0x29 is nonzero, so the padding
            // LiveData is fetched again. A lone name change (0x2) skips this block.
            if ((dirtyFlags & 0x29L) != 0) {
                    // read ViewModel.getPaddingLiveData()
                    LiveData1 = null;
                        if (ViewModel != null) {
                    // read ViewModel.getPaddingLiveData()
                            LiveData1 = ViewModel.getPaddingLiveData();
                        }
                    // Runs even when the LiveData is null, so slot 0 always follows the current
                    // model's padding LiveData rather than an earlier one.
                    updateLiveDataRegistration(0, LiveData1);


                    if (LiveData1 != null) {
                        // read ViewModel.getPaddingLiveData().getValue()
                        LiveDataGetValue1 = LiveData1.getValue();
                    }
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                    // read ViewModel.getNameLiveData()
                    LiveData = null;
                        if (ViewModel != null) {
                    // read ViewModel.getNameLiveData()
                            LiveData = ViewModel.getNameLiveData();
                        }
                    updateLiveDataRegistration(1, LiveData);


                    if (LiveData != null) {
                        // read ViewModel.getNameLiveData().getValue()
                        LiveDataGetValue = LiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                    // read ViewModel.getIdLiveData()
                    LiveData2 = null;
                        if (ViewModel != null) {
                    // read ViewModel.getIdLiveData()
                            LiveData2 = ViewModel.getIdLiveData();
                        }
                    updateLiveDataRegistration(2, LiveData2);


                    if (LiveData2 != null) {
                        // read ViewModel.getIdLiveData().getValue()
                        LiveDataGetValue2 = LiveData2.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // A null value, from a missing model or an unset LiveData, is passed straight to
            // setTopMargin.
            ViewBindingAdaptersKt.setTopMargin(this.chip, LiveDataGetValue1);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Set only on a full invalidation, because mCallback1 never changes.
            this.chip.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            TextViewBindingAdapter.setText(this.chip, LiveDataGetValue);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // setTransitionName exists only from API 21, so older builds skip it.
            if (getBuildSdkInt() >= 21) {
                this.chip.setTransitionName(LiveDataGetValue2);
            }
        }
    }
    /**
     * Called by mCallback1 on a tap. sourceId is not checked, because this layout has only one
     * callback.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // Listener != null
        boolean ListenerJavaLangObjectNull = false;
        // Listener
        HipsterCardBinder.OnHipsterClickListener Listener = mListener;
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        // ViewModel.getHipsterLiveData()
        androidx.lifecycle.LiveData<Hipster> ViewModelHipsterLiveData = null;
        // ViewModel
        HipsterCardBinder ViewModel = mViewModel;



        ListenerJavaLangObjectNull = (Listener) != (null);
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        // Nothing happens without a listener. With a listener but no model or no hipster LiveData,
        // the tap is also dropped. The LiveData's value may still be null and is passed on
        // unchanged.
        if (ListenerJavaLangObjectNull) {
            ViewModelHipsterLiveData = null;

            if (ViewModelJavaLangObjectNull) {

                // read ViewModel.getHipsterLiveData()
                ViewModelHipsterLiveData = ViewModel.getHipsterLiveData();
            }


            if ((ViewModelHipsterLiveData) != (null)) {


                // read Listener.onClick(ViewModel.getHipsterLiveData().getValue(), view)
                Listener.onClick(ViewModelHipsterLiveData.getValue(), view);
            }
        }
    }
}
