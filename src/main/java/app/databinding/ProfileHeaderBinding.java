/*
 * Binding base for the profile header layout. It keeps final references to six action buttons, a
 * MotionLayout, three guidelines, two progress indicators, the avatar, and the text views for
 * name, handle, bio and follow counts, plus one bindable HomeProfileViewModel. Unlike the
 * inflate-based bindings, it is created by bind over a view that already exists. The caller
 * therefore inflates fragment_profile_header first, and this class only attaches to it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ixrito.app.R;
import com.ixrito.app.ui.feature.home.profile.HomeProfileViewModel;
import com.ixrito.common.widget.CircularImageView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton followButton;

    @NonNull
    public final MaterialButton messageButton;

    @NonNull
    public final MaterialButton shareButton;

    @NonNull
    public final MaterialButton blockButton;

    @NonNull
    public final MaterialButton reportButton;

    @NonNull
    public final MaterialButton editButton;

    @NonNull
    public final MotionLayout profileMotionLayout;

    @NonNull
    public final LinearLayout statsContainer;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline middleGuideline;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final CircularProgressIndicator loadingIndicator;

    @NonNull
    public final LinearLayout badgesContainer;

    @NonNull
    public final CircularImageView avatarView;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView userNameText;

    @NonNull
    public final AppCompatTextView bioText;

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final CircularProgressIndicator refreshIndicator;

    @NonNull
    public final AppCompatTextView followersText;

    @NonNull
    public final AppCompatTextView followingText;

    public HomeProfileViewModel mViewModel;

    /**
     * Only stores views in the order given. Callers must keep exactly this order, because several
     * parameters share a type (six MaterialButtons and five AppCompatTextViews) and a swap would
     * still compile.
     */
    public ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton followButton, MaterialButton messageButton, MaterialButton shareButton,
            MaterialButton blockButton, MaterialButton reportButton, MaterialButton editButton,
            MotionLayout profileMotionLayout, LinearLayout statsContainer,
            Guideline startGuideline, Guideline middleGuideline, Guideline endGuideline,
            CircularProgressIndicator loadingIndicator, LinearLayout badgesContainer,
            CircularImageView avatarView, AppCompatTextView nameText,
            AppCompatTextView handleText, AppCompatTextView bioText, CoordinatorLayout rootLayout,
            CircularProgressIndicator refreshIndicator, AppCompatTextView followersText,
            AppCompatTextView followingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.followButton = followButton;
        this.messageButton = messageButton;
        this.shareButton = shareButton;
        this.blockButton = blockButton;
        this.reportButton = reportButton;
        this.editButton = editButton;
        this.profileMotionLayout = profileMotionLayout;
        this.statsContainer = statsContainer;
        this.startGuideline = startGuideline;
        this.middleGuideline = middleGuideline;
        this.endGuideline = endGuideline;
        this.loadingIndicator = loadingIndicator;
        this.badgesContainer = badgesContainer;
        this.avatarView = avatarView;
        this.nameText = nameText;
        // The handleText parameter is stored in the userNameText field, so code that reads the
        // handle view must use userNameText.
        this.userNameText = handleText;
        this.bioText = bioText;
        this.rootLayout = rootLayout;
        this.refreshIndicator = refreshIndicator;
        this.followersText = followersText;
        this.followingText = followingText;
    }

    public abstract void setViewModel(@Nullable HomeProfileViewModel viewModel);

    @Nullable
    public HomeProfileViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Binds with the default component. The view passed in is expected to be the root inflated
     * from fragment_profile_header, the layout id handed to ViewDataBinding.bind.
     */
    public static ProfileHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind chooses the binding class from the layout id, and the cast relies
        // on that class being a ProfileHeaderBinding subclass.
        return (ProfileHeaderBinding) ViewDataBinding.bind(component, view, R.layout.fragment_profile_header);
    }
}
