/*
 * Exposes the views of an upload card row and two bindable slots: a click-listener model and the
 * upload view holder used as callback. A subclass supplies the located views to the constructor,
 * which keeps each one in a final field, and it implements the two abstract setters. The getters
 * simply return the public fields that those setters feed. Rows are created through the inflate
 * overloads, which inflate card_row_upload and cast the result to this type.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrito.app.R;

import app.cardfeed.CardViewHolder;
import app.cardfeed.ItemClickListener;

public abstract class CardRowUploadBinding extends ViewDataBinding {

    /**
     * Holds the value last given for the viewModel variable. getViewModel returns it, and it stays
     * null until assigned.
     */
    public ItemClickListener viewModel;

    /**
     * Holds the upload view holder that acts as the row's callback. It is null until assigned and
     * is returned by getCallback.
     */
    public CardViewHolder.UploadCardViewHolder callback;

    @NonNull
    public final com.ixrito.common.widget.EmojiTextView titleText;

    @NonNull
    public final androidx.gridlayout.widget.GridLayout gridLayout;

    @NonNull
    public final android.widget.RelativeLayout container;

    @NonNull
    public final com.google.android.material.button.MaterialButton primaryButton;

    @NonNull
    public final com.ixrito.common.widget.ShapeableRatioImageView thumbnail;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView infoIcon;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeIcon;

    @NonNull
    public final com.google.android.material.button.MaterialButton secondaryButton;

    public CardRowUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.ixrito.common.widget.EmojiTextView titleText,
        androidx.gridlayout.widget.GridLayout gridLayout,
        android.widget.RelativeLayout container,
        com.google.android.material.button.MaterialButton primaryButton,
        com.ixrito.common.widget.ShapeableRatioImageView thumbnail,
        androidx.appcompat.widget.AppCompatImageView iconView,
        androidx.appcompat.widget.AppCompatImageView infoIcon,
        androidx.appcompat.widget.AppCompatImageView closeIcon,
        com.google.android.material.button.MaterialButton secondaryButton) {
        // Runs the base constructor first, so the root view and the observable slot count are
        // registered before the nine view fields are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.gridLayout = gridLayout;
        this.container = container;
        this.primaryButton = primaryButton;
        this.thumbnail = thumbnail;
        this.iconView = iconView;
        this.infoIcon = infoIcon;
        this.closeIcon = closeIcon;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setViewModel(@Nullable ItemClickListener viewModel);

    @Nullable
    public ItemClickListener getViewModel() {
        return viewModel;
    }

    public abstract void setCallback(@Nullable CardViewHolder.UploadCardViewHolder callback);

    @Nullable
    public CardViewHolder.UploadCardViewHolder getCallback() {
        return callback;
    }

    @NonNull
    public static CardRowUploadBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so callers pass only the inflater, the parent
        // and the attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CardRowUploadBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A ClassCastException results if the binding produced for card_row_upload is not a
        // CardRowUploadBinding.
        return (CardRowUploadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_row_upload, root, attachToRoot, bindingComponent);
    }
}
