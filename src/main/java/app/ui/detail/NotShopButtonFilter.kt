/*
 * Predicate that accepts every view except the one whose id is btn_shop.
 */
package app.ui.detail

import android.view.View
import com.ixrito.app.R

internal object NotShopButtonFilter : (View) -> Boolean {
    override fun invoke(it: View) = (it.id != R.id.btn_shop)
}
