package bookmarks

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.billing.UserUtil
import com.ixrito.app.ui.feature.home.profile.bookmarks.CardBookmarksViewModel

/**
 * The bookmarks tab of the own profile (GET users/{id}/bookmarks), the twin of CardUploadsFragment.
 */
class CardBookmarksFragment : Hilt_CardBookmarksFragment<Int, Any, CardBookmarksViewModel>() {
    private val viewModel: CardBookmarksViewModel by viewModels()

    override fun getBaseViewModel(): CardBookmarksViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request key is "refresh_" plus this fragment's tag, as for the uploads tab.
        parentFragmentManager.setFragmentResultListener("refresh_" + tag, this) { _, _ ->
            viewLifecycleOwner.lifecycleScope.launchWhenResumed { viewModel.refresh() }
        }
        // A null login state counts as logged out.
        UserUtil.isTrustedLiveData.observe(this) { loggedIn: Boolean? ->
            if (loggedIn == true) viewModel.showBookmarks() else viewModel.clearSource()
        }
    }
}
