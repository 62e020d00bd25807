/*
 * Shows a public user's profile, hosts their card content in a child fragment and passes UI events
 * to activity- or fragment-scoped view models. onCreate leaves the screen when userId is -1, hands
 * the user id to PublicUserViewModel, schedules an optional jump to a detail screen and sets up
 * container-transform transitions when args.transition is set. onCreateView inflates the binding
 * and wires both view models to it, then chooses content or placeholder by back stack count.
 * onViewCreated swaps the card content fragment in after the first pre-draw and colours the system
 * bars. Both view callbacks stop early when ensureAppReady() is false, and the binding exists only
 * between onCreateView and onDestroyView.
 */
package com.ixrito.app.ui.feature.publicuser

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.base.BaseFragment
import base.ViewReplacer
import app.databinding.PublicUserBinding
import app.dialog2.showAvatarDialog
import app.publicuser.CardPublicUserContentFragment
import app.publicuser.PublicUserFragmentArgs
import app.publicuser.PublicUserNavDirections
import app.publicuser.UiEvent
import app.util2.getColorFromFragment
import app.util2.navigateToDirections as navigateSafe
import app.util2.resolveColorAttr
import app.util2.runWithFragment as runInScope
import app.util2.setStatusBarColorForFragment
import app.util2.setValueIfChanged
import com.google.android.material.transition.MaterialArcMotion
import com.google.android.material.transition.MaterialContainerTransform
import com.ixrito.app.R
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel
import com.ixrito.app.util.Analytics
import logging.Logger
import notification.NotificationPermissionTrigger

class PublicUserFragment : Hilt_PublicUserFragment<UiEvent>() {

    /**
     * Shared with the hosting activity, so login, notification and email prompts outlive this
     * fragment, unlike the fragment-scoped viewModel below.
     */
    private val activityViewModel by activityViewModels<HomeActivityViewModel>()
    private val viewModel by viewModels<PublicUserViewModel>()
    private val args by navArgs<PublicUserFragmentArgs>()

    override val screenName get() = "Public User"

    override fun getBaseViewModel(): PublicUserViewModel = viewModel

    private var binding: PublicUserBinding? = null

    private fun setupSharedElementTransitions() {
        ViewReplacer.prepare(this)

        // ViewReplacer.prepare runs on every creation, but shared-element transitions are only
        // installed when the navigation argument asks for them.
        if (!args.transition) return

        val enterTransform = MaterialContainerTransform()

        enterTransform.fadeMode = MaterialContainerTransform.FADE_MODE_CROSS
        enterTransform.setScrimColor(Color.TRANSPARENT)

        // A null colour lookup falls back to transparent rather than leaving the container colour
        // unset.
        enterTransform.containerColor = getColorFromFragment(R.color.background) ?: Color.TRANSPARENT
        enterTransform.setPathMotion(MaterialArcMotion())

        val returnTransform = MaterialContainerTransform()

        returnTransform.fadeMode = MaterialContainerTransform.FADE_MODE_CROSS
        // let the fade begin at 40%
        returnTransform.fadeProgressThresholds = MaterialContainerTransform.ProgressThresholds(0.4f, 0.8f)

        // On return the mask finishes scaling in the first 30% of progress, while the size scale
        // runs almost to the end.
        returnTransform.scaleMaskProgressThresholds = MaterialContainerTransform.ProgressThresholds(0f, 0.3f)
        returnTransform.scaleProgressThresholds = MaterialContainerTransform.ProgressThresholds(0F, 0.99F)
        returnTransform.setPathMotion(MaterialArcMotion())

        sharedElementEnterTransition = enterTransform
        sharedElementReturnTransition = returnTransform
    }

    private fun setupSystemBars() {
        val ctx = requireContext()

        setStatusBarColorForFragment(ctx.resolveColorAttr(R.attr.colorSystemBarOnPrimary))

        setNavigationBarColorAttr(R.attr.colorNavigationOnContent)
    }

    /**
     * Each payload cast assumes the event's matching type, for example a LoginSource for LOGIN or
     * a String URL for the avatar dialog, and a mismatch throws ClassCastException.
     */
    override suspend fun onUiEvent(event: UiEvent, data: Any?) {
        super.onUiEvent(event, data)

        when (event) {
            UiEvent.LOGIN -> activityViewModel.login(source = data as Analytics.LoginSource)
            // The false argument keeps the home destination itself and pops only what lies above
            // it.
            UiEvent.POP_TO_HOME -> findNavController().popBackStack(R.id.nav_home_fragment, false)
            UiEvent.NOTIFY_IGNORED_LIST_CHANGED -> activityViewModel.updateLastUpdateTime()

            UiEvent.NOTIFICATION_DIALOG ->
                activityViewModel.showNotificationPermission(data as NotificationPermissionTrigger)

            UiEvent.SHOW_VERIFY_EMAIL -> activityViewModel.showVerifyEmail()

            UiEvent.SHOW_PROFILE_IMAGE_DIALOG -> viewModel.eventHub.showAvatarDialog(
                url = data as String
            )

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A userId of -1 sends the user back up, but the rest of onCreate still runs.
        if (args.userId == -1) findNavController().navigateUp()

        // Opens the detail screen once the view is about to be drawn
        lifecycleScope.launchWhenResumed {
            // Only runs with a publicItemId argument, on first creation. If the view is null when
            // resumed, no navigation happens.
            if (savedInstanceState == null) args.publicItemId?.let { itemId ->
                view?.doOnPreDraw {
                    runInScope {
                        findNavController().navigateSafe(PublicUserNavDirections.actionToDetailFragment(itemId))
                    }
                }
            }
        }
        // Set before the transitions are configured, so the view model already holds the id when
        // the view is built.
        viewModel.userId.setValueIfChanged(args.userId)

        setupSharedElementTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return if (!ensureAppReady()) {
            super.onCreateView(inflater, container, savedInstanceState)
        } else {
            try {
                binding = PublicUserBinding.inflate(inflater, container, false)
                binding!!.run {
                    lifecycleOwner = viewLifecycleOwner
                    navController = findNavController()
                    homeViewModel = activityViewModel
                    publicUserViewModel = viewModel
                    ViewCompat.setTransitionName(
                        coordinatorLayout,
                        args.transitionName ?: args.publicItemId.toString()
                    )

                    // With entries on the back stack the content is shown at once. Otherwise a
                    // placeholder is shown and the enter transition starts only once the content
                    // layout is about to draw.
                    if (backStackCount() > 0) {
                        ViewReplacer.showContent(this@PublicUserFragment)
                    } else {
                        ViewReplacer.showPlaceholder(this@PublicUserFragment)
                        contentLayout.root.doOnPreDraw {
                            // Let's take a break until placeholder screen is drawn
                            startPostponedEnterTransition()
                        }
                    }
                }

                binding?.root
            } catch (e: Exception) {
                Logger.d(e)
                null
            }
        }
    }

    /**
     * Snackbars anchor to the coordinator while the view exists and fall back to the base
     * container after onDestroyView.
     */
    override fun getSnackbarContainer(): View? = binding?.coordinatorLayout2 ?: super.getSnackbarContainer()

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view tree, which
        // matters because the fragment instance can outlive its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!ensureAppReady()) return

        // The card content fragment replaces the placeholder slot only after the first layout
        // pass, which keeps the transition and placeholder drawing ahead of loading content.
        view.doOnPreDraw {
            replaceContent(R.id.placeholder_content_public, CardPublicUserContentFragment(), true)
        }

        setupSystemBars()
    }
}
