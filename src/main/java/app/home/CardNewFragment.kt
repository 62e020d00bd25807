/*
 * Hosts the "New" home screen on BaseFragment, giving it a fragment-scoped CardNewViewModel and
 * reacting to activity-wide refresh requests once the view exists.
 */
package app.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.events.RefreshType
import app.util2.observeEvent
import com.ixrito.app.ui.feature.home.homenew.CardNewViewModel

class CardNewFragment : BaseFragment<Int, Any, CardNewViewModel>() {

    private val cardNewViewModel: CardNewViewModel by viewModels()

    override val screenName get() = "New"

    override fun getBaseViewModel(): CardNewViewModel {
        return getSharedViewModel()
    }

    fun getSharedViewModel(): CardNewViewModel {
        return cardNewViewModel
    }

    fun initObserver() {
        // Registered from onViewCreated after super; only requests whose primary type is
        // REFRESH_NEW refresh and scroll up, and all others are ignored.
        observeEvent(activityViewModel.refreshRequests) {
            if (it.primary == RefreshType.REFRESH_NEW) {
                refreshAndScrollUpDefault()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
    }
}
