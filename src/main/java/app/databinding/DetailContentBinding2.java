/*
 * Binding base for a detail screen's content layout: it holds final references to eight views,
 * including a nested DetailContentBinding3 for the included header, plus two bindable variables, a
 * DetailViewHolder and a DetailViewModel. Views are fixed at construction. The variables change
 * only through abstract setters that a concrete subclass supplies, and the getters read back the
 * m-fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.ixrito.app.ui.feature.detail.DetailViewModel;
import com.ixrito.common.widget.DetailScrollView;
import app.ui.detail.DetailViewHolder;

public abstract class DetailContentBinding2 extends ViewDataBinding {
    @NonNull
    public final View headerSpace;

    @NonNull
    public final FrameLayout leftContainer;

    @NonNull
    public final FrameLayout rightContainer;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final DetailContentBinding3 includedHeader;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final DetailScrollView scrollView;

    @NonNull
    public final View footerSpace;

    public DetailViewHolder mUser;

    public DetailViewModel mViewModel;

    /**
     * Each view arrives already located in the inflated hierarchy and is only stored.
     * _localFieldCount is passed through to ViewDataBinding, which sizes its observer slots from
     * it.
     */
    public DetailContentBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            View headerSpace, FrameLayout leftContainer, FrameLayout rightContainer,
            MaterialButton actionButton, DetailContentBinding3 includedHeader,
            RelativeLayout contentLayout, DetailScrollView scrollView, View footerSpace) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerSpace = headerSpace;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.actionButton = actionButton;
        this.includedHeader = includedHeader;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.footerSpace = footerSpace;
    }

    /**
     * Left abstract; getUser returns mUser, so it reflects a new value only if the implementing
     * setter stores it there.
     */
    public abstract void setUser(@Nullable DetailViewHolder user);

    @Nullable
    public DetailViewHolder getUser() {
        return mUser;
    }

    public abstract void setViewModel(@Nullable DetailViewModel viewModel);

    @Nullable
    public DetailViewModel getViewModel() {
        return mViewModel;
    }
}
