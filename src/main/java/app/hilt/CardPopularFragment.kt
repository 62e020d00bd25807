/*
 * Shows one popular tab as a fragment backed by its own CardPopularViewModel. Once its view
 * exists, it listens to the activity view model's refresh requests. When a request's primary type
 * is REFRESH_POPULAR, it refreshes and scrolls to the top; it ignores all other types.
 */
package app.hilt

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.events.RefreshType
import app.util2.observeEvent
import com.ixrito.app.ui.feature.home.popular.CardPopularViewModel

class CardPopularFragment : HiltFragment<Int, Any, CardPopularViewModel>() {

    override val screenName: String
        get() = "Popular"

    val cardViewModel: CardPopularViewModel by viewModels()

    override fun getBaseViewModel(): CardPopularViewModel {
        return cardViewModel
    }

    fun initObserver() {
        observeEvent(activityViewModel.refreshRequests) {
            when (it.primary) {
                RefreshType.REFRESH_POPULAR -> refreshAndScrollUpDefault()
                else -> {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
    }

}
