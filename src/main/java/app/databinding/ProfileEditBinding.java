/*
 * Abstract binding base that keeps final references to a layout's save, cancel and delete buttons,
 * their container, a name input, an avatar, a header and a list, plus one DetailViewHolder
 * variable. The setter is abstract, so a concrete subclass stores the variable and does the
 * binding work. getViewModel only returns what that subclass stored.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrito.common.widget.Button;
import com.ixrito.common.widget.CircularImageView;

import app.ui.detail.DetailViewHolder;

public abstract class ProfileEditBinding extends  ViewDataBinding {
    // views
    @NonNull
    public final Button saveButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final MaterialButton deleteButton;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final TextInputLayout nameInput;
    @NonNull
    public final CircularImageView avatar;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RecyclerView listView;
    /**
     * Null until the subclass's setViewModel writes it.
     */
    public DetailViewHolder viewModel;

    public ProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button saveButton
        , Button cancelButton
        , MaterialButton deleteButton
        , LinearLayout actionsLayout
        , TextInputLayout nameInput
        , CircularImageView avatar
        , RelativeLayout headerLayout
        , RecyclerView listView
    ) {
        // Only stores the views passed in, so each one is whatever the caller found in the
        // inflated layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.actionsLayout = actionsLayout;
        this.nameInput = nameInput;
        this.avatar = avatar;
        this.headerLayout = headerLayout;
        this.listView = listView;
    }

    // variables
    public abstract void setViewModel(@Nullable DetailViewHolder ViewModel);

    @Nullable
    public DetailViewHolder getViewModel() {
        return viewModel;
    }

}
