/*
 * Concrete binding for the public user screen that wires a follow button, a collapsing toolbar,
 * two coordinator layouts and an included header binding into the views found by mapBindings. Each
 * setter stores its value, sets a bit in dirtyFlags and requests a rebind. executeBindings later
 * takes and clears the flags under the object's lock, applies only the work those bits ask for,
 * and then always lets the header run its own bindings. A ClickListener with this object as its
 * callback goes on the follow button, and _internalCallbackOnClick navigates up with the current
 * NavController.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;

import insets.ConstraintLayoutBindingAdapter;
import callback.ClickListener;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.ixrito.app.R;
import com.ixrito.app.ui.binding.AppBarLayoutBinding;
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel;
import com.ixrito.app.ui.feature.publicuser.PublicUserViewModel;

public class PublicUserActivityBinding extends PublicUserBinding implements ClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray sparseViewIds;

    public long dirtyFlags = -1L;

    @Nullable
    public final View.OnClickListener clickListener;

    static {
        // There are seven binding slots. The include entry says the view in slot 1 contains the
        // fragment_public_user_header layout, whose binding goes into slot 4. The two id lookups
        // put the app bar and the placeholder content view in slots 5 and 6.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(1,
                new String[] {"fragment_public_user_header"},
                new int[] {4},
                new int[] {R.layout.fragment_public_user_header});
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.appbarlayout, 5);
        sparseViewIds.put(R.id.placeholder_content_public, 6);
    }

    public PublicUserActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, sparseViewIds));
    }

    /**
     * Each slot is cast to the type the parent constructor expects. The local field count of 1
     * reserves the single observed field that onFieldChange handles as the header binding.
     */
    public PublicUserActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppBarLayoutBinding) bindings[5]
            , (MaterialButton) bindings[2]
            , (CollapsingToolbarLayout) bindings[1]
            , (CoordinatorLayout) bindings[0]
            , (PublicUserBinding2) bindings[4]
            , (FrameLayout) bindings[6]
            , (CoordinatorLayout) bindings[3]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        // setContainedBinding makes the header a child binding, which requires contentLayout to
        // have been assigned by the super call above.
        this.followButton.setTag(null);
        this.collapsingToolbar.setTag(null);
        this.coordinatorLayout.setTag(null);
        setContainedBinding(contentLayout);
        this.coordinatorLayout2.setTag(null);
        setRootTag(root);
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. On its own, 0x10 covers everything, because
                // executeBindings tests 0x10 for the one-time setup and 0x14 for passing the view
                // model.
                dirtyFlags = 0x10L;
        }
        contentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (contentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setNavController((NavController) variable);
        }
        else if (31 == variableId) {
            setPublicUserViewModel((PublicUserViewModel) variable);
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
                return onHeaderChanged((PublicUserBinding2) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 sets bit 0x1, and returning true makes ViewDataBinding schedule a rebind. No
     * branch in executeBindings tests 0x1, so the visible work is done by
     * executeBindingsOn(contentLayout).
     */
    public final boolean onHeaderChanged(PublicUserBinding2 Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setHomeViewModel(@Nullable HomeActivityViewModel homeViewModel) {
        this.homeViewModel = homeViewModel;
    }
    @Override
    public void setNavController(@Nullable NavController navController) {
        // Bit 0x2 is never tested in executeBindings. The controller is read at click time
        // instead.
        this.navController = navController;
        synchronized(this) {
                dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setPublicUserViewModel(@Nullable PublicUserViewModel publicUserViewModel) {
        this.publicUserViewModel = publicUserViewModel;
        synchronized(this) {
                dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.ixrito.app.ui.feature.publicuser.PublicUserViewModel viewModel = this.publicUserViewModel;
        // 0x14 covers full invalidation (0x10) and a view-model change (0x4). For example, after
        // only setPublicUserViewModel the flags are 0x4, so the view model is pushed into the
        // header while the listener and insets are skipped.
        if ((dirtyFlags & 0x14L) != 0) {

            if ((dirtyFlags & 0x10L) != 0) {
                    this.followButton.setOnClickListener(clickListener);
                    // The two applyInsets calls differ only in which flag is true: the tenth for
                    // the follow button and the twelfth for coordinatorLayout2. They run only on
                    // full invalidation.
                    ConstraintLayoutBindingAdapter.applyInsets(this.followButton, false, false, false, false, false, false, false, false, false, true, false, false, false, false, false, false);
                    ConstraintLayoutBindingAdapter.applyInsets(this.coordinatorLayout2, false, false, false, false, false, false, false, false, false, false, false, true, false, false, false, false);
            }
            if ((dirtyFlags & 0x14L) != 0) {

                    this.contentLayout.setViewModel(viewModel);
            }
        }
        executeBindingsOn(contentLayout);
    }

    /**
     * sourceId and the clicked view are ignored. The field is copied to a local once, so the null
     * check and navigateUp see the same controller, and when no controller is set the click does
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        NavController navController1 = this.navController;
        boolean navController1JavaLangObjectNull = false;



        navController1JavaLangObjectNull = (navController1) != (null);
        if (navController1JavaLangObjectNull) {



            navController1.navigateUp();
        }
    }
}
