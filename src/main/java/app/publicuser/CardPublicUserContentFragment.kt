/*
 * Card fragment that shows a public user's profile. It observes the user id held by the view model
 * of its nearest PublicUserFragment ancestor, and passes each non-null id to its own card view
 * model.
 */
package app.publicuser

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixrito.app.ui.feature.publicuser.CardPublicUserContentViewModel
import com.ixrito.app.ui.feature.publicuser.PublicUserFragment
import com.ixrito.app.ui.feature.publicuser.PublicUserViewModel

class CardPublicUserContentFragment: CardBaseFragment<Int, Any, CardPublicUserContentViewModel>() {

    val cardViewModel: CardPublicUserContentViewModel by viewModels()
    override fun getBaseViewModel() = cardViewModel
    private val publicUserViewModel: PublicUserViewModel by viewModels(ownerProducer = {
        // Shares the view model of the enclosing PublicUserFragment
        var owner: Fragment = this
        while (owner !is PublicUserFragment) {
            // If no ancestor is a PublicUserFragment, the loop stops at the top-most fragment, and
            // that fragment's scope then owns the view model.
            owner = owner.parentFragment ?: break
        }
        owner
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        publicUserViewModel.userId.observe(viewLifecycleOwner) { userId ->
            userId?.let {
                cardViewModel.showProfile(userId)
            }
        }
    }
}
