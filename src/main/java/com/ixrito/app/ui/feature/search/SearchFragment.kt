/*
 * Shows the search screen and hands the query from its navigation arguments to SearchViewModel,
 * either at once in onCreate or after the enter transition ends. The inflated binding hosts a
 * nested navigation graph. setupNavigation picks that graph's first destination from the query
 * argument, then observes the view model's queryLiveData and queryResult to switch between history
 * and results. The binding exists only between onCreateView and onDestroyView.
 */
package com.ixrito.app.ui.feature.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.Transition
import base.ViewReplacer
import com.ixrito.app.R
import app.databinding.MenuFilterBinding
import app.databinding.SearchBindingBase
import logging.Logger
import app.provider.Providers
import app.base.BaseFragment
import app.search.SearchFragmentArgs
import app.util2.navigateIfExists as navigateTo
import app.util2.navigateToDirections as navigateWithArgs
import app.util2.resolveColorAttr
import app.util2.runWithFragment as runOnFragment
import app.util2.setStatusBarColorForFragment

class SearchFragment : Hilt_SearchFragment<Nothing>() {
    private val navArgs: SearchFragmentArgs by navArgs()
    private val viewModel: SearchViewModel by viewModels()
    override val screenName: String
        get() = "Search"

    override fun getBaseViewModel(): SearchViewModel {
        return viewModel
    }

    private var binding: SearchBindingBase? = null

    // Runs the query once the shared enter transition has finished.
    private fun addEnterTransitionListener(enterTransition: Transition) {
        enterTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition) {
                submitQuery()
                // Removing the listener after the first end or cancel stops a later run of the
                // same transition from submitting the query again; a cancelled transition submits
                // nothing.
                enterTransition.removeListener(this)
            }

            override fun onTransitionResume(transition: Transition) = Unit
            override fun onTransitionPause(transition: Transition) = Unit
            override fun onTransitionCancel(transition: Transition) {
                enterTransition.removeListener(this)
            }

            override fun onTransitionStart(transition: Transition) = Unit
        })
    }

    /**
     * Reading navArgs can throw when the arguments are missing or malformed; any such exception is
     * logged and treated as no query, which setQuery then ignores.
     */
    private fun getQueryArg(): String? {
        return try {
            navArgs.query
        } catch (ex: Exception) {
            Logger.d(ex)
            null
        }
    }

    private fun setupEnterTransition() {
        ViewReplacer.prepare(this)
        // The transition flag decides when submitQuery runs: after the enter transition ends, or
        // right away during onCreate.
        if (navArgs.transition) addEnterTransitionListener(enterTransition as Transition)
        else submitQuery()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupEnterTransition()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When isAttachedSafe fails no binding is created, so binding stays null and onViewCreated
        // skips setupNavigation.
        if (!isAttachedSafe()) return super.onCreateView(inflater, container, savedInstanceState)
        val searchBinding = SearchBindingBase.inflate(inflater, container, false).apply {
            binding = this
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@SearchFragment.viewModel
            setupFilterMenu(this)
            ViewCompat.setTransitionName(coordinator, "searchbar")
            // With entries on the back stack the saved view state is restored; otherwise the enter
            // transition is postponed and started just before the toolbar's first draw, so it runs
            // against a laid-out view.
            if (backStackCount > 0) {
                ViewReplacer.restore(this@SearchFragment)
            } else {
                ViewReplacer.postpone(this@SearchFragment)
                toolbar.doOnPreDraw {
                    startPostponedEnterTransition()
                }
            }
        }

        return searchBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no destroyed views; setupNavigation's null-safe
        // access then does nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isAttachedSafe()) return
        setupNavigation()
    }

    private fun setupNavigation() {
        val context = requireContext()
        setStatusBarColorForFragment(
            context.resolveColorAttr(R.attr.colorSystemBarOnPrimaryNotTransparent)
        )
        setNavigationBarColorAttr(R.attr.colorNavigationOnContent)
        binding?.coordinator?.let { container ->
            container.findViewById<View>(R.id.contentNavFragment)?.let { fragmentContainer ->
                val nc = fragmentContainer.findNavController() ?: return
                // Only the nav_search graph is steered: a non-empty query argument opens the query
                // destination, otherwise the history destination. Each is skipped if already
                // current, so recreating the view does not push it twice.
                if (nc.graph.id == R.id.nav_search) {
                    if (!getQueryArg().isNullOrEmpty()) {
                        if (nc.currentDestination?.id != R.id.nav_search_query) {
                            nc.navigateWithArgs(Providers.search(getQueryArg()))
                        }
                    } else if (nc.currentDestination?.id != R.id.nav_search_histroy) {
                        nc.navigateWithArgs(Providers.primary())
                    }
                } else {
                    Logger.d("Wrong nav controller AHHHHHHH!!")
                }
                // Both observers are tied to viewLifecycleOwner, so they are dropped with the view
                // and registered again on the next onViewCreated.
                viewModel.queryLiveData.observe(viewLifecycleOwner) { query ->
                    navigateToHistory(nc, query)
                }
                viewModel.queryResult.observe(viewLifecycleOwner) { query ->
                    navigateToQuery(nc, query)
                }
            }
        }
    }

    private fun navigateToHistory(nc: NavController, query: String?) {
        // Acts only on a null or empty query, sending the nested graph back to history.
        if (query.isNullOrEmpty()) {
            runOnFragment {
                nc.navigateTo(R.id.action_nav_search_histroy)
            }
        }
    }

    private fun navigateToQuery(nc: NavController, query: String) {
        // Navigates only for a non-empty result and when the current destination's label differs
        // from the nav_search string, so repeated results do not stack query screens.
        if (query.isNotEmpty() && nc.currentDestination?.label != getString(R.string.nav_search)) {
            runOnFragment {
                nc.navigateTo(R.id.action_nav_search_query)
            }
        }
    }

    /**
     * Binds the toolbar's filter action view to the same view model, so the filters and the query
     * share state; executePendingBindings applies the values at once. Nothing happens if the item
     * has no action view.
     */
    private fun setupFilterMenu(searchBinding: SearchBindingBase) = with(searchBinding) {
        toolbar.menu.findItem(R.id.action_filter).actionView?.let {
            MenuFilterBinding.bind(it).apply {
                lifecycleOwner = viewLifecycleOwner
                viewModel = this@SearchFragment.viewModel
                executePendingBindings()
            }
        }

    }

    /**
     * setQuery ignores a null or empty argument, so with no query only trackSearch has an effect.
     */
    private fun submitQuery() {
        viewModel.setQuery(getQueryArg())
        viewModel.trackSearch()
    }
}
