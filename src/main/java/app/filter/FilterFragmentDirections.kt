/*
 * Builds the NavDirections for moving from the filter screen to the detail screen. The class
 * cannot be created, so only the companion factory is used to get a direction.
 */
package app.filter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixrito.app.R
import com.ixrito.app.ui.feature.detail.DetailInfo
import java.io.Serializable

class FilterFragmentDirections private constructor() {
  private data class ActionFilterFragmentToNavDetailFragment(
    val itemId: String = "",
    val info: DetailInfo? = null
  ) : NavDirections {
    /**
     * The navigation action resource id that NavController resolves to the detail destination.
     */
    override val actionId: Int = R.id.action_filterFragment_to_nav_detail_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("itemId", this.itemId)
        // Parcelable is checked before Serializable. If DetailInfo is neither, "info" is left out
        // of the bundle; a null info is stored as a null value under the key.
        if (Parcelable::class.java.isAssignableFrom(DetailInfo::class.java)) {
          result.putParcelable("info", this.info as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DetailInfo::class.java)) {
          result.putSerializable("info", this.info as Serializable?)
        }
        return result
      }
  }

  companion object {
    fun toNavDetail(itemId: String, info: DetailInfo?): NavDirections =
        ActionFilterFragmentToNavDetailFragment(itemId, info)
  }
}
