/*
 * Lists loading states, each serialized by Gson under its own name, and maps each state to the
 * state attributes used for the loading indicator's color.
 */
package loading

import com.google.gson.annotations.SerializedName
import com.ixrito.app.R

enum class LoadingState {
    @SerializedName("IDLE")
    IDLE,

    @SerializedName("LOADING")
    LOADING,

    @SerializedName("FAILED")
    FAILED,

    @SerializedName("SUCCESS")
    SUCCESS,

    @SerializedName("CLICKED")
    CLICKED,

    @SerializedName("CLOSED")
    CLOSED,

    @SerializedName("COMPLETED")
    COMPLETED,

    @SerializedName("STARTED")
    STARTED;

    // State attributes for the loading indicator's color state list
    fun toColorState(): IntArray {
        // IDLE yields an empty array, so no custom state attribute applies. CLICKED, CLOSED,
        // COMPLETED and STARTED fall to the else branch and share SUCCESS's attribute.
        val colorStates = when (this) {
            IDLE -> arrayOf<Int>()
            LOADING -> arrayOf(R.attr.loading_on)
            FAILED -> arrayOf(R.attr.loading_off)
            SUCCESS -> arrayOf(R.attr.loading_successful)
            else -> arrayOf(R.attr.loading_successful)
        }
        return colorStates.toIntArray()
    }

    companion object
}
