package tag.cardtag

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.util2.zipPairs
import com.ixrito.app.ui.feature.tag.TagFragment
import com.ixrito.app.ui.feature.tag.TagHeaderViewModel
import com.ixrito.app.ui.feature.tag.cardtag.CardTagViewModel

/**
 * The items of the tag page (GET items?tagId&filterId): follows the tag id and the filter chips of
 * the enclosing TagFragment's header view model.
 */
class CardTagFragment : HiltCardTagBaseFragment<Int, Any, CardTagViewModel>() {
    override fun getBaseViewModel(): CardTagViewModel = cardTagViewModel
    private val cardTagViewModel: CardTagViewModel by viewModels()

    // Shares the view model of the enclosing TagFragment
    private val tagHeaderViewModel: TagHeaderViewModel by viewModels(ownerProducer = {
        var owner: Fragment = requireParentFragment()
        while (owner !is TagFragment) owner = owner.requireParentFragment()
        owner
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tagHeaderViewModel.tagIdLive.zipPairs(tagHeaderViewModel.filterIds).observe(viewLifecycleOwner) { (tagId, filterIds) ->
            tagId?.let { cardTagViewModel.showTag(it, filterIds?.toList()) }
        }
    }
}
