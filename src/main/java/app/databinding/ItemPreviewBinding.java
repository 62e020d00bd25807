/*
 * Binds a preview item whose button and preview image follow one DetailViewHolder model. The
 * model's isCurrentItem LiveData, watched in slot 0, decides GIF playback on the image, and a
 * button click calls clearMentionDraft on whatever model is bound at that moment. Setters and the
 * observer mark dirtyFlags bits, and executeBindings applies them in one pass.
 */
package app.databinding;

import callback.ClickListener;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.detail.DetailViewHolder;

public class ItemPreviewBinding extends PreviewButtonBinding implements ClickListener.ClickCallback {

    /**
     * No included layouts and no id-only views, so mapBindings needs no extra tables.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray sparseViewIds = null;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    public final android.view.View.OnClickListener buttonClickListener;

    public ItemPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings yields 3 entries: the root ConstraintLayout at 0, the preview image at 1 and
        // the button at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, sparseViewIds));
    }
    public ItemPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, used for isCurrentItem.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.ixrito.common.widget.PreviewImageView) bindings[1]
            );
        this.button.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.previewImage.setTag(null);
        setRootTag(root);
        // listeners
        buttonClickListener = new ClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x4, which satisfies both masks in
        // executeBindings.
        invalidateAll();
    }
public final boolean onLoadingChanged(androidx.lifecycle.LiveData<Boolean> Loading, int fieldId) {
        // Only fieldId 0, the LiveData value-change report, sets bit 0x1 and returns true to get a
        // rebind.
        if (fieldId == 0) {
            synchronized(ItemPreviewBinding.this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 49 matches the id setPreviewModel notifies; other ids return false.
        if (49 == variableId) {
            setPreviewModel((DetailViewHolder) variable);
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
                return onLoadingChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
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
    public void setPreviewModel(@Nullable DetailViewHolder previewModel) {
        this.mPreviewModel = previewModel;
        synchronized(this) {
            // 0x2 falls inside mask 0x7, so a new model re-reads isCurrentItem and re-registers
            // slot 0 against it.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DetailViewHolder previewModel = this.mPreviewModel;
        androidx.lifecycle.LiveData<Boolean> loading = null;
        java.lang.Boolean loadingGetValue = null;


        // 0x7 covers the loading bit, the model bit and invalidate-all; with a null model slot 0
        // is cleared and loadingGetValue stays null.
        if ((dirtyFlags & 0x7L) != 0) {


                // read previewModel.isCurrentItem
                loading = previewModel != null ? previewModel.isCurrentItem() : null;
                updateLiveDataRegistration(0, loading);


            if (loading != null) {
                // read previewModel.isCurrentItem.getValue()
                loadingGetValue = loading.getValue();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener never changes, so it is attached only on a full rebind; it reads the
            // model when clicked instead.
            this.button.setOnClickListener(buttonClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // toggleGifPlayback may receive null when no model is bound or the LiveData holds no
            // value yet.
            app.binding.PreviewBindingsKt.toggleGifPlayback(this.previewImage, loadingGetValue);
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): previewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
                // sourceId is ignored because only one ClickListener exists, with id 1; the model
                // is read at click time, so a click with no model bound does nothing.
                DetailViewHolder previewModel = mPreviewModel;
                boolean hasPreviewModel = false;



                hasPreviewModel = (previewModel) != (null);
                if (hasPreviewModel) {




                    previewModel.clearMentionDraft();
                }
    }
}
