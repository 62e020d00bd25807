/*
 * Base fragment that inflates the shared app bar layout and binds it to two view models. One comes
 * from the enclosing HomeFragment and the other from the hosting activity. The binding exists only
 * between a ready onCreateView and onDestroyView.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.databinding.HomeAppBarBaseBinding
import com.ixrito.app.ui.feature.home.HomeFragment
import com.ixrito.app.ui.feature.home.HomeViewModel
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel

abstract class ViewModelFragment<EVENT : Enum<*>> : BaseFragment<EVENT>() {

    // Scoped to the store owner resolved for the enclosing HomeFragment
    protected val homeViewModel: HomeViewModel by viewModels(ownerProducer = {
        findParentFragment(HomeFragment::class)
    })
    /**
     * Activity scope means every fragment in the same activity gets the same instance.
     */
    protected val activityViewModel by activityViewModels<HomeActivityViewModel>()

    /**
     * Snackbar requests go to the home view model, so they show in the enclosing home screen.
     */
    override fun getSnackbarHost(): HomeViewModel {
        return homeViewModel
    }

    @JvmField
    protected var binding: HomeAppBarBaseBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If the app is not ready, the superclass view is used instead and binding stays null.
        if (!ensureAppReady()) {
            return super.onCreateView(inflater, container, savedInstanceState)
        }
        return HomeAppBarBaseBinding.inflate(inflater, container, false).let {
            // Using the view's lifecycle, not the fragment's, stops LiveData bindings when the
            // view is destroyed, even if the fragment lives on.
            it.setLifecycleOwner(viewLifecycleOwner)
            it.homeViewModel = homeViewModel
            it.activityViewModel = activityViewModel
            // Only set on the ready path; cleared when the view is destroyed.
            binding = it
            it.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the destroyed view hierarchy from being held until the next
        // onCreateView.
        binding = null
    }

    /**
     * Returns no view model of the fragment's own; the shared models above hold its state.
     */
    override fun getBaseViewModel(): BaseViewModel<EVENT>? = null
}
