/*
 * Edits a map held in LiveData, reassigning it to value so observers are notified after each
 * change.
 */
package app.util2

import androidx.lifecycle.MutableLiveData

fun <K, V> MutableLiveData<MutableMap<K, V>>.putEntry(
    key: K, value: V
) {
    val mutableMap = this.value ?: mutableMapOf()
    mutableMap[key] = value
    this.value = mutableMap
}

fun <K, V> MutableLiveData<MutableMap<K, V>>.removeEntry(
    key: K
) {
    // A null or empty map is replaced by a fresh empty one instead.
    if (this.value?.isNotEmpty() == true) {
        val mutableMap = this.value
        mutableMap?.remove(key)
        this.value = mutableMap
    } else {
        this.value = mutableMapOf()
    }
}
