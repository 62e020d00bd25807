/*
 * Binds the search screen to a SearchViewModel. The query LiveData fills the search box, the
 * search trigger drives the editor action, a boolean LiveData shows or hides the filter scroller,
 * and a filter map is synced into the chip group. Changes to the model or to any of its four
 * observed values set bits in mDirtyFlags (0x1 trigger, 0x2 query, 0x4 hasFilters, 0x8 filters,
 * 0x10 model, 0x20 full) and request a rebind; executeBindings then reads only what those bits
 * require. Typing flows back through textCallback into the query LiveData, and taps on the search
 * box reach the view model through a reused SearchClickListener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrito.app.R;
import com.ixrito.app.ui.feature.search.SearchViewModel;
import app.binding.EditTextBindings;
import app.binding.FilterChipBindings;
import app.binding.ViewBindingAdapters;
import app.binding.ViewBindingAdaptersKt;
import insets.ConstraintLayoutBindingAdapter;
import app.util2.ObservableValue;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentSearchBinding extends SearchBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The search box layout has no binding expression, so it is mapped by id into slot 6 of
        // the bindings array instead of by tag.
        sViewsWithIds.put(R.id.search_box_layout, 6);
    }

    /**
     * Created the first time a non-null model is bound and reused afterwards; setViewModel swaps
     * its target.
     */
    public SearchClickListener clickListener;

    public long mDirtyFlags = -1L;

    public FragmentSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 7 is the size of the bindings array: slots 0 to 5 come from tagged views and slot 6 from
        // the id table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    public FragmentSearchBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Four local fields match the four observed slots, 0 to 3, that executeBindings registers.
        super(bindingComponent, view, 4, (com.ixrito.app.ui.binding.AppBarLayoutBinding) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.HorizontalScrollView) bindings[4]
            , (com.google.android.material.chip.ChipGroup) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            );
        this.appBar.setTag(null);
        this.coordinator.setTag(null);
        this.filterScroll.setTag(null);
        this.filterGroup.setTag(null);
        this.searchBox.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(view);
        // invalidateAll sets 0x20, so the first pass applies the insets, focus handling, text
        // watcher and up navigation, which later passes without 0x20 skip.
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
            // 0x20 is in every mask executeBindings tests (0x3f, 0x31, 0x30, 0x32, 0x34, 0x38), so
            // it forces every read and every view update.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 37, the view model, belongs to this layout; any other id returns false.
        if (37 == variableId) {
            setViewModel((SearchViewModel) variable);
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
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 is the
        // trigger (an ObservableValue), 1 the query, 2 the hasFilters LiveData and 3 the filters.
        switch (localFieldId) {
            case 0: {
                return onChangeModelText((ObservableValue<String>) object, fieldId);
            }
            case 1: {
                return onChangeModelQuery((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 2: {
                return onChangeModelBusy((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            }
            case 3: {
                return onChangeModelFilters((androidx.lifecycle.LiveData<java.util.Map<com.ixrito.app.core.rc.model.FilterRC, java.lang.Boolean>>) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SearchViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x10 lies in every model-derived mask, so a new model re-reads all four values and
            // rebinds the click listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    public final boolean onChangeModelText(ObservableValue<String> ModelText, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false without marking slot 0.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelQuery(androidx.lifecycle.MutableLiveData<java.lang.String> ModelQuery, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelBusy(androidx.lifecycle.LiveData<java.lang.Boolean> ModelBusy, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelFilters(androidx.lifecycle.LiveData<java.util.Map<com.ixrito.app.core.rc.model.FilterRC, java.lang.Boolean>> ModelFilters, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes that arrive during the refresh set new
            // bits and cause another pass.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> ModelBusy = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ModelQuery = null;
        androidx.lifecycle.LiveData<java.util.Map<com.ixrito.app.core.rc.model.FilterRC, java.lang.Boolean>> ModelFilters = null;
        java.util.Map<com.ixrito.app.core.rc.model.FilterRC, java.lang.Boolean> javaLangObjectMapModelFiltersGetValueNull = null;
        android.view.View.OnClickListener FragmentSearchBindingModelClickListeneronClickAndroidViewViewFragmentSearchBindingModelClickListener = null;
        ObservableValue<java.lang.String> ModelText = null;
        java.lang.String androidxDatabindingObservableFieldsMMtextGet = null;
        java.lang.String androidxLifecycleLiveDataVarModelQueryValue = null;
        java.lang.Boolean javaLangObjectBooleanUnboxModelBusyGetValueInt0 = null;
        SearchViewModel ModelViewModel = mViewModel;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 means the trigger changed, the model was replaced or a full refresh was
            // requested.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read model.text
                    ModelText = null;
                        if (ModelViewModel != null) {
                    // read model.text
                            ModelText = ModelViewModel.getSearchTrigger();
                        }
                    // Re-registered on every pass through this block, so slot 0 always follows the
                    // current model's trigger.
                    updateLiveDataRegistration(0, ModelText);


                    if (ModelText != null) {
                        // read model.text.value
                        androidxDatabindingObservableFieldsMMtextGet = ModelText.getValue();
                    }
            }

            // 0x30 means the model changed or a full refresh was requested. With no model, the
            // listener is null.
            if ((dirtyFlags & 0x30L) != 0) {
                // read model != null
                FragmentSearchBindingModelClickListeneronClickAndroidViewViewFragmentSearchBindingModelClickListener = (((ModelViewModel) != (null)) ? clickListener : null);


                    // The cached SearchClickListener is created if needed and pointed at the
                    // model. Its setViewModel returns the listener itself, so the same instance is
                    // installed each time.
                    if (ModelViewModel != null) {
                        // read model.setViewModel(model)
                        FragmentSearchBindingModelClickListeneronClickAndroidViewViewFragmentSearchBindingModelClickListener = ((clickListener == null) ? (clickListener = new SearchClickListener()) : clickListener).setViewModel(ModelViewModel);
                    }
            }
            // 0x32 means the query changed, the model was replaced or a full refresh was
            // requested.
            if ((dirtyFlags & 0x32L) != 0) {
                    // read model.query
                    ModelQuery = null;
                        if (ModelViewModel != null) {
                    // read model.query
                            ModelQuery = ModelViewModel.getQueryLiveData();
                        }
                    updateLiveDataRegistration(1, ModelQuery);


                    if (ModelQuery != null) {
                        // read model.query.value
                        androidxLifecycleLiveDataVarModelQueryValue = ModelQuery.getValue();
                    }
            }
            // The variables named ModelBusy hold the hasFilters LiveData, whose value controls the
            // filter scroller's visibility.
            if ((dirtyFlags & 0x34L) != 0) {
                    // read model.hasFilters
                    ModelBusy = null;
                        if (ModelViewModel != null) {
                    // read model.hasFilters
                            ModelBusy = ModelViewModel.getHasFilters();
                        }
                    updateLiveDataRegistration(2, ModelBusy);


                    if (ModelBusy != null) {
                        // read model.hasFilters.getValue()
                        javaLangObjectBooleanUnboxModelBusyGetValueInt0 = ModelBusy.getValue();
                    }
            }
            // 0x38 means the filter map changed, the model was replaced or a full refresh was
            // requested.
            if ((dirtyFlags & 0x38L) != 0) {
                    // read model.filters
                    ModelFilters = null;
                        if (ModelViewModel != null) {
                    // read model.filters
                            ModelFilters = ModelViewModel.getFilters();
                        }
                    updateLiveDataRegistration(3, ModelFilters);


                    if (ModelFilters != null) {
                        // read model.filters.getValue()
                        javaLangObjectMapModelFiltersGetValueNull = ModelFilters.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // These inset, focus, watcher and navigation settings take constant arguments, so they
            // run only on a full invalidation and not on each value change.
            ConstraintLayoutBindingAdapter.applyInsets(this.appBar, false, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
            EditTextBindings.bindCloseOnLostFocus(this.searchBox, true);
            // textCallback is passed as the text-change listener, so each edit writes back into
            // the query; the before, on and after hooks are null.
            TextViewBindingAdapter.setTextWatcher(this.searchBox, null, null, null, textCallback);
            ViewBindingAdapters.setNavigateUpEnabled(this.toolbar, true);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // A null Boolean, from a missing model or an unset value, is passed to setGoneUnless
            // unchanged.
            ViewBindingAdaptersKt.setGoneUnless(this.filterScroll, javaLangObjectBooleanUnboxModelBusyGetValueInt0);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The model is passed together with the map, and the map may be null.
            FilterChipBindings.syncFilterChips(this.filterGroup, javaLangObjectMapModelFiltersGetValueNull, ModelViewModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The ObservableValue itself, not its current value, is handed to bindEditorAction.
            EditTextBindings.bindEditorAction(this.searchBox, ModelText);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The listener is null when there is no model, which removes any earlier listener.
            this.searchBox.setOnClickListener(FragmentSearchBindingModelClickListeneronClickAndroidViewViewFragmentSearchBindingModelClickListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Writing the query into the box fires textCallback, which sets the same string on the
            // query. TextViewBindingAdapter.setText does not rewrite text that is unchanged, which
            // ends this round trip.
            TextViewBindingAdapter.setText(this.searchBox, androidxLifecycleLiveDataVarModelQueryValue);
        }
    }
    /**
     * A reusable click forwarder, so rebinding does not allocate a new OnClickListener; onClick
     * passes the clicked view to the view model.
     */
    public static class SearchClickListener implements android.view.View.OnClickListener{
        public SearchViewModel value;
        @Override
        public void onClick(android.view.View view) {
            // value is not null while this listener is installed, because setViewModel returns
            // null for a null model and executeBindings installs only what it returns.
            this.value.doNothing(view); 
        }
        public SearchClickListener setViewModel(SearchViewModel value) {
            this.value = value;
            // Returning null for a null model makes the caller clear the box's listener instead of
            // installing one with no target.
            return value == null ? null : this; 
        }
    }
    /**
     * The reverse path from the box to the model. It reads the current text and stores it in the
     * query LiveData when a model and that LiveData exist; otherwise the edit is not written
     * anywhere.
     */
    public androidx.databinding.InverseBindingListener textCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the text of the search box back into model.query
            java.lang.String searchBoxText = TextViewBindingAdapter.getTextString(searchBox);
            // is (model) != (null)
            boolean ModelViewModelJavaLangObjectNull = false;
            // is model.query
            androidx.lifecycle.MutableLiveData<java.lang.String> ModelQuery = null;
            // model
            SearchViewModel ModelViewModel = mViewModel;



            ModelViewModelJavaLangObjectNull = (ModelViewModel) != (null);
            if (ModelViewModelJavaLangObjectNull) {


                ModelQuery = ModelViewModel.getQueryLiveData();
                if (ModelQuery != null) {
                    // LiveData.setValue must run on the main thread; text change callbacks from a
                    // TextView run there.
                    ModelQuery.setValue(searchBoxText);
                }
            }
        }
    };
}
