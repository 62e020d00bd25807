/*
 * Holds typed references to the views of the card-list fragment layout, plus two bindable model
 * slots for a card model and the home activity model. The constructor receives views that are
 * already located and keeps each one in a final field. Models arrive through the abstract setters,
 * which a concrete subclass implements, and the getters read them back from the public fields. The
 * static inflate overloads build an instance from the fragment_card layout, and the three-argument
 * form fills in the default binding component.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrito.app.R;
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel;

import app.cardfeed.CardViewModel;

public abstract class CardFragmentBinding extends ViewDataBinding {

    /**
     * Read back by getCardViewModel; it stays null until something assigns it.
     */
    public CardViewModel cardViewModel;

    public HomeActivityViewModel activityModel;

    @NonNull
    public final android.widget.FrameLayout emptyContainer;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.FrameLayout rootContainer;

    @NonNull
    public final com.google.android.material.progressindicator.LinearProgressIndicator progressIndicator;

    @NonNull
    public final android.widget.FrameLayout contentContainer;

    @NonNull
    public final android.widget.FrameLayout errorContainer;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.google.android.material.button.MaterialButton retryButton;

    public CardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.FrameLayout contentContainer, android.widget.FrameLayout emptyContainer,
        com.google.android.material.progressindicator.LinearProgressIndicator progressIndicator,
        android.widget.FrameLayout errorContainer,
        androidx.recyclerview.widget.RecyclerView recyclerView,
        com.google.android.material.button.MaterialButton retryButton,
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout,
        android.widget.FrameLayout rootContainer) {
        // The parent has to be built before the final view fields are assigned. The local field
        // count tells it how many observable slots the concrete binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.emptyContainer = emptyContainer;
        this.progressIndicator = progressIndicator;
        this.errorContainer = errorContainer;
        this.recyclerView = recyclerView;
        this.retryButton = retryButton;
        this.refreshLayout = refreshLayout;
        this.rootContainer = rootContainer;
    }

    public abstract void setActivityModel(@Nullable com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel activityModel);

    @Nullable
    public com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel getActivityModel() {
        return activityModel;
    }

    public abstract void setCardViewModel(@Nullable CardViewModel cardViewModel);

    @Nullable
    public CardViewModel getCardViewModel() {
        return cardViewModel;
    }

    @NonNull
    public static CardFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates using DataBindingUtil's default component, so callers do not have to pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CardFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the binding made for fragment_card is not this
        // type. With a non-null root and attachToRoot true, the inflated view is also added to
        // root.
        return (CardFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_card, root, attachToRoot, bindingComponent);
    }
}
