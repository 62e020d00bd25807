/*
 * Shows a single tag screen. It first resolves which tag to show from navigation arguments, or
 * after recreation from saved state, and passes it to TagHeaderViewModel. It then inflates the
 * data-bound layout with its toolbar action views and swaps CardTagFragment in as the content once
 * the view is about to draw. onCreate records whether state was restored before initTagState runs.
 * When no tag id can be found, the screen navigates up, and navigatedUp stops onViewStateRestored
 * from doing so a second time. UI events from the view model end in onUiEvent, which hands login
 * and notification prompts to the activity view model or starts a share.
 */
package com.ixrito.app.ui.feature.tag

import timber.log.Timber
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.ViewReplacer
import tag.cardtag.CardTagFragment
import com.google.android.material.appbar.MaterialToolbar
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Tag
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel
import com.ixrito.app.util.Analytics
import app.billing.AppBarStateListener
import app.billing.UserUtil
import app.databinding.MenuTagSubscribeBinding as ButtonSubscribeTagBinding
import app.databinding.MenuFilterBinding
import app.databinding.TagFragmentBinding
import kotlinx.coroutines.Job
import notification.NotificationPermissionTrigger
import app.tag.TagBaseFragment
import app.tag.TagDialogType
import app.tag.TagFragmentArgs
import app.tag.TagFragmentDirections
import app.media.TransitionFactory
import app.util2.getColorFromFragment
import app.util2.getTagShareLink
import app.util2.navigateToDirections
import app.util2.resolveColorAttr
import app.util2.setStatusBarColorForFragment
import app.util2.shareText
import app.util2.tryOrLog

class TagFragment : TagBaseFragment<TagDialogType>() {

    override val screenName get() = "Tag"

    private val args: TagFragmentArgs by navArgs()
    private val homeViewModel: HomeActivityViewModel by activityViewModels()
    private val tagHeaderViewModel: TagHeaderViewModel by viewModels()

    override fun getBaseViewModel() = tagHeaderViewModel

    val currentTag: Tag?
        get() = tagHeaderViewModel.tagData.value

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while a view
     * exists.
     */
    private var binding: TagFragmentBinding? = null

    /**
     * Set once initTagState has already navigated up, so onViewStateRestored does not pop a second
     * time.
     */
    private var navigatedUp = false

    /**
     * True when onCreate got saved state. It stops the jump to the detail screen from repeating
     * after recreation.
     */
    private var restoredState = false

    /**
     * Picks the id from args.tagId and falls back to tagData.id when tagId is -1. For example,
     * tagId -1 with tagData.id 42 uses 42. If both are -1 or tagData is null, it navigates up and
     * returns without setting any tag info.
     */
    private fun initTagState() {
        var tagId = args.tagId
        val tag = args.tagData
        if (tagId == -1) {
            if (tag != null && tag.id != -1)
                tagId = tag.id
            else {
                navigatedUp = true
                findNavController().navigateUp()
                return
            }
        }
        // args.tagData is passed as is, even when the id itself was taken from it.
        tagHeaderViewModel.setTagInfo(
            tagId,
            args.tagData,
            args.transitionName
        )
        // When a tagItemId argument is present, the detail screen for that item opens on top of
        // this tag straight from onCreate on first creation only.
        if (!restoredState) args.tagItemId?.let { tagItemId ->
            tagItemId.tryOrLog {
                findNavController().navigateToDirections(
                    TagFragmentDirections.actionToDetailFragment(
                        tagItemId
                    )
                )
            }
        }
    }

    private fun setupSharedElementTransitions() {
        // Called on every creation. The shared element transitions below are set only when
        // args.transition is true, and both use the background color.
        ViewReplacer.prepareTransition(this)
        if (args.transition) {
            sharedElementEnterTransition =
                TransitionFactory.forwardTransition(getColorFromFragment(R.color.background))
            sharedElementReturnTransition =
                TransitionFactory.backwardTransition(getColorFromFragment(R.color.background))
        }
    }

    private fun setupSystemBars() {
        val ctx = requireContext()
        setStatusBarColorForFragment(
            ctx.resolveColorAttr(
                R.attr.colorSystemBarOnPrimaryNotTransparent
            )
        )
        // initObservers is reached only through here, so its observers exist only when
        // onViewCreated found the content placeholder.
        observeBackgroundState(R.attr.colorNavigationOnContent)

        initObservers(tagHeaderViewModel)
    }

    private fun initObservers(model: TagHeaderViewModel) {
        model.expandState.observe(viewLifecycleOwner) {
            logTitlebar(it)
        }
        model.tagTitle.observe(viewLifecycleOwner) {
            // Logs an analytics event each time a non-null title arrives, not only the first time.
            trackTagName(this, model, it)
        }
    }

    private fun logTitlebar(state: AppBarStateListener.AppBarState)
    {
        Timber.d("Tag titlebar: $state")
    }

