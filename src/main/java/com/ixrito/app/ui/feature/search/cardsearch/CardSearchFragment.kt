/*
 * Shows card search results by feeding the enclosing search screen's query and selected filter ids
 * into this fragment's card view model. The search view model comes from the nearest
 * SearchFragment ancestor. onCreate pairs its query and filter streams and forwards each pair to
 * cardViewModel.search.
 */
package com.ixrito.app.ui.feature.search.cardsearch

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.provider.CardListFragment
import app.util2.mapLiveData
import app.util2.zipPairs
import com.ixrito.app.ui.feature.search.SearchFragment
import com.ixrito.app.ui.feature.search.SearchViewModel

open class CardSearchFragment : CardListFragment<Int, Any, CardSearchViewModel>() {
    private val cardViewModel by viewModels<CardSearchViewModel>()

    // Shares the view model of the enclosing SearchFragment
    private val searchViewModel by viewModels<SearchViewModel>(
        ownerProducer = {
            var owner: Fragment = requireParentFragment()
            while (owner !is SearchFragment) owner = owner.requireParentFragment()
            owner
        }
    )

    override fun getBaseViewModel() = cardViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner, so the subscription lasts until the fragment is
        // destroyed, not just while a view exists.
        observeSearchResults(searchViewModel)
    }

    fun observeSearchResults(model: SearchViewModel) {
        model
            .queryResult
            .zipPairs(model.filterIds)
            .mapLiveData { it.first to it.second }
            .observe(this) {
                // A null query becomes an empty string and null ids become an empty list; the view
                // model skips a repeat of its last executed search.
                cardViewModel.search(
                    it.first.orEmpty(),
                    it.second?.toList().orEmpty()
                )
            }
    }
}
