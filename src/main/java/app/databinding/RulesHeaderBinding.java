/*
 * Binding base for a rules list header: it stores the root ConstraintLayout and the title and
 * description text views, and carries one bindable RulesHeaderItem. The item is set through an
 * abstract setter and read back from mItem. New instances come from inflate over the rules_header
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrito.app.R;
import com.ixrito.app.core.rc.model.RulesHeaderItem;

public abstract class RulesHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView descriptionText;

    public RulesHeaderItem mItem;

    public RulesHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, AppCompatTextView titleText,
            AppCompatTextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    /**
     * Abstract; getItem returns mItem, which is null until a value is stored there, so callers
     * reading it before binding should expect null.
     */
    public abstract void setItem(@Nullable RulesHeaderItem item);

    @Nullable
    public RulesHeaderItem getItem() {
        return mItem;
    }

    @NonNull
    public static RulesHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RulesHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot go straight to inflation, so passing a parent with false gives
        // parent-based layout params without attaching.
        return ViewDataBinding.inflateInternal(inflater, R.layout.rules_header, root, attachToRoot, component);
    }
}
