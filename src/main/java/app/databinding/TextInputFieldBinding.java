/*
 * Abstract data-binding base for a text input made of a TextInputEditText inside a
 * TextInputLayout. It has two bound variables, a MutableLiveData<String> and a plain String, each
 * stored in a public field that its getter returns.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputFieldBinding extends ViewDataBinding {

    @NonNull
    public final TextInputEditText inputText;
    @NonNull
    public final TextInputLayout inputLayout;

    public MutableLiveData<String> mTextLiveData;
    public String mTextValue;

    public TextInputFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextInputEditText inputText, TextInputLayout inputLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputText = inputText;
        this.inputLayout = inputLayout;
    }

    /**
     * Because this is abstract, a subclass decides whether the LiveData is observed and how its
     * value reaches inputText. getTextLiveData returns null until mTextLiveData is assigned.
     */
    public abstract void setTextLiveData(@Nullable MutableLiveData<String> textLiveData);

    @Nullable
    public MutableLiveData<String> getTextLiveData() {
        return mTextLiveData;
    }

    public abstract void setTextValue(@Nullable String textValue);

    @Nullable
    public String getTextValue() {
        return mTextValue;
    }

}
