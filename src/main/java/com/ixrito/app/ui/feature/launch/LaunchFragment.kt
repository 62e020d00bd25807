/*
 * Shows the launch screen and moves on to the home destination once the main initializer reports
 * it is done. onCreate applies the default transitions and watches the initializer's state. Only a
 * DONE state calls scheduleNavigation, which waits for the view's next pre-draw before navigating.
 * onResume paints both system bars in the splash background color.
 */
package com.ixrito.app.ui.feature.launch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.navigation.fragment.findNavController
import app.base.applyDefaultTransitions
import com.ixrito.app.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LaunchFragmentBinding
import javax.inject.Inject
import app.launch.MainInitializer
import logging.Logger
import app.nav.LaunchFragmentBase
import app.nav.NavActions
import app.util2.animateNavigationBarColorForFragment
import app.util2.navigateToDirections
import app.util2.resolveColorAttr
import app.util2.tryOrLog as runWhenReady
import app.util2.setStatusBarColorForFragment

@AndroidEntryPoint
class LaunchFragment : LaunchFragmentBase() {

    @Inject
    lateinit var mainInitializer: MainInitializer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyDefaultTransitions()

        // The observer is tied to the fragment's lifecycle, not the view's, so DONE can arrive
        // while there is no view; scheduleNavigation then does nothing and no navigation is
        // scheduled.
        mainInitializer.state.observe(this) { state ->
            onMainInitializerState(this@LaunchFragment, state)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = LaunchFragmentBinding.inflate(inflater, container, false)

        binding.runWhenReady {
            // Uses the view lifecycle owner so the binding's observed data follows the view, which
            // can be destroyed and recreated while the fragment lives on.
            binding.lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // The colors are reapplied on every resume, so returning to this screen restores the
        // splash color on both bars.
        setStatusBarColorForFragment(requireContext().resolveColorAttr(R.attr.colorSplashBackground))
        animateNavigationBarColorForFragment(requireContext().resolveColorAttr(R.attr.colorSplashBackground))
    }

    private fun onMainInitializerState(
        fragment: LaunchFragment,
        state: MainInitializer.State?
    ) {
        Logger.log("mainInitializer state: " + state)

        // Only a finished initialization leads on; every other state is ignored.
        when (state) {
            MainInitializer.State.DONE -> fragment.scheduleNavigation()
            else -> {
            }
        }
    }

    fun scheduleNavigation() {
        val view = this.view
        if (view != null) {
            // The navigation runs once, just before the view next draws, rather than straight away
            // during the state callback.
            view.doOnPreDraw {
                runWhenReady {
                    val navController = findNavController()

                    navController.navigateToDirections(NavActions.nestedHomeAction())

                }
            }
        }
    }
}
