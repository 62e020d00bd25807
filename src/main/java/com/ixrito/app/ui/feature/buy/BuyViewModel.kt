/*
 * Drives a subscription purchase screen by turning remote-config screen settings and store
 * packages into LiveData values for the layout. Two sources feed everything: the remote buy-screen
 * config, which supplies the title, the option texts and the first selected index, and
 * packagesLiveData, which stays null until a caller fills it, so products read as loading until
 * then. The selected index sets the option borders, the selected SKU, the selected product, the
 * button text and whether buying is enabled. A click on an option that is already selected, or on
 * buy, sends START_BUY with the matching Package.
 */
package com.ixrito.app.ui.feature.buy

import android.net.Uri
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.base.BaseViewModel
import app.billing.UserUtil
import app.buy.di.BuyAction
import app.buy.di.roundToFive
import app.remoteconfig.RemoteConfig
import app.util2.mergeSumOrAnd as combineSumsOrAnd
import app.util2.mapLiveData
import app.util2.nullIfEmpty
import app.util2.openInCustomTab
import app.util2.setValueIfChanged
import app.util2.zipPairs
import com.ixrito.app.Application
import com.ixrito.app.R
import com.ixrito.app.core.rc.model.BuyProduct
import com.ixrito.app.core.rc.model.LimitsConfig
import com.ixrito.app.core.rc.model.RCBuyScreen
import com.ixrito.app.util.Analytics
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.models.StoreProduct
import timber.log.Timber

