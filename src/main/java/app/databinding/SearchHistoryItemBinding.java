/*
 * Concrete binding for one search history row. The item setter and the view-model setter each
 * record a dirty bit and request a rebind. executeBindings writes the query text and the formatted
 * date from the item, and on full invalidation it installs the row click listener. That listener
 * has this object as its callback, and _internalCallbackOnClick passes the row's SearchItem to the
 * view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import app.searchhistory.SearchHistoryViewHolder;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.ixrito.app.ui.feature.searchhistory.SearchHistoryViewModel;
import search.SearchItem;

public class SearchHistoryItemBinding extends SearchRowBinding implements ClickListener.ClickCallback {

    /**
     * Both tables are null because the layout declares no includes and no id-only views.
     * mapBindings therefore fills its three slots from tagged views alone.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray sparseViewIds = null;

    /**
     * The bits are 0x1 for the item, 0x2 for the view model and 0x4 for full invalidation. The
     * starting value of -1L is replaced by 0x4 in the constructor's call to invalidateAll.
     */
    public long dirtyFlags = -1L;

    @Nullable
    public final View.OnClickListener clickListener;

    public SearchHistoryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sparseViewIds));
    }

    public SearchHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.searchText.setTag(null);
        this.historyText.setTag(null);
        setRootTag(root);
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (49 == variableId) {
            setItem((SearchHistoryViewHolder) variable);
        }
        else if (50 == variableId) {
            setSearchHistoryViewModel((SearchHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and every change report is
        // ignored.
        switch (localFieldId) {
            default :
                return false;
        }
    }
    @Override
    public void setItem(@Nullable SearchHistoryViewHolder item) {
        this.item = item;
        synchronized(this) {
                dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setSearchHistoryViewModel(@Nullable SearchHistoryViewModel searchHistoryViewModel) {
        this.searchHistoryViewModel = searchHistoryViewModel;
        synchronized(this) {
                dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchHistoryViewHolder item = this.item;
        java.lang.String itemItemGetQuery = null;
        java.lang.CharSequence itemFormatDate = null;
        SearchItem itemItemGetItem = null;

        // 0x5 means an item change or full invalidation. A view-model change alone (0x2) touches
        // no view, because the view model is only read on click.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null item, both texts are set to null. With an item whose getItem()
                // returns null, the query is null but the date is still formatted from the item.
                if (item != null) {
                    // read item.item
                    itemItemGetItem = item.getItem();
                    // read item.formatDate()
                    itemFormatDate = item.formatDate();
                }


                if (itemItemGetItem != null) {
                    // read item.item.query
                    itemItemGetQuery = itemItemGetItem.getQuery();
                }
        }
        // The listener is set once per full invalidation rather than on every item change, because
        // it reads the item and the view model at click time.
        if ((dirtyFlags & 0x4L) != 0) {

                this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                TextViewBindingAdapter.setText(this.searchText, itemItemGetQuery);
                TextViewBindingAdapter.setText(this.historyText, itemFormatDate);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        SearchHistoryViewHolder item = this.item;
        SearchHistoryViewModel searchHistoryViewModel = this.searchHistoryViewModel;
        boolean searchHistoryViewModelJavaLangObjectNull = false;
        boolean itemJavaLangObjectNull = false;



        searchHistoryViewModelJavaLangObjectNull = (searchHistoryViewModel) != (null);
        itemJavaLangObjectNull = (item) != (null);
        // Both the view model and the item must be non-null, otherwise the click does nothing.
        // Each value is copied to a local first, so it is read only once.
        if (searchHistoryViewModelJavaLangObjectNull&&itemJavaLangObjectNull) {




            searchHistoryViewModel.openSearchItem(item.getItem());
        }
    }
}
