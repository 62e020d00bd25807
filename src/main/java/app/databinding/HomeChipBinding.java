/*
 * Binds a HomeItems.ItemState to a Chip inside a FrameLayout root: the item's title and subtitle
 * LiveData become the chip's text and transition name, and a click passes the item's hipster value
 * to HomeViewModel.onHipsterClicked. Changes only set bits in mDirtyFlags and request a rebind;
 * executeBindings consumes the bits and reruns the matching blocks. Bits: 0x1 title and 0x2
 * subtitle changed, 0x4 item replaced, 0x8 view model replaced, 0x10 full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import com.ixrito.app.net.data.container.Hipster;
import com.ixrito.app.ui.feature.home.HomeViewModel;
import app.home.HomeItems;

public class HomeChipBinding extends SideScrollerItemBinding2 implements ClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @Nullable
    public final android.view.View.OnClickListener mCallback;
    @NonNull
    public final android.widget.FrameLayout mDboutdev;

    // Stale state flags for reuse
    public long mDirtyFlags = -1;

    public HomeChipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: the root FrameLayout at index 0 and the chip at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public HomeChipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the LiveData slot count, one each for title and subtitle.
        super(bindingComponent, root, 2
            , (com.google.android.material.chip.Chip) bindings[1]
            );
        this.chip.setTag(null);
        this.mDboutdev = (android.widget.FrameLayout) bindings[0];
        this.mDboutdev.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set, and every mask in executeBindings includes it, so the next
                // pass rebinds text, transition name and the click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 49 and 50 return false without touching state.
        if (49 == variableId) {
            setItem((HomeItems.ItemState) variable);
        }
        else if (50 == variableId) {
            setViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the title LiveData and slot 1 the subtitle, as registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeItemTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeItemSubtitle((LiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItemTitle(LiveData<String> ItemTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemSubtitle(LiveData<String> ItemSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable HomeItems.ItemState Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable HomeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in no mask below: no view shows the view model, which the click callback
            // reads when it needs it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the same lock keeps bits set during this pass for the next one.
            mDirtyFlags = 0;
        }
        HomeItems.ItemState item = this.item;
        // item.title
        LiveData<String> itemTitle = null;
        // item.title.getValue()
        java.lang.String itemTitleGetValue = null;
        // item.subtitle
        LiveData<String> itemSubtitle = null;
        // item.subtitle.getValue()
        java.lang.String itemSubtitleGetValue = null;

        // Mask 0x15 is full refresh, new item or title change. A title change alone sets 0x1: 0x1
        // & 0x15 = 0x1 runs this block, while 0x1 & 0x16 = 0 skips the subtitle.
        if ((dirtyFlags & 0x15L) != 0) {

                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitleLiveData();
                }
                // Registering even a null title keeps slot 0 on the current item's LiveData, or on
                // none.
                updateLiveDataRegistration(0, itemTitle);


                if (itemTitle != null) {
                    // read item.title.getValue()
                    itemTitleGetValue = itemTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x16L) != 0) {

                if (item != null) {
                    // read item.subtitle
                    itemSubtitle = item.getSubtitleLiveData();
                }
                updateLiveDataRegistration(1, itemSubtitle);


                if (itemSubtitle != null) {
                    // read item.subtitle.getValue()
                    itemSubtitleGetValue = itemSubtitle.getValue();
                }
        }
        // The click listener is installed on full refresh only; the item and the view model are
        // fetched at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.chip.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.chip, itemTitleGetValue);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // Transition names need API 21, so earlier versions skip this call.
            if (getBuildSdkInt() >= 21) {

                this.chip.setTransitionName(itemSubtitleGetValue);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, View callbackArg_1) {
        // localize variables for thread safety
        // item
        HomeItems.ItemState item = this.item;
        // viewModel
        HomeViewModel viewModel = this.viewModel;

        // Both the view model and the item must be bound and the hipster LiveData present; its
        // value, possibly null, goes to onHipsterClicked with the clicked view.
        if (viewModel != null && item != null) {
            // item.hipsterLiveData
            LiveData itemHipsterLiveData = item.getHipsterLiveData();
            if (itemHipsterLiveData != null) {
                // read item.hipsterLiveData.getValue()
                viewModel.onHipsterClicked((Hipster) itemHipsterLiveData.getValue(), callbackArg_1);
            }
        }
    }
}
