/*
 * Shows the upload rules list and reports the user's decision to the previous screen as a fragment
 * result under "upload_rules" with an "accept" key, then navigates up. The view model's buttons
 * dispatch ACCEPT events, and onUiEvent routes them to acceptRules, which stores acceptance in
 * AppPrefs and logs it. A back-press callback registered in onCreate sends a refusal when the
 * rules were never accepted and the screen was not opened as a transition. onCreateView binds the
 * list to the view model's content and, when a rule id is given, scrolls to that rule after
 * layout.
 */
package com.ixrito.app.ui.feature.rules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrito.app.R
import com.ixrito.app.core.rc.model.RulesContentItem
import app.databinding.RulesFragmentBinding
import kotlinx.coroutines.Job
import app.prefs.AppPrefs
import rules.BaseUiFragment
import rules.RulesAcceptance
import rules.RulesAdapter
import rules.RulesFragmentArgs
import app.util2.animateNavigationBarColorForFragment
import app.util2.getThemeColor
import androidx.core.view.doOnLayout as onLaidOut
import app.util2.setStatusBarColorForFragment

class RulesFragment : rules.BaseUiFragment<RulesAcceptance>() {

    fun getTitle(): String = "Rules"
    private val viewModel by viewModels<RulesViewModel>()

    override fun getBaseViewModel() = viewModel

    private val args by navArgs<rules.RulesFragmentArgs>()

    /**
     * Created enabled, so while the fragment is started it takes the back press instead of the
     * default handling, and it always ends by navigating up, whether or not a refusal was sent
     * first.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            if (!args.transition && !AppPrefs.instance.acceptUploadRules.value) {
                setFragmentResult("upload_rules", bundleOf("accept" to false))
            }
            findNavController().navigateUp()
        }

    }

    override suspend fun onUiEvent(event: RulesAcceptance, data: Any?) {
        super.onUiEvent(event, data)
        when (event) {
            // A null payload reaches acceptRules and is handled there like false.
            RulesAcceptance.ACCEPT -> acceptRules(data as Boolean?)
            else -> {}
        }
    }

    /**
     * The block waits until the view is resumed, so a tap that arrives while paused runs later.
     * There are three outcomes: true stores acceptance and reports true; a refusal after earlier
     * acceptance reports null and leaves the stored value as it is; any other refusal reports
     * false. Every path then navigates up.
     */
    fun acceptRules(accept: Boolean?): Job = viewLifecycleOwner.lifecycleScope.launchWhenResumed {
        if (accept == true) {
            AppPrefs.instance.acceptUploadRules.setAsync(true)
            setFragmentResult("upload_rules", bundleOf("accept" to true))
            logEventWithParams("user_action_rules", "accept" to "true")
        } else {
            if (AppPrefs.instance.acceptUploadRules.value) {
                setFragmentResult("upload_rules", bundleOf("accept" to null))
            } else {
                setFragmentResult("upload_rules", bundleOf("accept" to false))
                logEventWithParams("user_action_rules", "accept" to "false")
            }
        }
        findNavController().navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no context attached, both colors fall back to 0.
        setStatusBarColorForFragment(context?.getThemeColor(R.attr.colorSystemBarOnPrimary) ?: 0)
        animateNavigationBarColorForFragment(context?.getThemeColor(R.attr.colorNavigationRules) ?: 0)
        // The UI events are observed by BaseFragment.onViewCreated, once per view (a second observer here
        // accepted twice and left the upload screen as well)
        // Tied to this fragment's lifecycle, so the callback is dropped when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When the base class declines to create a view, its view is returned and none of the
        // binding below is set up.
        if (!shouldCreateView()) {
            return super.onCreateView(inflater, container, savedInstanceState)
        }
        val binding = RulesFragmentBinding.inflate(LayoutInflater.from(context), null, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        val recyclerView = binding.rulesList
        val adapter = RulesAdapter(viewModel, args.ruleId)
        adapter.setHasStableIds(false)
        recyclerView.setHasFixedSize(false)
        recyclerView.adapter = adapter
        viewModel.content.observe(viewLifecycleOwner) { contentList ->
            adapter.submitList(contentList)
            // A ruleId of 0 or less means no target rule, so the list keeps its start position.
            if (args.ruleId > 0) {
                // Scrolling waits for layout so the submitted items are in place. The index counts
                // only RulesContentItem entries and then adds one: a match at filtered index 2
                // scrolls to position 3, and no match gives -1 + 1 = 0, the top.
                recyclerView.onLaidOut {
                    (binding.rulesList.layoutManager as LinearLayoutManager).scrollToPosition(contentList.filterIsInstance<RulesContentItem>().indexOfFirst { it.ruleId == args.ruleId} + 1)
                }
            }
        }
        return binding.root
    }

}
