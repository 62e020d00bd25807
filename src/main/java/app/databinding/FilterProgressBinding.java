/*
 * Binds a FilterViewModel to a progress screen made of a title text, a subtitle text, a content
 * group and a circular progress indicator, each driven by a LiveData the model exposes. All
 * pending work is tracked in the mDirtyFlags bit set. A LiveData change, a new model or a full
 * invalidation sets a bit and requests a rebind. executeBindings then takes and clears the bits
 * and refreshes only the views they affect. The five LiveData are observed through slots 0 to 4,
 * and these are re-registered whenever the model changes so the binding follows the current
 * model's data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.ViewBindingAdaptersKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ixrito.app.ui.feature.filter.FilterViewModel;

public class FilterProgressBinding extends FilterBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit meanings: 0x1 title visibility, 0x2 title, 0x4 progress visibility, 0x8 content
     * visibility, 0x10 subtitle, 0x20 model, 0x40 full invalidation. The -1 start value is
     * replaced when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final Group contentGroup;
    @NonNull
    public final CircularProgressIndicator progressIndicator;

    public FilterProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's views into a five-element array indexed the way the
        // second constructor expects. sIncludes and sViewsWithIds are null, so no included layouts
        // or extra id lookups are involved.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FilterProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 reserves the LiveData observer slots 0 to 4 used in executeBindings. Array entries
        // 0, 3 and 2 go to the superclass's view fields.
        super(bindingComponent, root, 5
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        // Clearing the tags removes the data binding markers from the views once they have been
        // mapped.
        this.filterLayout.setTag(null);
        this.titleText.setTag(null);
        this.contentGroup = (Group) bindings[1];
        this.contentGroup.setTag(null);
        this.progressIndicator = (CircularProgressIndicator) bindings[4];
        this.progressIndicator.setTag(null);
        this.subtitleText.setTag(null);
        // Links this binding to the root view. invalidateAll then sets bit 0x40 so the first
        // executeBindings fills every view.
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (50 == variableId) {
            setFilterModel((FilterViewModel) variable);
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
                return onChangeEnabled((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeSelected((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeSubtitle((LiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setFilterModel(@Nullable FilterViewModel filterModel) {
        this.mFilterModel = filterModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    /**
     * Only a change reported with field id 0 sets a bit and returns true, and a true result is
     * what triggers a rebind. The bit here is 0x8, which mask 0x68 tests for content visibility.
     */
    public final boolean onChangeLoading(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
        }
        /**
         * Sets 0x2, the bit for slot 1's title text.
         */
        public final boolean onChangeTitle(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
        }
        /**
         * Sets 0x10, the bit for slot 4's subtitle text.
         */
        public final boolean onChangeSubtitle(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
        }
        /**
         * Sets 0x1, the bit for slot 0's title-visibility data.
         */
        public final boolean onChangeEnabled(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
        }
        /**
         * Sets 0x4, the bit for slot 2's progress-visibility data.
         */
        public final boolean onChangeSelected(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
        }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock. A change that arrives during this pass sets
        // fresh bits and is handled by a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterViewModel model = this.mFilterModel;
        java.lang.String titleValue = null;
        java.lang.Boolean progressVisible = null;
        boolean contentVisible = false;
        java.lang.Boolean titleVisible = null;
        java.lang.String subtitleValue = null;
        // 0x7f covers all seven bits. Each inner mask pairs one LiveData bit with 0x20 and 0x40. A
        // new model or full invalidation therefore re-fetches everything, while a single LiveData
        // change re-reads only its own value.
        if ((dirtyFlags & 0x7fL) != 0) {

                if ((dirtyFlags & 0x61L) != 0) {
                    // With a null model the getter is skipped and the slot is registered with
                    // null. That drops any earlier observer, and the value stays null.
                    LiveData<Boolean> titleVisibleData = model != null ? model.getTitleVisible() : null;
                    updateLiveDataRegistration(0, titleVisibleData);
                    if (titleVisibleData != null) {
                        titleVisible = titleVisibleData.getValue();
                    }
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    LiveData<String> titleData = model != null ? model.getTitle() : null;
                    updateLiveDataRegistration(1, titleData);
                    if (titleData != null) {
                        titleValue = titleData.getValue();
                    }
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    LiveData<Boolean> progressVisibleData = model != null ? model.getProgressVisible() : null;
                    updateLiveDataRegistration(2, progressVisibleData);
                    if (progressVisibleData != null) {
                        progressVisible = progressVisibleData.getValue();
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    LiveData<Boolean> contentVisibleData = model != null ? model.getContentVisible() : null;
                    updateLiveDataRegistration(3, contentVisibleData);
                    // safeUnbox turns a missing model, a missing LiveData or a null value into
                    // false, so contentVisible is always a primitive. titleVisible and
                    // progressVisible, by contrast, may reach setGoneUnless as null.
                    contentVisible = ViewDataBinding.safeUnbox(contentVisibleData != null ? contentVisibleData.getValue() : null);
                }
                if ((dirtyFlags & 0x70L) != 0) {
                    LiveData<String> subtitleData = model != null ? model.getSubtitle() : null;
                    updateLiveDataRegistration(4, subtitleData);
                    if (subtitleData != null) {
                        subtitleValue = subtitleData.getValue();
                    }
                }
        }
        // Example: if only the subtitle LiveData emits, the flags are 0x10. 0x10 & 0x70 is
        // nonzero, so the subtitle is re-read and set. 0x10 masked with 0x61, 0x62, 0x64 and 0x68
        // is zero each time, so the other views stay untouched.
        if ((dirtyFlags & 0x61L) != 0) {
            ViewBindingAdaptersKt.setGoneUnless(this.titleText, titleVisible);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            ViewBindingAdaptersKt.setGoneUnless(this.contentGroup, contentVisible);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            ViewBindingAdaptersKt.setGoneUnless(this.progressIndicator, progressVisible);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitleValue);
        }
    }

}
