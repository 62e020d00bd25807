/*
 * Abstract base for generated bindings whose layout has a MaterialTextView title and a
 * RecyclerView; subclasses supply both views and the LiveData slot count.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

/**
 * A basic Binding class that just contains a title Text and a RecyclerView
 */
public abstract class TextRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView titleView;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The slot count goes to ViewDataBinding, and the two views are stored as given.
     */
    public TextRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialTextView titleView, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }
}
