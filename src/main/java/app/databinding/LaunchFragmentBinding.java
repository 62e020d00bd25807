/*
 * Binds the fragment_launch layout and exposes its one view as rootView; there are no bound
 * variables. The three-argument inflate supplies the default component to the four-argument
 * overload, which inflates the layout and casts the result.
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

public abstract class LaunchFragmentBinding extends ViewDataBinding {
    @NonNull
    public final View rootView;

    /**
     * The count of observed fields comes from the caller, since this class declares no variables
     * of its own.
     */
    public LaunchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
    }

    @NonNull
    public static LaunchFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type, Object.
     * Use the other inflate method if you don't need to pass custom component.
     */
    @Deprecated
    @NonNull
    public static LaunchFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast requires fragment_launch to produce this binding type, otherwise
        // ClassCastException is thrown.
        return (LaunchFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_launch, root, attachToRoot, component);
    }

}
