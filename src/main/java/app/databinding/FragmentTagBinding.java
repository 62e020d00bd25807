/*
 * Binds the tag screen: a collapsing app bar, a toolbar, a filter chip row and an included header
 * binding, all driven by one TagHeaderViewModel and a toolbar menu listener. Setters and LiveData
 * observers only OR bits into dirtyFlags and request a rebind; executeBindings later snapshots and
 * clears those bits, re-reads just the LiveData whose bits are set, and pushes the values into the
 * views. The app bar state also flows back, as appBarStateListener copies the view's state into
 * the model's expandState. The included header is invalidated, given the lifecycle owner and
 * executed together with this binding.
 */
package app.databinding;

import androidx.navigation.NavController;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ixrito.app.core.rc.model.FilterRC;
import com.ixrito.app.ui.binding.AppBarLayoutBinding;
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel;
import com.ixrito.app.ui.feature.tag.TagHeaderViewModel;

import app.billing.AppBarStateListener;

/**
 * The view fields and m-prefixed variables used here are inherited from TagFragmentBinding; this
 * class only wires them up.
 */
public class FragmentTagBinding extends TagFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray sparseViewIds;

    static {
        // The layout has 9 bound entries; the view at index 2 contains an include of
        // fragment_tag_header, whose binding lands at index 7 of the bindings array.
        includes = new ViewDataBinding.IncludedLayouts(9);
        includes.setIncludes(2,
                new String[] {"fragment_tag_header"},
                new int[] {7},
                new int[] {com.ixrito.app.R.layout.fragment_tag_header});
        sparseViewIds = new SparseIntArray();
        // placeholder_content_tag has an id but no binding expression, so it is found by id and
        // stored at index 8, the FrameLayout handed to the base constructor.
        sparseViewIds.put(com.ixrito.app.R.id.placeholder_content_tag, 8);
    }

    // writes the app bar state reported by the view back into the view model
    public InverseBindingListener appBarStateListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // getLastState2 supplies the state; with no model bound or a null expandState, the
            // change is dropped. setValue delivers synchronously, so this has to run on the main
            // thread.
            AppBarStateListener.AppBarState appBarState = AppBarLayoutBinding.getLastState2(FragmentTagBinding.this.appBarLayout);
            TagHeaderViewModel tagHeaderViewModel = FragmentTagBinding.this.mTagHeaderViewModel;
            if (tagHeaderViewModel != null) {
                MutableLiveData<AppBarStateListener.AppBarState> expandState = tagHeaderViewModel.getExpandState();
                if (expandState != null) {
                    expandState.setValue(appBarState);
                }
            }
        }
    };

    public FragmentTagBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's views and fills a 9-element array that the next constructor
        // unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, sparseViewIds));
    }
    public FragmentTagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observer slots, matching cases 0 to 6 in onFieldChange; each cast
        // relies on the index order that mapBindings produced.
        super(bindingComponent, root, 7
            , (com.ixrito.app.ui.binding.AppBarLayoutBinding) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.HorizontalScrollView) bindings[4]
            , (com.google.android.material.chip.ChipGroup) bindings[5]
            , (TagHeaderBinding) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
            );
        // Clears the tags mapBindings used to locate each view, leaving those tags free.
        this.appBarLayout.setTag(null);
        this.collapsingToolbar.setTag(null);
        this.appBarCoordinator.setTag(null);
        this.tagScroll.setTag(null);
        this.chipGroup.setTag(null);
        // Links the included header binding to this one so its rebind requests pass through this
        // parent.
        setContainedBinding(this.innerBinding);
        this.appBarCoordinator.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Runs last so every field is set before the first full rebind is scheduled; it also
        // replaces the all-ones starting value of dirtyFlags with the single invalidate-all bit
        // 0x800.
        invalidateAll();
    }
/**
 * Slot 5 handler; like the handlers after it, it reacts only to fieldId 0, the value-change
 * report, by setting its own bit and returning true so the base asks for a rebind. Any other
 * fieldId returns false and schedules nothing.
 */
