/*
 * Holds the LiveData that one hipster card's layout binding reads. `bind` pushes a Hipster and a
 * first-in-row flag, and mapped LiveData derive the name, id text, post-count label and padding
 * from them. The name mapping also starts the thumbnail load as a side effect, so the image loads
 * only while something observes the name. The placeholder drawable is recolored by position on
 * each bind and is reused as the thumbnail placeholder.
 */
package app.tag

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.billing.toFileServerUrl
import app.binding.loadThumbnail
import app.cardfeed.CardViewModel
import app.util2.formatIntCount
import app.util2.setLoadingColor
import app.util2.setValueIfChanged
import com.ixrito.common.widget.ShapeableRatioImageView
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Hipster

class HipsterCardBinder(
    private val context: Context,
    val imageView: ShapeableRatioImageView?,
    cardItemViewModel: CardViewModel,
    val bindingAdapterPosition: Int
) {
    /**
     * The identity map gives this card its own LiveData that follows `previewVisible`, and it is
     * passed to `loadThumbnail`.
     */
    var selectedLiveData = cardItemViewModel.previewVisible.map { it }
    var firstItemFlag = MutableLiveData<Boolean>(false)
    /**
     * The first card gets 0, and any other card gets twice `card_recycler_padding`: for example,
     * 8px gives 16.
     */
    var paddingLiveData = firstItemFlag.map { if (it == true) 0 else 2 * context.resources.getDimensionPixelOffset(R.dimen.card_recycler_padding) }

    val hipsterLiveData = MutableLiveData<Hipster>()
    val visibleFlag = MutableLiveData<Boolean>(false)
    val hipsterIdLiveData = hipsterLiveData.map { it.id.toString() }
    
    /**
     * `map` runs only while observed, so `bindImage` fires on a hipster change only once a binding
     * observes `name`, `nameLiveData` or this property. All three are the same object, so the load
     * runs once per change.
     */
    var hipsterNameLiveData = hipsterLiveData.map {
        bindImage(it)
        it.name
    }

    /**
     * The count is formatted first and then put into the `tag_posts_amount` string. A null hipster
     * yields null instead of throwing.
     */
    val totalPostsLiveData = hipsterLiveData.map { hipster ->
        hipster?.let { it.totalItems.formatIntCount() }?.let {
            context.getString(R.string.tag_posts_amount, it)
        }
    }

    val placeholder = ColorDrawable()

    // The names the hipster card layouts' bindings read these under.
    val nameLiveData get() = hipsterNameLiveData
    val idLiveData get() = hipsterIdLiveData
    val name get() = hipsterNameLiveData
    val subtitle get() = hipsterIdLiveData
    val count get() = paddingLiveData

    fun bind(hipster: Hipster, first: Boolean) {
        hipsterLiveData.setValueIfChanged(hipster)
        context.setLoadingColor(bindingAdapterPosition, placeholder)
        firstItemFlag.setValueIfChanged(first)
    }

    private fun bindImage(hipster: Hipster) {
        val url = hipster.url
        if (url.isNullOrEmpty()) {
            // A null or empty URL clears the image. The cast selects the String-typed
            // `setImageURI` overload.
            imageView?.setImageURI(null as String?)
        } else {
            // `imageView` is null when the inflated row has no image view, and then nothing is
            // loaded.
            if (imageView != null && url.isNotEmpty()) {
                loadThumbnail(visibleFlag, null, selectedLiveData, bindingAdapterPosition, Uri.parse(url.toFileServerUrl()), imageView, placeholder, null)
            }
        }
    }

    interface OnHipsterClickListener {
        fun onClick(
            hipster: Hipster, view: View
        )
    }
}
