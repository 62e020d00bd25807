/*
 * Keeps one AdminRating in LiveData and derives display values from it for data binding: relative
 * times, a version label, the display name and whether it is present, a pretty JSON summary, the
 * rating value, and an Android flag. setRating stores the rating and then marks the holder ready
 * to start. showCommentMenu builds a popup from the rating context menu, hides the mail entry for
 * anonymous ratings, and reports the chosen item id with the current rating to the callback.
 */
package admin.rating

import android.view.Gravity
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.lifecycle.MutableLiveData
import app.base.LifecycleViewHolder
import app.util2.formatRelativeTime
import app.util2.mapLiveData
import app.util2.setValueIfChanged
import app.util2.toPrettyJson
import com.ixrito.app.R
import com.ixrito.app.net.data.container.AdminRating
import java.util.Locale

open class CommentItemViewHolder(
    rootView: View,
    private val onMenuClicked: (AdminRating, Int) -> Unit
) :
    LifecycleViewHolder(rootView) {
    /**
     * This is the single source for every label below; each one is recomputed from it.
     */
    private val ratings = MutableLiveData<AdminRating>()

    val timestampLabel = ratings.mapLiveData { it.timestamp.formatRelativeTime(rootView.context) }
    val firstInstallLabel = ratings.mapLiveData { "| " + it.firstInstallTime.formatRelativeTime(rootView.context) }
    /**
     * A versionName of "2.1" gives "V2.1".
     */
    val versionLabel = ratings.mapLiveData { "V" + it.versionName }
    val hasDisplayName = ratings.mapLiveData { it.displayName.isNotEmpty() }
    val displayNameLabel = ratings.mapLiveData { it.displayName }
    val ratingSummary = ratings.mapLiveData { it.toPrettyJson() }
    val ratingValue = ratings.mapLiveData { it.rating }
    /**
     * Locale.ROOT keeps lowercasing independent of the device language; "Android 13" gives true
     * and "iOS" gives false.
     */
    val isAndroid = ratings.mapLiveData { it.os.lowercase(Locale.ROOT).contains("android") }

    fun setRating(item: AdminRating) {
        ratings.setValueIfChanged(item)
        markReadyToStart()
    }

    fun showCommentMenu(anchor: View) {
        val popup = MenuBuilder(anchor.context)
        val inflater = MenuInflater(anchor.context)
        inflater.inflate(R.menu.admin_rating_context, popup)

        // Without a bound rating no menu is shown
        popup.findItem(R.id.mail).isVisible = !(ratings.value ?: return).anonymous

        popup.setCallback(object : MenuBuilder.Callback {
            override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
                // The rating is read at click time, so a holder rebound while the menu is open
                // reports its new rating.
                onMenuClicked(ratings.value ?: return true, item.itemId)
                return true
            }

            override fun onMenuModeChange(menu: MenuBuilder) {
            }
        })
        val menuHelper = MenuPopupHelper(anchor.context, popup, anchor)
        // Icons show in the popup, and the popup aligns to the anchor's end edge.
        menuHelper.setForceShowIcon(true)
        menuHelper.setGravity(Gravity.END)
        menuHelper.show()
    }

    class ConcreteCommentViewHolder(
        rootView: View,
        onMenuClicked: ((AdminRating, Int) -> Unit)
    ) : CommentItemViewHolder(rootView, onMenuClicked)
}
