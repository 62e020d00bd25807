/*
 * RecyclerView holder for a shop product card. Init wires the holder and the card view model into
 * the data binding and may widen the card to full span, depending on remote config. bind stores
 * the product, sets a placeholder colour from the adapter position, starts the image load and
 * marks the holder ready. onAttached then logs and records the impression and hands the product to
 * the view model.
 */
package app.shop

import android.graphics.drawable.ColorDrawable
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.base.LifecycleViewHolder
import app.binding.loadThumbnail
import app.databinding.ShopProductCardBinding
import app.remoteconfig.RemoteConfig
import app.util2.setLoadingColor
import app.util2.setValueIfChanged
import app.util2.withFullSpan
import com.ixrito.app.net.data.container.ShopProduct
import app.cardfeed.CardViewModel

class ShopViewHolder(
    private val binding: ShopProductCardBinding,
    private val cardItemViewModel: CardViewModel
) : LifecycleViewHolder(binding.root) {

    interface ShopProductActionHandler {
        fun onShopProductClicked(product: ShopProduct)
    }

    private val placeholderDrawable = ColorDrawable()

    val product = MutableLiveData<ShopProduct>()

    /**
     * Passes preview visibility through unchanged, for use by the thumbnail loader.
     */
    private var visibleLiveData: LiveData<Boolean> = cardItemViewModel.previewVisible.map {
        it
    }

    init {
        binding.lifecycleOwner = this
        binding.setProduct(this)
        binding.setClickHandler(cardItemViewModel)
        // The cast requires staggered grid layout params on the root and throws otherwise.
        binding.root.layoutParams = (binding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams).apply {
            if (RemoteConfig.streamConfig.shopConfig.fullSpan) {
                withFullSpan()
            }
        }
    }

    override fun onAttached() {
        super.onAttached()
        // If the holder is attached before bind has set a product, no impression is logged.
        val giveawayItem = product.value ?: return
        with (cardItemViewModel.analytics) {
            logEventWithPairs(
                "user_action_shop_impression",
                "from" to "stream",
                "item" to giveawayItem.id,
                "title" to giveawayItem.title
            )
        }
        giveawayItem.recordImpression()
        cardItemViewModel.addShopProduct(giveawayItem)
    }

    fun bind(item: ShopProduct) {
        product.setValueIfChanged(item)

        // The placeholder colour depends on the adapter position, so it is reset on every bind.
        binding.root.context.setLoadingColor(bindingAdapterPosition, placeholderDrawable)

        loadImage(item)
        markReadyToStart()
    }

    fun loadImage(item: ShopProduct) {
        val imageView = binding.productImage
        // When the image is empty, the image is cleared and no thumbnail load starts.
        if (item.image.isEmpty()) {
            imageView.setImageURI(null as String?)
            return
        }
        // Passes the shared placeholder drawable and the preview-visibility data to the loader.
        loadThumbnail(MutableLiveData<Boolean>(false), null, visibleLiveData, bindingAdapterPosition, item.image.toUri(), imageView, placeholderDrawable, null)
    }
}
