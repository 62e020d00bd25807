/*
 * Base binding for the bottom_sheet_tag_rb layout, carrying three nullable bound variables: label
 * text, tag id and checked state. Subclasses implement the setters, and the getters return the
 * fields those setters fill; TagRadioButtonBinding stores into mChecked, mText and mTagId. The
 * short inflate passes the default component to the long one, which inflates and casts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrito.app.R;

public abstract class BottomSheetTagRadioBinding extends ViewDataBinding {
    public String mText;

    public Integer mTagId;

    public Boolean mChecked;

    /**
     * Takes no view arguments; the single radio button view is held by the subclass.
     */
    public BottomSheetTagRadioBinding(Object _bindingComponent, View _root, int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static BottomSheetTagRadioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type, Object.
     * Use the other inflate method if you don't need to pass custom component.
     */
    @Deprecated
    @NonNull
    public static BottomSheetTagRadioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast requires bottom_sheet_tag_rb to produce this type or a subclass, otherwise
        // ClassCastException is thrown.
        return (BottomSheetTagRadioBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_tag_rb, root, attachToRoot, component);
    }

    public abstract void setChecked(@Nullable Boolean checked);

    @Nullable
    public Boolean getChecked() {
        return mChecked;
    }

    public abstract void setText(@Nullable String text);

    @Nullable
    public String getText() {
        return mText;
    }

    public abstract void setTagId(@Nullable Integer tagId);

    @Nullable
    public Integer getTagId() {
        return mTagId;
    }
}
