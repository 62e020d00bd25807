/*
 * Builds a LiveData that emits the item once, and only when the flag is true and the item is
 * non-null. For a false or null flag, or a null item, it emits nothing.
 */
package app.ui.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.ixrito.app.net.data.container.Item

internal object ImageItemLiveDataFactory : (Pair<Boolean?, Item?>) -> LiveData<Item> {
    override fun invoke(p: Pair<Boolean?, Item?>): LiveData<Item> {
        return liveData {
            val item = p.second
            if (p.first == true && item != null)
                emit(item)
        }
    }
}
