/*
 * Binds a tag header (title, description, post count and follow button) to six LiveData values of
 * a TagHeaderViewModel. Each LiveData owns one observed slot and one dirty bit from 0x1 to 0x20;
 * the view model owns 0x40 and a full rebind owns 0x80. LiveData callbacks arrive in
 * onFieldChange, which sets the matching bit and requests a rebind. executeBindings reads only the
 * slots whose own bit or one of the two top bits is set, then writes only the views tied to those
 * slots. The follow button's listener is attached once and looks up the current view model when
 * clicked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixrito.app.BR;
import com.ixrito.app.R;
import com.ixrito.app.ui.feature.tag.TagHeaderViewModel;

public class TagHeaderBindingImpl extends TagHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public TagHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root container, 1 the barrier, 2 to 4 the three texts and 5 the
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TagHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here 6 counts observed LiveData slots, not views.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.Barrier) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            );
        this.barrier.setTag(null);
        this.button.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x80 is set, and 0x80 lies in every mask in executeBindings, so the next
                // pass reads all six LiveData and attaches the click listener.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.ixrito.app.ui.feature.tag.TagHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ixrito.app.ui.feature.tag.TagHeaderViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 lies in every mask except the click-listener one, so a new view model causes
            // all six LiveData to be re-read and re-registered without reattaching the listener.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // slots 0..5: tagTitle, tagDescription, showDescription, postsAmountText, followButtonText, followable
        if (localFieldId >= 0 && localFieldId <= 5 && fieldId == BR._all) {
            synchronized(this) {
                // For example, a change in slot 3 (postsAmountText) sets 1 << 3 = 0x8, so only
                // footerText is rewritten.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are swapped out under the lock; bits set during this pass wait for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixrito.app.ui.feature.tag.TagHeaderViewModel viewModel = this.viewModel;
        // Both arrays are indexed by slot. A slot not read this pass stays null, but its view
        // block is skipped by the same mask test.
        androidx.lifecycle.LiveData<?>[] live = new androidx.lifecycle.LiveData<?>[6];
        Object[] value = new Object[6];
        for (int i = 0; i < 6; i++) {
            // Slot i is read when its own bit, 0x40 or 0x80 is set, which is exactly the test that
            // guards that slot's view below.
            if ((dirtyFlags & ((1L << i) | 0xc0L)) == 0) continue;
            // With no view model live[i] stays null; registering null drops any observer left on
            // the previous model's LiveData, and the views receive null values.
            if (viewModel != null) {
                switch (i) {
                    // read viewModel.tagTitle
                    case 0: live[i] = viewModel.getTagTitle(); break;
                    // read viewModel.tagDescription
                    case 1: live[i] = viewModel.getTagDescription(); break;
                    // read viewModel.showDescription
                    case 2: live[i] = viewModel.getShowDescription(); break;
                    // read viewModel.postsAmountText
                    case 3: live[i] = viewModel.getPostsAmountText(); break;
                    // read viewModel.followButtonText
                    case 4: live[i] = viewModel.getFollowButtonText(); break;
                    // read viewModel.followable
                    default: live[i] = viewModel.getFollowable(); break;
                }
            }
            updateLiveDataRegistration(i, live[i]);
            // value[i] is the LiveData's current value and may be null before that LiveData has
            // been set.
            if (live[i] != null) value[i] = live[i].getValue();
        }
        // batch finished
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, (String) value[0]);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, (String) value[1]);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            app.binding.ViewBindingAdaptersKt.setGoneUnless(this.subtitleText, (Boolean) value[2]);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, (String) value[3]);
        }
        // followButtonText holds an Integer that goes to the resource-id overload of setText; a
        // null value leaves the previous label in place.
        if ((dirtyFlags & 0xd0L) != 0 && value[4] != null) {
            this.button.setText((Integer) value[4]);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            app.binding.ViewBindingAdaptersKt.setGoneUnless(this.button, (Boolean) value[5]);
        }
        // Only a full rebind attaches the listener. Because it reads
        // TagHeaderBindingImpl.this.viewModel at click time, a later setViewModel needs no new
        // listener.
        if ((dirtyFlags & 0x80L) != 0) {
            // the header's follow button subscribes to the tag (and its notifications), as the toolbar's does
            this.button.setOnClickListener(v -> {
                com.ixrito.app.ui.feature.tag.TagHeaderViewModel model = TagHeaderBindingImpl.this.viewModel;
                if (model != null) {
                    // The notification toggle runs before the tag toggle; a click while no view
                    // model is set does nothing.
                    model.toggleNotification();
                    model.toggleCurrentTag();
                }
            });
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tagTitle
        flag 1 (0x2L): viewModel.tagDescription
        flag 2 (0x4L): viewModel.showDescription
        flag 3 (0x8L): viewModel.postsAmountText
        flag 4 (0x10L): viewModel.followButtonText
        flag 5 (0x20L): viewModel.followable
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
    //end
}
