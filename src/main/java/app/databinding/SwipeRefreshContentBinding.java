/*
 * Concrete generated binding for a swipe-to-refresh card list that maps ten LiveData values of a
 * CardViewModel onto container visibility, the progress indicator, the refresh layout and the
 * recycler view. Each LiveData is registered as a local field whose change callback ORs one bit
 * into mDirtyFlags; setCardViewModel sets 0x800 and invalidateAll sets 0x1000. executeBindings
 * then re-reads and reapplies only the values whose masks match. Swipe and retry events arrive
 * through RefreshHandler and ClickListener, which call back into this class and forward to the
 * view model when one is set.
 */
package app.databinding;

import callback.ClickListener;
import callback.RefreshHandler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SwipeRefreshContentBinding extends app.databinding.CardFragmentBinding implements RefreshHandler.RefreshListener, ClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Both lookup tables are null, so mapBindings locates every view through its binding tag
        // and none by id alone.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final android.widget.FrameLayout rootContainer2;
    // listeners
    @Nullable
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener;
    @Nullable
    public final android.view.View.OnClickListener clickListener;

    public SwipeRefreshContentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings returns nine slots: slot 0 is the outer container kept by this class, and
        // the other eight go to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public SwipeRefreshContentBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The local field count 10 covers the ten LiveData registrations, ids 0 through 9, that
        // onFieldChange dispatches.
        super(bindingComponent, root, 10
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[4]
                , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[7]
                , (android.widget.FrameLayout) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.google.android.material.button.MaterialButton) bindings[8]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[5]
        );
        contentContainer.setTag(null);
        emptyContainer.setTag(null);
        progressIndicator.setTag(null);
        errorContainer.setTag(null);
        // The outermost view in slot 0 is held by this class itself rather than passed to the
        // superclass.
        this.rootContainer2 = (android.widget.FrameLayout) bindings[0];
        this.rootContainer2.setTag(null);
        recyclerView.setTag(null);
        retryButton.setTag(null);
        refreshLayout.setTag(null);
        rootContainer.setTag(null);
        setRootTag(root);
        // listeners
        refreshListener = new RefreshHandler(this, 1);
        clickListener = new ClickListener(this, 2);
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
        synchronized (this) {
            // Bit 0x1000 alone satisfies every mask in executeBindings, forcing all ten LiveData
            // reads as well as the one-time listener and insets setup.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 50 is accepted, as the card view model; any other id returns false and stores
        // nothing.
        if (50 == variableId) {
            setCardViewModel((app.cardfeed.CardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the id given to updateLiveDataRegistration in executeBindings. The
        // method names follow local variable names rather than the getters read; for example, case
        // 1 observes showError and case 3 observes hasMore.
        switch (localFieldId) {
            case 0 :
                return onChangeCombinedState(((app.util2.CombinedLiveData<java.lang.Boolean, java.lang.Boolean, java.lang.Boolean>) object), fieldId);
            case 1 :
                return onChangeTitle(((androidx.lifecycle.LiveData<java.lang.Boolean>) object), fieldId);
            case 2 :
                return onChangeLoading(((androidx.lifecycle.LiveData<java.lang.Boolean>) object), fieldId);
            case 3 :
                return onChangeRefreshing(((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object), fieldId);
            case 4 :
                return onChangeItems(((androidx.lifecycle.LiveData<java.lang.Boolean>) object), fieldId);
            case 5 :
                return onChangeEmptyState(((androidx.lifecycle.LiveData<java.lang.Boolean>) object), fieldId);
            case 6 :
                return onChangeTabVisible(((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object), fieldId);
            case 7 :
                return onChangeProgress(((androidx.lifecycle.LiveData<java.lang.Boolean>) object), fieldId);
            case 8 :
                return onChangeSecondaryState(((app.util2.CombinedLiveData<java.lang.Boolean, java.lang.Boolean, java.lang.Boolean>) object), fieldId);
            case 9 :
                return onChangeErrorState(((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object), fieldId);
        }
        return false;
    }

    @Override
    public void setActivityModel(@Nullable com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel ActivityModel) {
        // Only stores the field; no dirty bit or rebind follows, and executeBindings never reads
        // it.
        this.activityModel = ActivityModel;
    }

    @Override
    public void setCardViewModel(@Nullable app.cardfeed.CardViewModel ViewModel) {
        this.cardViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x800 is in every read mask, so a new view model re-reads and re-registers all
            // ten LiveData values but skips the setup guarded by 0x1000 alone.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public final boolean onChangeRefreshing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        // fieldId 0 signals a change of the LiveData's value; bit 0x8 then re-runs only the
        // hasMore branch and the recycler view adapter.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        // Bit 0x4 refreshes the retry button's visibility from loading2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeErrorState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        // Bit 0x200 re-reads refreshing and reapplies it through setRefreshing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTabVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        // Bit 0x40 re-reads refreshEnabled for the refresh layout.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        // Bit 0x2 re-reads showError for rootContainer's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCombinedState(app.util2.CombinedLiveData<java.lang.Boolean, java.lang.Boolean, java.lang.Boolean> LiveData, int fieldId) {
        // Bit 0x1 re-reads loadMoreVisible for contentContainer's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeItems(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        // Bit 0x10 re-reads showNoContent for emptyContainer's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSecondaryState(app.util2.CombinedLiveData<java.lang.Boolean, java.lang.Boolean, java.lang.Boolean> LiveData, int fieldId) {
        // Bit 0x100 re-reads swipeRefreshState for the progress indicator.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeProgress(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        // Bit 0x80 re-reads refreshing2 for setVisibleWithAppear on the refresh layout.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeEmptyState(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        // Bit 0x20 re-reads showLoadingDelayed for errorContainer's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means bits set while this pass runs wait
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals stay null when the model or its LiveData is absent, so the adapters below then
        // receive null. Their names do not match the getters they hold, so follow the getter when
        // tracing which view a value reaches.
        androidx.lifecycle.LiveData<java.lang.Boolean> CardViewModelProgress = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> CardViewModelTabVisible = null;
        java.lang.Boolean CardViewModelTitleValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> CardViewModelItems = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> CardViewModelRefreshing = null;
        java.lang.Boolean CardViewModelRefreshingValue = null;
        java.lang.Boolean CardViewModelCombinedStateValue = null;
        java.lang.Boolean CardViewModelItemsValue = null;
        java.lang.Boolean CardViewModelProgressValue = null;
        java.lang.Boolean CardViewModelSecondaryStateValue = null;
        java.lang.Boolean CardViewModelTabVisibleValue = null;
        app.util2.CombinedLiveData<java.lang.Boolean, java.lang.Boolean, java.lang.Boolean> CardViewModelCombinedState = null;
        java.lang.Boolean CardViewModelEmptyStateValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> CardViewModelTitle = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> CardViewModelEmptyState = null;
        java.lang.Boolean CardViewModelLoadingValue = null;
        app.util2.CombinedLiveData<java.lang.Boolean, java.lang.Boolean, java.lang.Boolean> CardViewModelSecondaryState = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> CardViewModelLoading2 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> CardViewModelError = null;
        java.lang.Boolean CardViewModelErrorValue = null;
        boolean cardViewModelErrorVal = false;

        // Reads the field once, so every branch of this pass works with the same model.
        app.cardfeed.CardViewModel cardViewModel = this.cardViewModel;

        // 0x1bff covers every bit that can trigger a LiveData read. Each inner mask pairs one
        // LiveData bit with 0x800 and 0x1000, so, for example, flags 0x4 enter only the loading2
        // branch.
        if ((dirtyFlags & 0x1bffL) != 0) {


            if ((dirtyFlags & 0x1801L) != 0) {

                    if (cardViewModel != null) {
                        // read cardViewModel.loadMoreVisible
                        CardViewModelCombinedState = cardViewModel.getLoadMoreVisible();
                    }
                    // Registering under id 0 replaces any observer left on an earlier LiveData,
                    // and a null argument just clears it.
                    updateLiveDataRegistration(0, CardViewModelCombinedState);


                    if (CardViewModelCombinedState != null) {
                        // read cardViewModel.loadMoreVisible.getValue()
                        CardViewModelCombinedStateValue = CardViewModelCombinedState.getValue();
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (cardViewModel != null) {
                        // read cardViewModel.showError
                        CardViewModelTitle = cardViewModel.getShowError();
                    }
                    updateLiveDataRegistration(1, CardViewModelTitle);


                    if (CardViewModelTitle != null) {
                        // read cardViewModel.showError.getValue()
                        CardViewModelTitleValue = CardViewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (cardViewModel != null) {
                        // read cardViewModel.loading2
                        CardViewModelLoading2 = cardViewModel.getLoading2();
                    }
                    updateLiveDataRegistration(2, CardViewModelLoading2);


                    if (CardViewModelLoading2 != null) {
                        // read cardViewModel.loading2.getValue()
                        CardViewModelLoadingValue = CardViewModelLoading2.getValue();
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (cardViewModel != null) {
                        // read cardViewModel.hasMore
                        CardViewModelRefreshing = cardViewModel.getHasMore();
                    }
                    // hasMore is both observed here and handed further down, as the LiveData
                    // object itself, to bindAtBottom.
                    updateLiveDataRegistration(3, CardViewModelRefreshing);


                    if (CardViewModelRefreshing != null) {
                        // read cardViewModel.hasMore.getValue()
                        CardViewModelRefreshingValue = CardViewModelRefreshing.getValue();
                    }
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (cardViewModel != null) {
                        // read cardViewModel.showNoContent
                        CardViewModelItems = cardViewModel.getShowNoContent();
                    }
                    updateLiveDataRegistration(4, CardViewModelItems);


                    if (CardViewModelItems != null) {
                        // read cardViewModel.showNoContent.getValue()
                        CardViewModelItemsValue = CardViewModelItems.getValue();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (cardViewModel != null) {
                        // read cardViewModel.showLoadingDelayed
                        CardViewModelEmptyState = cardViewModel.getShowLoadingDelayed();
                    }
                    updateLiveDataRegistration(5, CardViewModelEmptyState);


                    if (CardViewModelEmptyState != null) {
                        // read cardViewModel.showLoadingDelayed.getValue()
                        CardViewModelEmptyStateValue = CardViewModelEmptyState.getValue();
                    }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (cardViewModel != null) {
                        // read cardViewModel.refreshEnabled
                        CardViewModelTabVisible = cardViewModel.getRefreshEnabled();
                    }
                    updateLiveDataRegistration(6, CardViewModelTabVisible);


                    if (CardViewModelTabVisible != null) {
                        // read cardViewModel.refreshEnabled.getValue()
                        CardViewModelTabVisibleValue = CardViewModelTabVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (cardViewModel != null) {
                        // read cardViewModel.refreshing2
                        CardViewModelProgress = cardViewModel.getRefreshing2();
                    }
                    updateLiveDataRegistration(7, CardViewModelProgress);


                    if (CardViewModelProgress != null) {
                        // read cardViewModel.refreshing2.getValue()
                        CardViewModelProgressValue = CardViewModelProgress.getValue();
                    }
            }
            // swipeRefreshState is observed under local field 8, whose change callback is
            // onChangeSecondaryState.
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (cardViewModel != null) {
                        // read cardViewModel.swipeRefreshState
                        CardViewModelSecondaryState = cardViewModel.getSwipeRefreshState();
                    }
                    updateLiveDataRegistration(8, CardViewModelSecondaryState);


                    if (CardViewModelSecondaryState != null) {
                        // read cardViewModel.swipeRefreshState.getValue()
                        CardViewModelSecondaryStateValue = CardViewModelSecondaryState.getValue();
                    }
            }
            // Unlike the other branches, this value is unboxed here because setRefreshing takes a
            // primitive boolean.
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (cardViewModel != null) {
                        // read cardViewModel.refreshing
                        CardViewModelError = cardViewModel.getRefreshing();
                    }
                    updateLiveDataRegistration(9, CardViewModelError);


                    if (CardViewModelError != null) {
                        // read cardViewModel.refreshing.getValue()
                        CardViewModelErrorValue = CardViewModelError.getValue();
                    }


                    // safeUnbox turns a missing value into false, so the refresh spinner is
                    // switched off when the model or its LiveData is null.
                    cardViewModelErrorVal = ViewDataBinding.safeUnbox(CardViewModelErrorValue);
            }
        }
        // Each view update repeats the mask of its read branch, so a value is applied only in
        // passes where it was re-read.
        if ((dirtyFlags & 0x1801L) != 0) {

            // setGoneUnless receives the raw Boolean, which is null when the model or LiveData is
            // absent.
            app.binding.ViewBindingAdaptersKt.setGoneUnless(this.contentContainer, CardViewModelCombinedStateValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            app.binding.ViewBindingAdaptersKt.setGoneUnless(this.emptyContainer, CardViewModelItemsValue);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            // The progress indicator follows swipeRefreshState, a CombinedLiveData over three
            // Booleans whose value is read as a single Boolean.
            app.binding.ViewBindingAdaptersKt.setVisibleWithSharedAxisY(this.progressIndicator, CardViewModelSecondaryStateValue);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            // errorContainer follows showLoadingDelayed, while showError drives rootContainer
            // further down.
            app.binding.ViewBindingAdaptersKt.setGoneUnless(this.errorContainer, CardViewModelEmptyStateValue);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            // Receives the LiveData rather than its value, so the adapter gets the object even
            // while its value is null.
            app.binding.ViewBindingAdaptersKt.bindAtBottom(this.recyclerView, CardViewModelRefreshing);
        }
        // Runs only on full invalidation and installs the insets handling and both listeners,
        // which are not set again until the next invalidateAll.
        if ((dirtyFlags & 0x1000L) != 0) {

            // The single true argument is the fourth flag of the insets adapter, and all the other
            // flags are false.
            insets.ConstraintLayoutBindingAdapter.applyInsets(this.recyclerView, false, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
            this.retryButton.setOnClickListener(clickListener);
            this.refreshLayout.setOnRefreshListener(refreshListener);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            // Retry button visibility follows loading2.
            app.binding.ViewBindingAdaptersKt.setGoneUnless(this.retryButton, CardViewModelLoadingValue);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            // Swipe enabling follows refreshEnabled through the setRefreshEnabled adapter.
            app.binding.ViewBindingAdaptersKt.setRefreshEnabled(this.refreshLayout, CardViewModelTabVisibleValue);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            // Overwrites the spinner state on every pass where bit 0x200, 0x800 or 0x1000 is set.
            this.refreshLayout.setRefreshing(cardViewModelErrorVal);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            // Driven by refreshing2 with the recycler view passed as a second view, and it runs
            // after setRefreshing within the same pass.
            app.binding.ViewBindingAdaptersKt.setVisibleWithAppear(this.refreshLayout, CardViewModelProgressValue, this.recyclerView);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            // rootContainer visibility follows showError.
            app.binding.ViewBindingAdaptersKt.setGoneUnless(this.rootContainer, CardViewModelTitleValue);
        }
    }

    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // Reached through RefreshHandler when a swipe triggers a refresh. The sourceId is not
        // checked, and a null view model makes the swipe a no-op.
        boolean CardViewModelNull = false;
        app.cardfeed.CardViewModel cardViewModel = this.cardViewModel;
        // cardViewModel != null
        CardViewModelNull = (cardViewModel) != (null);
        if (CardViewModelNull) {
            cardViewModel.requestLoad();
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Reached through ClickListener, which executeBindings attaches only to the retry button.
        // The sourceId is ignored, and with no view model the click does nothing.
        boolean CardViewModelNull = false;
        app.cardfeed.CardViewModel cardViewModel = this.cardViewModel;
        // cardViewModel != null
        CardViewModelNull = (cardViewModel) != (null);
        if (CardViewModelNull) {
            cardViewModel.refreshScrollUp();
        }
    }
// dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
