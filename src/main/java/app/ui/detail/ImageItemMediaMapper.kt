/*
 * Turns a flag-and-item pair into LiveData that emits the item only when the flag is true;
 * otherwise the LiveData never emits a value.
 */
package app.ui.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.ixrito.app.net.data.container.Item

object ImageItemMediaMapper : (Pair<Boolean, Item>) -> LiveData<Item> {
    override fun invoke(stateItem: Pair<Boolean, Item>): LiveData<Item> = liveData {
        if (stateItem.first == true) {
            emit(stateItem.second)
        }
    }
}
