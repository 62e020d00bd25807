/*
 * Abstract binding base for the fragment_rules layout. It keeps final references to its two
 * buttons, a linear layout, the root constraint layout, a guideline, a list, a checkbox and a
 * title, plus a RulesViewModel field. A concrete subclass implements setViewModel to store the
 * model and drive the views. getViewModel only returns that field, and the static inflate methods
 * build the views and binding through the library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.ixrito.app.R;
import com.ixrito.app.ui.feature.rules.RulesViewModel;

public abstract class RulesFragmentBinding extends  ViewDataBinding {
    // views
    @NonNull
    public final MaterialButton cancelButton;
    @NonNull
    public final MaterialButton saveButton;
    @NonNull
    public final LinearLayout rulesLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final RecyclerView rulesList;
    @NonNull
    public final MaterialCheckBox enabledCheckBox;
    @NonNull
    public final MaterialTextView titleText;
    /**
     * Starts null and changes only when the subclass's setViewModel writes it.
     */
    public RulesViewModel viewModel;

    public RulesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton cancelButton
        , MaterialButton saveButton
        , LinearLayout rulesLayout
        , ConstraintLayout rootLayout
        , Guideline guideline
        , RecyclerView rulesList
        , MaterialCheckBox enabledCheckBox
        , MaterialTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.rulesLayout = rulesLayout;
        this.rootLayout = rootLayout;
        this.guideline = guideline;
        this.rulesList = rulesList;
        this.enabledCheckBox = enabledCheckBox;
        this.titleText = titleText;
    }

    // variables
    public abstract void setViewModel(@Nullable RulesViewModel ViewModel);

    @Nullable
    public RulesViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static RulesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the library's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RulesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the library's binding for fragment_rules extends this class.
        return (RulesFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rules, root, attachToRoot, bindingComponent);
    }
}