public final boolean onTagHeaderChanged(TagHeaderBinding TagHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(FragmentTagBinding.this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
/**
 * Bit 0x4 later re-applies the state to appBarLayout through setAppBarState.
 */
public final boolean onAppBarStateChanged(androidx.lifecycle.MutableLiveData<AppBarStateListener.AppBarState> AppBarState, int fieldId) {
        if (fieldId == 0) {
            synchronized(FragmentTagBinding.this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
public final boolean onFiltersChanged(androidx.lifecycle.LiveData<java.util.Map<FilterRC, Boolean>> Filters, int fieldId) {
        if (fieldId == 0) {
            synchronized(FragmentTagBinding.this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
public final boolean onTitleChanged(androidx.lifecycle.LiveData<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(FragmentTagBinding.this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
public final boolean onSubtitleChanged(androidx.lifecycle.LiveData<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(FragmentTagBinding.this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
public final boolean onExpandedChanged(androidx.lifecycle.LiveData<Boolean> Expanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(FragmentTagBinding.this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
public final boolean onTransitionNameChanged(androidx.lifecycle.LiveData<String> TransitionName, int fieldId) {
        if (fieldId == 0) {
            synchronized(FragmentTagBinding.this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setMenuItemClickListener((Toolbar.OnMenuItemClickListener) variable);
        }
        else if (43 == variableId) {
            setTagHeaderViewModel((TagHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index handed to updateLiveDataRegistration in executeBindings,
        // so these cases must stay in step with those calls.
        switch (localFieldId) {
            case 0 :
                return onExpandedChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1 :
                return onFiltersChanged((androidx.lifecycle.LiveData<java.util.Map<FilterRC, Boolean>>) object, fieldId);
            case 2 :
                return onAppBarStateChanged((androidx.lifecycle.MutableLiveData<AppBarStateListener.AppBarState>) object, fieldId);
            case 3 :
                return onSubtitleChanged((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 4 :
                return onTitleChanged((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 5 :
                return onTagHeaderChanged((TagHeaderBinding) object, fieldId);
            case 6 :
                return onTransitionNameChanged((androidx.lifecycle.LiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x800 alone satisfies every mask in executeBindings, since each
        // mask includes bit 11.
        synchronized(this) {
                dirtyFlags = 0x800L;
        }
        // The header is invalidated too, so a full rebind refreshes both layouts.
        this.innerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header also counts, since executeBindings runs it at the end.
        if (this.innerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner so that its own LiveData observers are active.
        this.innerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setHomeActivityViewModel(@Nullable HomeActivityViewModel homeActivityViewModel) {
        // Only stores the reference; no dirty bit, notification or rebind follows, and
        // executeBindings never reads it.
        this.mHomeActivityViewModel = homeActivityViewModel;
    }

    @Override
    public void setNavController(@Nullable NavController navController) {
        this.mNavController = navController;
    }

    @Override
    public void setMenuItemClickListener(@Nullable Toolbar.OnMenuItemClickListener menuItemClickListener) {
        this.mMenuItemClickListener = menuItemClickListener;
        // Bit 0x100 lies outside 0xc5f and is matched only by the 0x900 check, so a new listener
        // updates just the toolbar and no LiveData is re-read.
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setTagHeaderViewModel(@Nullable TagHeaderViewModel tagHeaderViewModel) {
        this.mTagHeaderViewModel = tagHeaderViewModel;
        synchronized(this) {
            // Bit 0x400 is in every LiveData mask, so a new model re-reads all six LiveData and
            // re-registers each slot, dropping the observers on the previous model's LiveData; for
            // example 0x400 & 0xc08 is non-zero, so the subtitle is refreshed.
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Toolbar.OnMenuItemClickListener menuItemClickListener = this.mMenuItemClickListener;
        com.ixrito.app.ui.feature.tag.TagHeaderViewModel tagHeaderViewModel = this.mTagHeaderViewModel;
        androidx.lifecycle.LiveData<Boolean> expanded = null;
        androidx.lifecycle.LiveData<java.util.Map<FilterRC, Boolean>> filters = null;
        androidx.lifecycle.MutableLiveData<AppBarStateListener.AppBarState> appBarState = null;
        androidx.lifecycle.LiveData<String> subtitle = null;
        androidx.lifecycle.LiveData<String> title = null;
        java.util.Map<FilterRC, Boolean> filtersGetValue = null;
        androidx.lifecycle.LiveData<String> transitionName = null;
        String subtitleGetValue = null;
        Boolean expandedGetValue = null;
        AppBarStateListener.AppBarState appBarStateGetValue = null;
        String titleGetValue = null;
        java.lang.String transitionNameGetValue = null;

        // 0xc5f is the union of the six LiveData masks below; when only 0x100 is set this whole
        // read block is skipped.
        if ((dirtyFlags & 0xc5fL) != 0) {


            if ((dirtyFlags & 0xc01L) != 0) {

                    // read tagHeaderViewModel.hasFilters
                    expanded = tagHeaderViewModel != null ? tagHeaderViewModel.getHasFilters() : null;
                    // Registering null when no model is bound clears slot 0, so no stale LiveData
                    // keeps triggering rebinds.
                    updateLiveDataRegistration(0, expanded);


                // getValue can still be null before the LiveData is first set, so setGoneUnless
                // may receive null.
                if (expanded != null) {
                    // read tagHeaderViewModel.hasFilters.getValue()
                    expandedGetValue = expanded.getValue();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    // read tagHeaderViewModel.filters
                    filters = tagHeaderViewModel != null ? tagHeaderViewModel.getFilters() : null;
                    updateLiveDataRegistration(1, filters);


                if (filters != null) {
                    // read tagHeaderViewModel.filters.getValue()
                    filtersGetValue = filters.getValue();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    // read tagHeaderViewModel.expandState
                    appBarState = tagHeaderViewModel != null ? tagHeaderViewModel.getExpandState() : null;
                    // This is the same expandState that appBarStateListener writes, so a state
                    // reported by the view returns through onAppBarStateChanged and
                    // setAppBarState.
                    updateLiveDataRegistration(2, appBarState);


                if (appBarState != null) {
                    // read tagHeaderViewModel.expandState.getValue()
                    appBarStateGetValue = appBarState.getValue();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    // read tagHeaderViewModel.collapsedPostsText
                    subtitle = tagHeaderViewModel != null ? tagHeaderViewModel.getCollapsedPostsText() : null;
                    updateLiveDataRegistration(3, subtitle);


                if (subtitle != null) {
                    // read tagHeaderViewModel.collapsedPostsText.getValue()
                    subtitleGetValue = subtitle.getValue();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    // read tagHeaderViewModel.collapsedTitle
                    title = tagHeaderViewModel != null ? tagHeaderViewModel.getCollapsedTitle() : null;
                    updateLiveDataRegistration(4, title);


                if (title != null) {
                    // read tagHeaderViewModel.collapsedTitle.getValue()
                    titleGetValue = title.getValue();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    // read tagHeaderViewModel.tagNameLive
                    transitionName = tagHeaderViewModel != null ? tagHeaderViewModel.getTagNameLive() : null;
                    updateLiveDataRegistration(6, transitionName);


                if (transitionName != null) {
                    // read tagHeaderViewModel.tagNameLive.getValue()
                    transitionNameGetValue = transitionName.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            // Runs under 0xc04, so both a model swap and each expandState change push the state
            // into appBarLayout.
            com.ixrito.app.ui.binding.AppBarLayoutBinding.setAppBarState(this.appBarLayout, appBarStateGetValue);
        }
        if ((dirtyFlags & 0x800L) != 0) {

            // Listener and inset setup run only when 0x800 is set, after invalidateAll or at the
            // first bind, not on ordinary model changes.
            com.ixrito.app.ui.binding.AppBarLayoutBinding.setAppBarStateAttrChanged(this.appBarLayout, appBarStateListener);
            insets.ConstraintLayoutBindingAdapter.applyInsets(this.appBarLayout, false, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
            insets.ConstraintLayoutBindingAdapter.applyInsets(this.appBarCoordinator, false, false, false, false, false, false, false, false, false, false, false, true, false, false, false, false);
            app.binding.ViewBindingAdapters.setNavigateUpEnabled(this.toolbar, true);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            // transition names need API 21

            if(androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
                this.appBarCoordinator.setTransitionName(transitionNameGetValue);
            }
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            app.binding.ViewBindingAdaptersKt.setGoneUnless(this.tagScroll, expandedGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // The view model itself, possibly null, is passed along with the current filter map.
            app.binding.FilterChipBindings.syncFilterChips(this.chipGroup, filtersGetValue, tagHeaderViewModel);
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            // Pushed only on a model swap (0x400) or a full rebind (0x800); LiveData bits alone
            // never re-push it.
            this.innerBinding.setViewModel(tagHeaderViewModel);
        }
        if ((dirtyFlags & 0x900L) != 0) {

            // 0x900 matches the listener bit 0x100 or a full rebind.
            app.binding.ViewBindingAdapters.setMenuItemClickListener(this.toolbar, menuItemClickListener);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            this.toolbar.setSubtitle(subtitleGetValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            this.toolbar.setTitle(titleGetValue);
        }
        // Executes the header's pending bindings right away, after its model was set above, so
        // both layouts update in the same pass.
        ViewDataBinding.executeBindingsOn(this.innerBinding);
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): expanded
        flag 1 (0x2L): filters
        flag 2 (0x4L): appBarState
        flag 3 (0x8L): subtitle
        flag 4 (0x10L): title
        flag 5 (0x20L): tagHeader
        flag 6 (0x40L): transitionName
        flag 8 (0x100L): menuItemClickListener
        flag 10 (0x400L): tagHeaderViewModel
        flag 11 (0x800L): invalidate all
    flag mapping end*/
}
