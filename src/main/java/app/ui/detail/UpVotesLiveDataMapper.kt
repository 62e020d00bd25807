/*
 * Maps an item to LiveData that mirrors its live up-vote count; with a null item, live state or
 * count, it never emits.
 */
package app.ui.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.ixrito.app.net.data.container.Item

object UpVotesLiveDataMapper : (Item?) -> LiveData<String> {
    override fun invoke(item: Item?): LiveData<String> = liveData {
        item?.liveState?.upVotes?.let { emitSource(it) }
    }
}