class BuyViewModel(
    context: Application,
    analytics: Analytics,
) : BaseViewModel<BuyAction>(context, analytics) {

    /**
     * Border width in pixels shown around whichever of the three options is selected, and 0 on the
     * others.
     */
    private val buyOfferStrokeWidth: Int = context.resources.getDimensionPixelOffset(R.dimen.buy_offer_stroke)

    val title: LiveData<Any>
        get() = titleLiveData

    /**
     * Emits either a config string or a string resource id, which is why the type is Any.
     */
    private val titleLiveData: LiveData<Any> = RemoteConfig.rcBuyScreenLive.map { rcBuyScreen ->
        rcBuyScreen?.title ?: R.string.buy_title
    }

    val limitsConfig: LimitsConfig = RemoteConfig.limits
    val dailyDownloadLimit = limitsConfig.dailyDownloadLimit.toString()
    val bookmarkLimit = limitsConfig.bookmarkLimit.toString()
    val dailyGifCommentLimit = limitsConfig.dailyGifCommentLimit.toString()



    val screenLiveData: LiveData<RCBuyScreen?> = RemoteConfig.rcBuyScreenLive
    val optionsLiveData: LiveData<List<BuyProduct?>?> = screenLiveData.map { rcBuyScreen ->
        rcBuyScreen?.options}

    /**
     * Takes the config's selected index once, when the model is built; later config updates do not
     * reset it.
     */
    val selectedIndexLiveData = MutableLiveData(RemoteConfig.rcBuyScreenLive.value?.selectedIndex)

    val firstOptionSelected = selectedIndexLiveData.map {
        if (it?.equals(0) == true) buyOfferStrokeWidth else 0
    }
    val secondOptionSelected = selectedIndexLiveData.map {
        if (it?.equals(1) == true) buyOfferStrokeWidth else 0
    }
    val thirdOptionSelected = selectedIndexLiveData.map {
        if (it?.equals(2) == true) buyOfferStrokeWidth else 0
    }

    val packagesLiveData = MutableLiveData<List<Package>?>(null)
    val productsLiveData: LiveData<List<StoreProduct>?> = packagesLiveData.map { it?.map { pack -> pack.product } }

    /**
     * With no index yet this falls back to position 1, while selectedProduct falls back to
     * position 0.
     */
    val selectedSku = zipPairs(productsLiveData, selectedIndexLiveData).map { pair ->
        return@map pair.first?.getOrNull(
            pair.second ?: 1,
        )?.sku
    }

    val productsLoading = productsLiveData.map { it == null }

    /**
     * Uses the productId of the config option that matches the selected SKU to pick its button
     * text, and falls back to the default text when either input is null or nothing matches.
     */
    val continueButtonText = zipPairs(selectedSku, optionsLiveData).map { pair ->
        if (pair.second == null || pair.first == null) {
            return@map context.getString(R.string.buy_continue)
        }

        val option = pair.second?.find {
            (it?.productId ?: "") == pair.first
        }?.buyButtonText ?: context.getString(R.string.buy_continue)
        return@map option
    }

    val selectedProduct = zipPairs(selectedIndexLiveData, productsLiveData).mapLiveData<Pair<Int?, List<StoreProduct>?>, StoreProduct?> {
        val index = it.first
        return@mapLiveData it.second?.getOrNull(index ?: 0)
    }
    val firstProduct = productsLiveData.map { it?.getOrNull(0) }
    val secondProduct = productsLiveData.map { it?.getOrNull(1) }
    val thirdProduct = productsLiveData.map { it?.getOrNull(2) }

    val firstSubscriptionPeriodLabel = firstProduct.map { it?.let { localizePeriod(it.subscriptionPeriod ?: "") } }
    val secondSubscriptionPeriodLabel = secondProduct.map { it?.let { localizePeriod(it.subscriptionPeriod ?: "") } }
    val thirdSubscriptionPeriodLabel = thirdProduct.map { it?.let { localizePeriod(it.subscriptionPeriod ?: "") } }

    val firstPrice = firstProduct.map { it?.price }
    val secondPrice = secondProduct.map { it?.price }
    val thirdPrice = thirdProduct.map { it?.price }


    /**
     * Always reads the first product's price, whichever option is selected, and uses 0 when there
     * is no product.
     */
    private val selectedPriceMicros = firstProduct.map { it?.priceAmountMicros ?: 0L }

    // Weekly price in micros projected to a month and a year
    val monthlyPrice = selectedPriceMicros.map { it.times(30).div(7000000.0) }
    val yearlyPrice = selectedPriceMicros.map { it.times(365).div(7000000.0) }

    val monthlyPriceText = monthlyPrice.map {
        String.format("€%.2f", it)
    }

    val yearlyPriceText = yearlyPrice.map {
        String.format("€%.2f", it)
    }

    val secondProductDescription = zipPairs(optionsLiveData, secondProduct).map { pair ->
        pair.first?.find { (it?.productId ?: "") == pair.second?.sku }?.description
    }
    val thirdProductDescription = zipPairs(optionsLiveData, thirdProduct).map { pair ->
        pair.first?.find { (it?.productId ?: "") == pair.second?.sku }?.description
    }

    /**
     * Compares the second product's price with 30 days at the first product's rate, so a price of
     * 20.00 against 30.0 gives (1 − 20/30) × 100 ≈ 33.3.
     */
    val monthlyDiscountPercent = zipPairs(monthlyPrice, secondProduct).map {
        val weeklyPrice = (it.second?.priceAmountMicros ?: 0L).div(1000000.0)

        val percentage = (1 - weeklyPrice.div(it.first ?: 0.0))
        return@map percentage.times(100)
    }

    val yearlyDiscountPercent = zipPairs(yearlyPrice, thirdProduct).map {
        val weeklyPrice = (it.second?.priceAmountMicros ?: 0L).div(1000000.0)
        val percentage = (1 - weeklyPrice.div(it.first ?: 0.0))
        return@map percentage.times(100)
    }

    val monthlyDiscountLabel = zipPairs(monthlyDiscountPercent, secondProductDescription).map {
        val percentage = it.first
        val desc = it.second
        if (percentage == null) return@map ""
        // When both prices are 0 the division is 0/0, which is NaN, and the label stays empty.
        if (percentage.isNaN()) return@map ""
        // The rounded percentage goes after "-%" and under the option's description when that
        // description exists.
        roundToFive(percentage).toString().let { percentage ->
            desc?.let { "$desc\n-%$percentage" } ?: "-%$percentage"
        }
    }

    val yearlyDiscountLabel = zipPairs(yearlyDiscountPercent, thirdProductDescription).map {
        val percentage = it.first
        val desc = it.second
        if (percentage == null) return@map ""
        if (percentage.isNaN()) return@map ""
        roundToFive(percentage).toString().let { percentage ->
            desc?.let { "$desc\n-%$percentage" } ?: "-%$percentage"
        }
    }

    val buyEnabled = selectedProduct.map { it?.freeTrialPeriod?.nullIfEmpty() != null }
        .combineSumsOrAnd(productsLoading.map { !it })


    /**
     * Any trial period that contains "3" shows 3; any other non-null period shows 7.
     */
    val freeTrialLabel = selectedProduct.map {
        val freeTrialPeriod = it?.freeTrialPeriod
        if (freeTrialPeriod == null) return@map ""
        val number = if (freeTrialPeriod.contains("3")) 3 else 7
        context.getString(R.string.buy_offer, number)
    }

    val disclaimerVisible = UserUtil.isTrustedLiveData

    val countryCode = UserUtil.getStoredCredential()

    fun onBuyClicked() {
        startPurchase()
    }

    fun agb(view: View?) {
        Uri.parse(RemoteConfig.terms).openInCustomTab(view?.context)
    }

    fun gdpr(view: View?) {
        Uri.parse(RemoteConfig.privacy).openInCustomTab(view?.context)
    }

    /**
     * Maps the ISO-8601 periods P1M and P1Y to month and year labels, and any other value,
     * including a missing period, to the week label.
     */
    fun localizePeriod(period: String): String {
        return when (period) {
            "P1M" -> appContext.getString(R.string.buy_month)
            "P1Y" -> appContext.getString(R.string.buy_year)
            else -> appContext.getString(R.string.buy_week)
        }
    }

    /**
     * The first tap on an option selects it, and a second tap on the same option starts the
     * purchase.
     */
    fun selectOption(selected: Int) {
        if (selectedIndexLiveData.value?.equals(selected) != true) {
            selectedIndexLiveData.setValueIfChanged(selected)
        } else {
            onBuyClicked()
        }
    }

    fun startPurchase() {
        try {
            val selected = selectedIndexLiveData.value ?: 0
            // If the index is beyond the package list, List.get throws, and the catch below logs
            // it and shows the generic server error; a null list sends nothing.
            packagesLiveData.value?.get(selected)?.let { skuDetails ->
                dispatchEvent(BuyAction.START_BUY, skuDetails)
            }
        } catch (e: Exception) {
            Timber.e(e)
            showInfoResource(R.string.error_server_unknown)
        }
    }
}
