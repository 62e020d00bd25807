/*
 * Declares an abstract data-binding class that holds the views of a form with a title input, a
 * description input, their two text input layouts and an enabled switch, plus a TagTitleEditor
 * view model. The constructor passes the binding component, root view and local field count to
 * ViewDataBinding and stores each view reference. Setting the view model is left to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import app.admin.tagedit.TagTitleEditor;

public abstract class FormInputBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText titleInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText descriptionInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout titleLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout descriptionLayout;
    @NonNull
    public final com.google.android.material.switchmaterial.SwitchMaterial enabledSwitch;
    /**
     * Holds the model returned by getViewModel; it is public and not final, so any code can
     * replace it.
     */
    public TagTitleEditor viewModel;

    public FormInputBinding(Object BindingComponent, View root, int localFieldCount
        , com.google.android.material.textfield.TextInputEditText titleInput
        , com.google.android.material.textfield.TextInputEditText descriptionInput
        , com.google.android.material.textfield.TextInputLayout titleLayout
        , com.google.android.material.textfield.TextInputLayout descriptionLayout
        , com.google.android.material.switchmaterial.SwitchMaterial enabledSwitch
    ) {
        super(BindingComponent, root, localFieldCount);
        this.titleInput = titleInput;
        this.descriptionInput = descriptionInput;
        this.titleLayout = titleLayout;
        this.descriptionLayout = descriptionLayout;
        this.enabledSwitch = enabledSwitch;
    }
    /**
     * Each subclass stores the model here and decides whether the change schedules a rebind; a
     * null model is accepted.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable TagTitleEditor ViewModel);

    @androidx.annotation.Nullable
    public TagTitleEditor getViewModel() {
        return viewModel;
    }
}
