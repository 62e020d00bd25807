/*
 * Abstract binding for a tag filter layout. It holds five views that a subclass constructor passes
 * in, plus a MutableLiveData filter text that is attached only through the subclass's
 * setFilterText.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

abstract public class TagFilterBinding extends ViewDataBinding {
    /**
     * Not final, unlike the views; nothing in this class assigns it, because setFilterText is
     * abstract.
     */
    public MutableLiveData<String> mFilterText;
    @NonNull
    public final MaterialAutoCompleteTextView tagInput;
    @NonNull
    public final TextInputLayout tagInputLayout;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final RecyclerView tagList;
    @NonNull
    public final FlexboxLayout tagsContainer;

    public TagFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialAutoCompleteTextView tagInput
        , TextInputLayout tagInputLayout
        , MaterialTextView titleText
        , RecyclerView tagList
        , FlexboxLayout tagsContainer
    ) {
        // _localFieldCount goes straight to ViewDataBinding, which sizes its observed-field slots
        // from it; the views are stored only after that call.
        super(_bindingComponent, _root, _localFieldCount);
        this.tagInput = tagInput;
        this.tagInputLayout = tagInputLayout;
        this.titleText = titleText;
        this.tagList = tagList;
        this.tagsContainer = tagsContainer;
    }
    public abstract void setFilterText(@Nullable MutableLiveData<String> filterText);

}
