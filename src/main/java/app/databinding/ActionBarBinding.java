/*
 * Abstract data-binding base for an action bar layout that has a title, a subtitle and two
 * buttons. It keeps each bindable value in a public field, and the getters return that field
 * unchanged. The setters are abstract, so a subclass decides how values reach the views. Title and
 * subtitle can each be a plain String or a LiveData<String>, while visibility and the LoadingState
 * exist only as LiveData.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import loading.LoadingState;

public abstract class ActionBarBinding extends ViewDataBinding {

    /**
     * Plain values and LiveData sources sit side by side here. Each getter reads exactly one of
     * these fields, so a getter returns null until its field has been written.
     */
    public String mTitle;
    public LiveData<String> mTitleData;
    public LiveData<String> mSubtitleData;
    public LiveData<Boolean> mVisibilityData;
    public LiveData<LoadingState> mItemData;
    public String mSubtitle;
    public Boolean mPrimary;
    public Boolean mSecondary;
    public View.OnClickListener mPrimaryClickListener;
    public View.OnClickListener mSecondaryClickListener;
    @NonNull
    public final MaterialTextView titleView;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final MaterialTextView subtitleView;

    /**
     * count goes straight to ViewDataBinding and sets how many observed fields it tracks. The four
     * views are stored as non-null finals, so each must be present in the inflated layout.
     */
    public ActionBarBinding(Object bindingComponent, View root, int count, MaterialTextView titleView, MaterialButton primaryButton, MaterialButton secondaryButton,
            MaterialTextView subtitleView) {
        super(bindingComponent, root, count);
        this.titleView = titleView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.subtitleView = subtitleView;
    }

    public abstract void setTitle(@Nullable String text);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setSubtitle(@Nullable String subtitle);

    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }

    /**
     * Unlike setTitle, this takes a LiveData source. getTitleData returns the source itself, not
     * its current value.
     */
    public abstract void setTitleData(@Nullable LiveData<String> textHipster);

    @Nullable
    public LiveData<String> getTitleData() {
        return mTitleData;
    }

    public abstract void setPrimaryClickListener(@Nullable View.OnClickListener listener);

    @Nullable
    public View.OnClickListener getPrimaryClickListener() {
        return mPrimaryClickListener;
    }

    public abstract void setSecondaryClickListener(@Nullable View.OnClickListener listener);

    @Nullable
    public View.OnClickListener getSecondaryClickListener() {
        return mSecondaryClickListener;
    }

    public abstract void setVisibilityData(@Nullable LiveData<Boolean> visibility);

    @Nullable
    public LiveData<Boolean> getVisibilityData() {
        return mVisibilityData;
    }

    public abstract void setItemData(@Nullable LiveData<LoadingState> loadingStateHipster);

    @Nullable
    public LiveData<LoadingState> getItemData() {
        return mItemData;
    }

    public abstract void setPrimary(@Nullable Boolean primary);

    @Nullable
    public Boolean getPrimary() {
        return mPrimary;
    }

    public abstract void setSecondary(@Nullable Boolean secondary);

    @Nullable
    public Boolean getSecondary() {
        return mSecondary;
    }

    public abstract void setSubtitleData(@Nullable LiveData<String> subtitle);

    @Nullable
    public LiveData<String> getSubtitleData() {
        return mSubtitleData;
    }

}
