/*
 * Shows an admin screen made of a toolbar, a navigation rail and a nested NavHostFragment that
 * hosts the admin_content graph. Rail selections navigate inside the nested host, and two items
 * pass web fragment arguments. Toolbar actions and view model events navigate through the
 * fragment's own controller instead. The binding and the nested host exist per view and are
 * cleared in onDestroyView. The status and navigation bar colors follow the gesture navigation
 * mode.
 */
package com.ixrito.app.ui.feature.admin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import base.ViewReplacer
import com.ixrito.app.R
import app.databinding.FragmentAdminBinding
import insets.InsetsHelper
import app.base.BaseFragment
import app.navigation.NavigationActions
import app.navigation.ShowTarget
import app.shortcuts.pushAdminShortcut
import app.util2.animateNavigationBarColorForFragment
import app.util2.getThemeColor
import app.util2.navigateToDirections
import app.util2.setStatusBarColorForFragment
import app.util2.tryOrLog
import app.ui.base.WebFragmentArgs
import com.ixrito.app.base.BaseActivity
import kotlinx.coroutines.launch

class AdminFragment : Hilt_AdminFragment<ShowTarget>() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentAdminBinding? = null

    private var navHostFragment: NavHostFragment? = null

    private val viewModel by viewModels<AdminViewModel>()

    override fun getBaseViewModel(): AdminViewModel = viewModel

    override val screenName get() = "Admin"

    fun injectDependencies() {
        ViewReplacer.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection and the admin shortcut run once per fragment creation, not once per recreated
        // view.
        injectDependencies()
        pushAdminShortcut(context)
    }

    /**
     * Inflates with a null parent and no attachment; the root at the end of the with block is the
     * returned view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = with(FragmentAdminBinding.inflate(
        LayoutInflater.from(context), null, false)
    ) {
        // Layout bindings observe with the view lifecycle, so they stop when the view is destroyed
        // rather than the fragment.
        lifecycleOwner = viewLifecycleOwner
        setViewModel(this@AdminFragment.viewModel)
        binding = this

        toolbar.apply {
            // The toolbar follows this fragment's controller, not the nested admin host.
            setupWithNavController(findNavController())
            setOnMenuItemClickListener { menuItem ->
                onToolbarItemClicked(menuItem)
            }
        }

        root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        navHostFragment = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If addNavHost returns null, navHostFragment stays null and no rail listener is
        // installed.
        navHostFragment = (addNavHost(
            R.id.placeholder_nav_admin,
            NavHostFragment.create(R.navigation.admin_content)
        ) as NavHostFragment?)?.also { navHost ->
            navHost.lifecycleScope.launchWhenCreated {
                // launchWhenCreated waits until the nested host is created, so its navController
                // is available.
                setupMenuListener(navHost.navController)
            }
        }
        setupThemeAndObservers()
    }

    /**
     * Setup listeners
     * @param baseNavController the navigation controller of the admin content
     */
    private fun setupMenuListener(
        baseNavController: NavController
    ) {
        // Setup is skipped if the view is already gone by the time the nested host reaches
        // CREATED.
        binding?.run {
            navigationRail.setOnItemSelectedListener { menuItem: MenuItem ->
                onMenuItemSelected(this, this@AdminFragment, baseNavController, menuItem)
            }
        }
    }

    /**
     * Navigates to the destination of the selected menu item.
     * @return always true
     */
    private fun onMenuItemSelected(
        binding: FragmentAdminBinding,
        adminFragment: AdminFragment,
        baseNavController: NavController,
        menuItem: MenuItem
    ) = binding.tryOrLog {
        // Menu item ids double as destination ids. For example, R.id.user navigates with
        // WebFragmentArgs holding admin_cmp_user, while any other item navigates with a null
        // bundle.
        val args = if (menuItem.itemId == R.id.user) {
            WebFragmentArgs(adminFragment.getString(R.string.admin_cmp_user))
        } else if (menuItem.itemId == R.id.hipster) {
            WebFragmentArgs(adminFragment.getString(R.string.admin_cmp_hipster))
        } else null
        baseNavController.navigate(menuItem.itemId, args?.toBundle())
    }.run {
        // True is returned regardless of the tryOrLog result, so the rail always marks the item
        // selected.
        true
    }

    /**
     * Handles toolbar menu clicks
     * @return indicates whether the menu item has been handled or not
     */
    private fun onToolbarItemClicked(menuItem: MenuItem?): Boolean {
        menuItem?.apply {
            when (menuItem.itemId) {
                R.id.admin_refresh -> {
                    // The config refresh is launched without waiting, so the info message appears
                    // before the refresh completes.
                    lifecycleScope.launch { (requireActivity() as BaseActivity).mainInitializer.updateRemoteConfig() }
                    viewModel.showInfoResource(R.string.admin_rc_refresh)
                }
                R.id.admin_settings -> {
                    findNavController().navigateToDirections(NavigationActions.toPreference(R.xml.pref_admin))
                }
                R.id.admin_rules -> {
                    findNavController().navigateToDirections(
                        NavigationActions.toUploadRules(transition = true, true)
                    )
                }
                else -> return@onToolbarItemClicked false
            }
            // Reached only for the three handled ids. Unknown ids return false above, and a null
            // item falls through to false below.
            return@onToolbarItemClicked true
        }
        return false
    }

    private fun setupThemeAndObservers() {
        setStatusBarColorForFragment(requireContext().getThemeColor(R.attr.colorAltPrimary))
        animateNavigationBarColorForFragment(requireContext().getThemeColor(R.attr.colorTransparent))
        // The transparent color set above is replaced each time the gesture mode value is
        // delivered while the view lives.
        InsetsHelper.gestureModeLiveData().observe(viewLifecycleOwner) { gesture ->
            applyGestureMode(gesture)
        }
    }

    /**
     * Gesture navigation gets a transparent bar, while button navigation gets the on-background
     * color.
     */
    private fun applyGestureMode(gesture: Boolean) {
        animateNavigationBarColorForFragment(
            requireContext().getThemeColor(
                if (gesture) R.attr.colorTransparent else R.attr.colorNavigationOnBackground
            )
        )
    }

    /**
     * The payload is the id dispatched by showUser or showItem. SHOW_ITEM turns it into a string,
     * so 42 becomes "42".
     */
    override suspend fun onUiEvent(action: ShowTarget, data: Any?) {
        super.onUiEvent(action, data)
        when (action) {
            ShowTarget.SHOW_USER -> {
                findNavController().navigateToDirections(
                    NavigationActions.toPublicProfile(
                        userId = data as Int
                    )
                )
            }
            ShowTarget.SHOW_ITEM -> {
                findNavController().navigateToDirections(
                    NavigationActions.toDetail(
                        itemId = (data as Int).toString()
                    )
                )
            }
            else -> Unit
        }
    }
}
