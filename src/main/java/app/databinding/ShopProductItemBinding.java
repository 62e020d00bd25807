/*
 * Binds a shop product row. The title text follows the title of the product LiveData held by a
 * ShopViewHolder, and taps on the row or on its add button go to a click handler. Setters and
 * LiveData changes set bits in mDirtyFlags and request a rebind. executeBindings snapshots and
 * clears those bits, moves the observer to the holder's product LiveData, and sets the title.
 * Click listeners are installed only on a full refresh, and they read the holder and handler when
 * a tap happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixrito.common.widget.ShapeableRatioImageView;
import com.google.android.material.button.MaterialButton;
import com.ixrito.app.R;
import com.ixrito.app.net.data.container.ShopProduct;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import app.shop.ShopViewHolder;

public class ShopProductItemBinding extends ShopProductCardBinding implements ClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The image and the secondary text are found by id at slots 3 and 4 of the five-slot
        // bindings array. Slots 0 to 2 hold the root, the title and the add button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.secondary, 4);
    }
    // variables
    public long mDirtyFlags = -1L;

    /**
     * The id 1 listener goes on the root layout; mCallback2, with id 2, goes on the add button.
     */
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;

    public ShopProductItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ShopProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the single observer slot used for the product LiveData.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (ShapeableRatioImageView) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (MaterialButton) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.addButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit is kept. It is part of both masks executeBindings
                // tests, 0xb and 0x8, so every branch still runs.
                mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 49 takes the ShopViewHolder and id 25 takes the click handler; other ids return
        // false.
        if (49 == variableId) {
            setProduct((ShopViewHolder) variable);
        }
        else if (25 == variableId) {
            setClickHandler((ShopViewHolder.ShopProductActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProduct((MutableLiveData<ShopProduct>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeProduct(MutableLiveData<ShopProduct> Product, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only field id 0 marks the product dirty. Other ids return false and
                        // cause no rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setProduct(@Nullable ShopViewHolder shopViewHolder) {
        this.mProduct = shopViewHolder;
        synchronized(this) {
            // Bit 0x2 is inside the 0xb mask, so a new holder causes its product LiveData and
            // title to be read again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable ShopViewHolder.ShopProductActionHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            // Bit 0x4 is in no mask of executeBindings. The handler is read only when a tap
            // arrives, so nothing needs redrawing.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ShopProduct> viewModelData = null;
        java.lang.String viewModelDataGetValueTitle = null;
        ShopProduct viewModelDataGetValue = null;
        ShopViewHolder shopViewHolder = mProduct;

        // Example: a product update sets 0x1, and 0x1 & 0xb is non-zero, so the LiveData is
        // re-read and the title reset. A handler change alone sets 0x4, and 0x4 & 0xb is 0, so
        // this branch is skipped.
        if ((dirtyFlags & 0xbL) != 0) {

                if (shopViewHolder != null) {
                    // read shopViewHolder.product
                    viewModelData = shopViewHolder.getProduct();
                }
            // Points observer slot 0 at the current holder's LiveData, or clears it when there is
            // no holder.
            updateLiveDataRegistration(0, viewModelData);


            if (viewModelData != null) {
                // read shopViewHolder.product.getValue()
                viewModelDataGetValue = viewModelData.getValue();
            }


            // The title stays null when the holder, the LiveData or its value is missing, and that
            // null is what setText receives.
            if (viewModelDataGetValue != null) {
                // read shopViewHolder.product.getValue().title
                viewModelDataGetValueTitle = viewModelDataGetValue.getTitle();
            }
        }
        // The listeners are attached only on a full refresh, because they look up the holder and
        // handler at tap time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(mCallback1);
            this.addButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelDataGetValueTitle);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick1(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ShopViewHolder shopViewHolder = mProduct;
        ShopViewHolder.ShopProductActionHandler clickHandler = mClickHandler;
        // shopViewHolder != null
        boolean shopViewHolderJavaLangObjectNull = false;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;



        // A tap does nothing unless both the holder and the handler are set and the holder's
        // LiveData exists. The LiveData's current value, which may be null, is passed on.
        shopViewHolderJavaLangObjectNull = (shopViewHolder) != (null);
        if (shopViewHolderJavaLangObjectNull) {



            clickHandlerJavaLangObjectNull = (clickHandler) != (null);
            if (clickHandlerJavaLangObjectNull) {

                LiveData<ShopProduct> shopViewHolderProduct = shopViewHolder.getProduct();
                if (shopViewHolderProduct != null) {
                    clickHandler.onShopProductClicked(shopViewHolderProduct.getValue());
                }
            }
        }
    }
    public final void _internalCallbackOnClick2(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ShopViewHolder shopViewHolder = mProduct;
        ShopViewHolder.ShopProductActionHandler clickHandler = mClickHandler;
        // shopViewHolder != null
        boolean shopViewHolderJavaLangObjectNull = false;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;



        // The add-button path runs the same checks and also calls onShopProductClicked with the
        // current product.
        shopViewHolderJavaLangObjectNull = (shopViewHolder) != (null);
        if (shopViewHolderJavaLangObjectNull) {



            clickHandlerJavaLangObjectNull = (clickHandler) != (null);
            if (clickHandlerJavaLangObjectNull) {

                LiveData<ShopProduct> shopViewHolderProduct = shopViewHolder.getProduct();
                if (shopViewHolderProduct != null) {
                    clickHandler.onShopProductClicked(shopViewHolderProduct.getValue());
                }
            }
        }
    }
// Listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // The ids match the ClickListener instances built in the constructor; unknown ids are
        // ignored.
        switch(sourceId) {
            case 1: {
                _internalCallbackOnClick1(sourceId, callbackArg);
                break;
            }
            case 2: {
                _internalCallbackOnClick2(sourceId, callbackArg);
                break;
            }
        }
    }
}
