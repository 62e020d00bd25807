/*
 * Shows a card filter whose id comes from the FilterViewModel of the parent fragment. Each id it
 * emits while the view exists is passed on to this fragment's own CardFilterViewModel.
 */
package app.filter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.ixrito.app.ui.feature.filter.CardFilterViewModel
import com.ixrito.app.ui.feature.filter.FilterViewModel
import logging.Logger

class FilterFragment2: CardFilterBaseFragment<Int, Any, CardFilterViewModel>() {
    override fun getBaseViewModel() = cardFilterViewModel
    private val cardFilterViewModel: CardFilterViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so the filter id is shared with that fragment;
     * requireParentFragment throws if this fragment has no parent.
     */
    private val filterViewModel: FilterViewModel by viewModels({ requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ends the subscription when the view is destroyed, so a
        // recreated view registers again.
        filterViewModel.filterIdData.observe(viewLifecycleOwner) { filterId ->
            Logger.debug("filter filterId: $filterId")
            cardFilterViewModel.showFilter(filterId)
        }
    }
}
