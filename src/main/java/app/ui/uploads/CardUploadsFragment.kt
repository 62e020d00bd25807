/*
 * Keeps the uploads list in CardUploadsViewModel in step with two signals. onCreate registers a
 * fragment-result listener keyed on "refresh_" plus the fragment tag, and each result refreshes
 * the view model once the view is resumed. It also observes UserUtil.isTrustedLiveData, showing
 * uploads when the value is true and clearing the source when it is false or null.
 */
package app.ui.uploads

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.billing.UserUtil
import com.ixrito.app.ui.feature.home.profile.uploads.CardUploadsViewModel

class CardUploadsFragment : BaseVmFragment<Int, Any, CardUploadsViewModel>() {
    private val viewModel: CardUploadsViewModel by viewModels()

    override fun getBaseViewModel(): CardUploadsViewModel {
        return viewModel
    }

    fun registerForResults() {
        parentFragmentManager.setFragmentResultListener("refresh_" + tag, this) { requestKey: String, bundle: Bundle ->
            onResultReceived(
                requestKey,
                bundle
            )
        }
    }

    private fun onResultReceived(requestKey: String, bundle: Bundle) {
        // The refresh is tied to the view lifecycle, so it waits until the view is resumed. The
        // request key and bundle are not read.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.refresh()
        }
    }

    private fun handleLoginState(loggedIn: Boolean?) {
        if (loggedIn == true) {
            viewModel.showUploads()
        } else {
            viewModel.clearSource()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForResults()
        UserUtil.isTrustedLiveData.observe(this) { enabled: Boolean? -> handleLoginState(enabled) }
    }


}
