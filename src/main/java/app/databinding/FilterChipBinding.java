/*
 * Declares the bindable values of the filter_chip layout and holds no view references. It carries
 * text, selected state and enabled state as LiveData, plus a FilterChipItem and an Integer id. A
 * concrete subclass implements every setter. Each getter returns whatever that setter left in its
 * m-prefixed field, or null before then.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.ixrito.app.R;

public abstract class FilterChipBinding extends ViewDataBinding {
    public LiveData<String> mTextLiveData;
    public LiveData<Boolean> mSelectedState;
    public app.base.FilterChipItem mItem;
    /**
     * Boxed Integer, so the id can be null until setChipId assigns it.
     */
    public Integer mChipId;
    public LiveData<Boolean> mEnabledState;

    public FilterChipBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTextLiveData(@Nullable LiveData<String> textLiveData);

    @Nullable
    public LiveData<String> getTextLiveData() {
        return mTextLiveData;
    }

    public abstract void setSelectedState(@Nullable LiveData<Boolean> selectedState);

    @Nullable
    public LiveData<Boolean> getSelectedState() {
        return mSelectedState;
    }

    public abstract void setItem(@Nullable app.base.FilterChipItem item);

    @Nullable
    public app.base.FilterChipItem getItem() {
        return mItem;
    }

    public abstract void setChipId(@Nullable Integer chipId);

    @Nullable
    public Integer getChipId() {
        return mChipId;
    }

    public abstract void setEnabledState(@Nullable LiveData<Boolean> enabledState);

    @Nullable
    public LiveData<Boolean> getEnabledState() {
        return mEnabledState;
    }

    /**
     * Inflates with no parent and no attachment. The caller must add the returned binding's
     * getRoot() view to a container itself.
     */
    @NonNull
    public static FilterChipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FilterChipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The parent is fixed to null and the attach flag to false. That is why neither overload
        // accepts a ViewGroup.
        return ViewDataBinding.inflateInternal(inflater, R.layout.filter_chip, null, false, component);
    }
}
