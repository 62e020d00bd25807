/*
 * Makes LiveData relaying an item's downVotes source; empty if either is null.
 */
package app.ui.detail

import androidx.lifecycle.liveData
import com.ixrito.app.net.data.container.Item

val downVotesLiveData = { it: Item? ->
    liveData<String> {
        (it?.liveState?.downVotes)?.let { emitSource(it) }
    }
}
