/*
 * Carries navigation arguments and converts them to and from a Bundle under the keys transition,
 * onlyShow and ruleId. A missing key falls back to the constructor's default (false, false and
 * -1), so a round trip through toBundle gives equal arguments.
 */
package rules

import android.os.Bundle
import androidx.navigation.NavArgs

data class RulesFragmentArgs(
    val transition: Boolean = false,
    val onlyShow: Boolean = false,
    val ruleId: Int = -1
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("transition", this.transition)
        result.putBoolean("onlyShow", this.onlyShow)
        result.putInt("ruleId", this.ruleId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RulesFragmentArgs {
            // The class loader is set before any values are read from the bundle.
            bundle.classLoader = RulesFragmentArgs::class.java.classLoader
            val __transition : Boolean
            if (bundle.containsKey("transition")) {
                __transition = bundle.getBoolean("transition")
            } else {
                __transition = false
            }
            val __onlyShow : Boolean
            if (bundle.containsKey("onlyShow")) {
                __onlyShow = bundle.getBoolean("onlyShow")
            } else {
                __onlyShow = false
            }
            val __ruleId : Int
            if (bundle.containsKey("ruleId")) {
                __ruleId = bundle.getInt("ruleId")
            } else {
                // -1 means no requested rule; RulesAdapter treats any ruleId that is not above
                // zero this way.
                __ruleId = -1
            }
            return RulesFragmentArgs(__transition, __onlyShow, __ruleId)
        }
    }
}