    /**
     * Binds the subscribe and filter action views to tagHeaderViewModel with the view's lifecycle.
     * executePendingBindings applies the bound values at once instead of on the next frame.
     */
    private fun setupToolbar(binding: TagFragmentBinding) {
        val toolbar = binding.toolbar

        // subscribe action view
        toolbar.menu.findItem(R.id.action_subscribe).also { item ->
            item.actionView?.let { view ->
                ButtonSubscribeTagBinding.bind(view).apply {
                    lifecycleOwner = viewLifecycleOwner
                    viewModel = tagHeaderViewModel
                    executePendingBindings()
                }
            }
        }

        // filter action view
        toolbar.menu.findItem(R.id.action_filter).also { item ->
            item.actionView?.let { view ->
                MenuFilterBinding.bind(view).apply {
                    lifecycleOwner = viewLifecycleOwner
                    viewModel = tagHeaderViewModel
                    executePendingBindings()
                }
            }
        }

        tagHeaderViewModel.followable.observe(viewLifecycleOwner) { value ->
            updateShareVisibility(toolbar, value)
        }

        // Admin visibility is read once at setup and does not follow later changes.
        toolbar.menu.findItem(R.id.action_admin).isVisible = UserUtil.isAdmin()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSharedElementTransitions()
        // This must be set before initTagState, which reads it.
        restoredState = savedInstanceState != null
        initTagState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.d("Tag onCreateView")
        // When the app is not ready, no binding is created. onViewCreated returns early in the
        // same case, so nothing else is set up.
        if (ensureAppReady().not()) return super.onCreateView(inflater, container, savedInstanceState)
        val tagBinding = TagFragmentBinding.inflate(inflater, container, false).also {
            binding = it
            it.lifecycleOwner = viewLifecycleOwner
            it.navController = findNavController()
            it.homeActivityViewModel = homeViewModel
            it.tagHeaderViewModel = tagHeaderViewModel
            it.setMenuItemClickListener { item ->
                onToolbarItemSelected(item)
            }
            setupToolbar(it)
            ViewCompat.setTransitionName(
                it.appBarCoordinator,
                args.transitionName
            )
            if (backStackCount > 0)
                // The return transition is handled only when the back stack holds entries.
                ViewReplacer.handleReturnTransition(this)
        }
        return tagBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a real id (not -1) is saved, and onViewStateRestored reads it back under the same
        // key.
        tagHeaderViewModel.tagIdLive.value?.let { tagId ->
            if (tagId != -1)
                outState.putInt("tagId", tagId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (ensureAppReady().not()) return
        // If the placeholder is missing, neither the content fragment nor the system bars or
        // observers are set up. doOnPreDraw defers the swap until the view is about to draw.
        view.findViewById<View>(R.id.placeholder_content_tag)?.run {
            view.doOnPreDraw {
                replaceContent(R.id.placeholder_content_tag, CardTagFragment(), true)
            }
            setupSystemBars()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The saved id is used only when the view model holds no id (null or -1). A saved -1
        // counts as missing. With nothing usable, the same findNavController().navigateUp() call as in
        // initTagState runs, unless initTagState already made it.
        if (tagHeaderViewModel.tagIdLive.value == null || tagHeaderViewModel.tagIdLive.value == -1) {
            // A null bundle or a saved -1 both yield null here, which leads to navigating up.
            val tagId = savedInstanceState?.getInt("tagId")?.takeUnless {
                it == -1
            }
            if (tagId != null) {
                tagHeaderViewModel.setTagInfo(
                    tagId,
                    null,
                    null
                )
            } else if (!navigatedUp)
                findNavController().navigateUp()
        }
    }

    private fun onToolbarItemSelected(item: MenuItem?): Boolean {
        // Returns true only for the share and admin items, so every other item is left to other
        // handlers. Admin editing posts loading to the activity view model through the callback.
        return when (item?.itemId) {
            R.id.action_share -> {
                tagHeaderViewModel.shareTag()
                true
            }
            R.id.action_admin -> {
                tagHeaderViewModel.editTag {
                    homeViewModel.loading.postValue(true)
                }
                true
            }
            else -> false
        }
    }


    override suspend fun onUiEvent(event: TagDialogType, data: Any?) {
        when (event) {
            // data must be an Analytics.LoginSource here, and a NotificationPermissionTrigger in
            // the next case, or the cast throws.
            TagDialogType.LOGIN -> homeViewModel.login(source = data as Analytics.LoginSource)
            TagDialogType.NOTIFICATION_DIALOG -> homeViewModel.showNotificationPermission(data as NotificationPermissionTrigger)
            TagDialogType.SHARE -> {
                shareLink(data)
            }
            else -> {}
        }
    }

    private fun shareLink(data: Any?): Job {
        // launchWhenResumed suspends until the view is resumed. The block returns quietly when
        // there is no activity or data is null, and otherwise shares the tag's link as text.
        return viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            val a = activity ?: return@launchWhenResumed
            val link = (data as Tag? ?: return@launchWhenResumed).getTagShareLink(
                requireContext()
            ).toString()
            a.shareText(link)
        }
    }

    override fun getSnackbarContainer(): View? {
        // Falls back to the base container when no binding exists.
        return binding?.contentCoordinator ?: super.getSnackbarContainer()
    }

    private companion object {

        private fun trackTagName(fragment: TagFragment, model: TagHeaderViewModel, tagName: String?) {
            if (tagName == null)
                return
            // The event name depends on args.from: "hipster" gives "user_action_hipster", and
            // anything else gives "user_action_tag".
            val loginTrigger = if ("hipster" == fragment.args.from) "user_action_hipster" else "user_action_tag"
            model.analytics.logEventWithPairs(
                loginTrigger,
                "name" to tagName,
                "tagId" to fragment.tagHeaderViewModel.tagIdLive.value.toString(),
                "featured" to fragment.args.transition.toString(),
                "source" to fragment.args.from
            )
        }

        private fun updateShareVisibility(toolbar: MaterialToolbar, value: Boolean) {
            toolbar.menu.findItem(R.id.action_share).isVisible = value
        }
    }
}
