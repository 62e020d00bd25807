/*
 * Abstract binding base for the card_row_hipster layout. It keeps a final reference to the
 * layout's one chip and fields for a presenter and an item, and leaves both setters to a concrete
 * subclass. The getters return whatever that subclass last stored, and the static inflate methods
 * build the view tree and its binding through the library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.ixrito.app.R;

import app.tag.HipsterCardBinder;

public abstract class CardRowBinding3 extends  ViewDataBinding {
    // views
    @NonNull
    public final Chip chip;
    // variables
    public HipsterCardBinder.OnHipsterClickListener mPresenter;
    /**
     * Both variable fields start null and stay null until the subclass's setPresenter or setItem
     * writes them.
     */
    public HipsterCardBinder mItem;

    public CardRowBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , Chip chip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chip = chip;
    }

    // variables
    public abstract void setPresenter(@Nullable HipsterCardBinder.OnHipsterClickListener Presenter);

    @Nullable
    public HipsterCardBinder.OnHipsterClickListener getPresenter() {
        return mPresenter;
    }

    public abstract void setItem(@Nullable HipsterCardBinder Item);

    @Nullable
    public HipsterCardBinder getItem() {
        return mItem;
    }


    @NonNull
    public static CardRowBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CardRowBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the library's binding for card_row_hipster extends this class.
        return (CardRowBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.card_row_hipster, root, attachToRoot, bindingComponent);
    }
}
