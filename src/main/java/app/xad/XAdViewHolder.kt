/*
 * Binds one XAd to a card-feed row, acting as its own data-binding view model with the
 * CardViewModel as click listener. bind stores the ad and a position-based placeholder colour.
 * Each onAttached logs an impression, increments the ad's count and hands the ad back to the
 * CardViewModel.
 */
package app.xad

import android.graphics.drawable.ColorDrawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.base.LifecycleViewHolder
import app.cardfeed.CardViewModel
import app.databinding.CardRowBinding
import app.util2.enumToJson
import app.util2.setLoadingColor
import app.util2.setValueIfChanged
import com.ixrito.app.net.data.container.XAd

class XAdViewHolder(val binding: CardRowBinding, private val cardItemViewModel: CardViewModel) :
    LifecycleViewHolder(binding.root) {

    interface AdSelectionListener {
        fun onAdSelected(xAd: XAd)
    }

    init {
        binding.lifecycleOwner = this
        binding.viewModel = this
        binding.listener = cardItemViewModel
    }

    object NonEmptyHeader : (XAd) -> Boolean {
        override fun invoke(p1: XAd): Boolean {
            return !p1.header.isNullOrEmpty()
        }
    }

    val placeholderDrawable = ColorDrawable()
    val adData = MutableLiveData<XAd>()
    /**
     * Emits false while the ad's header is null or empty.
     */
    val hasHeader = adData.map(NonEmptyHeader)

    fun bind(_xAd: XAd) {
        adData.setValueIfChanged(_xAd)
        val context = binding.root.context
        // The placeholder colour depends on bindingAdapterPosition, so it is chosen per row
        // position.
        context.setLoadingColor(bindingAdapterPosition, placeholderDrawable)
        markReadyToStart()
    }

    override fun onAttached() {
        super.onAttached()
        // This runs on every attach, so a row scrolled out and back in counts again.
        adData.value?.let { xAd ->
            cardItemViewModel.analytics.logEventWithPairs(
                "user_action_xad_shown",
                "packagename" to xAd.packageName,
                "amount" to xAd.impressions,
                "from" to xAd.trigger.enumToJson()
            )
            // The increment comes after logging, so an ad with 2 impressions logs 2 and then
            // reaches xAdAction holding 3; it mutates the shared XAd object.
            xAd.impressions = xAd.impressions+1
            cardItemViewModel.xAdAction(xAd)
        }
    }
}
