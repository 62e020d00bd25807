/*
 * Navigation arguments for the public user screen, converted to and from a Bundle under keys that
 * match the property names. fromBundle falls back to each property's default when a key is absent.
 */
package app.publicuser

import android.os.Bundle
import androidx.navigation.NavArgs

data class PublicUserFragmentArgs(
    val userId: Int = -1,
    val publicItemId: String? = null,
    val transition: Boolean = false,
    val transitionName: String? = null
): NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("userId", this.userId)
        result.putString("publicItemId", this.publicItemId)
        result.putBoolean("transition", this.transition)
        result.putString("transitionName", this.transitionName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PublicUserFragmentArgs {
            // Bundle reads then use this class's loader for any values that must be unmarshalled.
            bundle.setClassLoader(PublicUserFragmentArgs::class.java.classLoader)
            val __userId : Int
            if (bundle.containsKey("userId")) {
                // A present key holding a non-int value yields 0 from getInt, not -1.
                __userId = bundle.getInt("userId")
            } else {
                __userId = -1
            }
            val __publicItemId : String?
            if (bundle.containsKey("publicItemId")) {
                __publicItemId = bundle.getString("publicItemId")
            } else {
                __publicItemId = null
            }

            val __transition : Boolean
            if(bundle.containsKey("transition")){
                __transition = bundle.getBoolean("transition")
            } else{
                __transition = false
            }
            val __transitionName : String?
            if (bundle.containsKey("transitionName")) {
                __transitionName = bundle.getString("transitionName")
            } else {
                __transitionName = null
            }
            // Round trip: toBundle on PublicUserFragmentArgs(5), then fromBundle, gives userId 5,
            // a null item id and name, and transition false.
            return PublicUserFragmentArgs(__userId, __publicItemId, __transition, __transitionName)
        }
    }
}
