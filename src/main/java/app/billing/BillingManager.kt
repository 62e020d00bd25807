/*
 * Wraps the Purchases SDK for one BaseActivity, exposing offered packages, pro state and active
 * customer info as LiveData, and starting purchases. Packages reload whenever the buy-screen
 * config or init readiness changes. Pro state starts from the stored premium flag and then follows
 * the SDK customer-info listener, which also feeds customerInfo. The manager watches activity
 * lifecycle callbacks so it can clean up when its own activity is destroyed.
 */
package app.billing

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.launch.AsyncInitializer
import logging.Logger
import app.remoteconfig.RemoteConfig
import app.util2.getCustomerInfoAsync
import app.util2.getOfferingsAsync
import app.util2.tryOrLog as runSafely
import app.util2.setValueIfChanged
import app.util2.toMediatorLiveData
import app.util2.zipPairs
import com.ixrito.app.base.BaseActivity
import com.ixrito.app.util.Analytics
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.purchasePackageWith

/**
 * Any Context that is not a BaseActivity makes construction throw.
 */
class BillingManager(context: Context, private val analytics: Analytics) : Application.ActivityLifecycleCallbacks {

  /**
   * Set by observePackages; removeUpdatedListener only clears the SDK listener once this is true.
   */
  private var packagesRequested: Boolean = false
  private val context: Context
  private val activity: BaseActivity

  val packages: LiveData<List<Package>?>
  val isPro: LiveData<Boolean?>
  /**
   * Filled by the SDK listener installed in isPro and by a successful purchase; it is empty until
   * one of those happens.
   */
  val customerInfo: MutableLiveData<CustomerInfo> = MutableLiveData()
  /**
   * Fetched once when first observed; on failure the error is logged and nothing is emitted.
   */
  private val initialCustomerInfo: LiveData<CustomerInfo?>
  val proCustomerInfo: LiveData<CustomerInfo?>

  init {
    this.context = context

    if (context is BaseActivity) {
      this.activity = context
    } else {
      throw Exception("Provided context must be an instance of BaseKActivity")
    }

    // Callbacks fire for every activity in the app, so runIfActivityMatches filters them.
    activity.application.registerActivityLifecycleCallbacks(this)

    // switchMap builds a fresh loader for each (screen, initialized) pair, so only the latest
    // pair's result reaches observers.
    packages = RemoteConfig.rcBuyScreenLive
        .zipPairs(AsyncInitializer.ready)
        .switchMap { (screen, initialized) ->
          val offeringId = screen?.offering
          liveData<List<Package>?>
          {
            // Until readiness is reported, the SDK is not queried and observers get null.
            if (initialized == true) {
              try {
                val purchases = Purchases.sharedInstance
                val offerings = purchases.getOfferingsAsync()
                // The buy screen may ask for a specific offering; otherwise the current one is used
                val offering = if (offeringId != null) {
                  // For example, a configured offering id the SDK does not know makes getOffering
                  // return null, so current is used.
                  offerings.getOffering(offeringId) ?: offerings.current
                } else {
                  offerings.current
                }
                val availablePackages = offering?.availablePackages ?: emptyList()
                if (availablePackages.isEmpty()) {
                  emit(null)
                  analytics.logEventWithPairs("revenuecat", "state" to "empty")
                  Logger.logWarning("RevenueCat packages are EMPTY :-/")
                }
                emit(availablePackages)
              } catch (e: Exception) {
                try {
                  emit(null)
                  Logger.logError(e)
                  analytics.logEventWithPairs("revenuecat", "state" to "error: ${e.message}")
                } catch (e: Exception) {
                  emit(null)
                  Logger.logError(e)
                  analytics.logEventWithPairs("revenuecat", "state" to "error: ${e.message}")
                }
              }
            } else {
              emit(null)
              analytics.logEventWithPairs("revenuecat", "state" to "revenueCat not initialized")
            }
          }
        }
        .distinctUntilChanged()
    // Runs once isPro gains an observer: it emits the stored premium flag first, then installs the
    // listener that updates both this value and customerInfo.
    isPro = liveData {
      val internalLiveData = MutableLiveData(UserUtil.isPremium())
      emitSource(internalLiveData)
      runSafely {
        Purchases.sharedInstance.setUpdatedCustomerInfoListener { customerInfo ->
          internalLiveData.setValueIfChanged(customerInfo.isProActive())
          this@BillingManager.customerInfo.setValueIfChanged(customerInfo)
        }
      }
    }.toMediatorLiveData()

    initialCustomerInfo = liveData {
      try {
        val info = Purchases.sharedInstance.getCustomerInfoAsync()
        emit(info)
      } catch (e: Exception) {
        Logger.logError(e)
      }
    }

    // Prefers the latest info if pro is active, else the initial fetch. For example, latest not
    // pro and initial pro gives initial; neither pro gives null.
    proCustomerInfo = customerInfo
        .zipPairs(initialCustomerInfo)
        .map { (info, initialInfo) ->
          when {
            info?.isProActive() == true -> info
            initialInfo?.isProActive() == true -> initialInfo
            else -> null
          }
        }
  }

  private fun runIfActivityMatches(activity: Activity, action: () -> Unit) {
    if (activity == this.activity) {
      action()
    }
  }

  /**
   * The observer is tied to the activity's lifecycle and also receives null for empty, failed or
   * not-ready loads.
   */
  fun observePackages(onPackagesLoaded: (List<Package>?) -> Unit) {
    packagesRequested = true
    runSafely { Purchases.sharedInstance.syncPurchases() }
    packages.observe(
      activity ,
      Observer(onPackagesLoaded))
  }

  /**
   * Null states are skipped, so the callback only sees true or false.
   */
  fun observeProState(onProStateChanged: (Boolean) -> Unit) {
    isPro.observe(
      activity,
      Observer { it?.let(onProStateChanged) })
  }

  fun purchasePackage(purchasePackage: Package) =
    runSafely {
      Logger.logDebug("RevenueCat: start payment buy: $purchasePackage")

      activity.intent = activity.intent ?: Intent()

      // On success, the purchase is tracked, customerInfo is set so proCustomerInfo updates, and
      // purchases are synced.
      Purchases.sharedInstance.purchasePackageWith(
        activity,
        purchasePackage,
        PurchaseErrorHandler
      ) { product, purchaserInfo ->
        Logger.logDebug("RevenueCat: makePurchase onSuccess - product: $product, purchaserInfo: $purchaserInfo")
        activity.trackEvent("user_action_purchase_accepted")
        customerInfo.value = purchaserInfo
        Purchases.sharedInstance.syncPurchases()
      }
    }

  // Names HomeActivity and the settings screen use for the members above.
  fun fetchPackages(onPackagesLoaded: (List<Package>?) -> Unit) = observePackages(onPackagesLoaded)
  fun setPremiumListener(onProStateChanged: (Boolean) -> Unit) = observeProState(onProStateChanged)
  /**
   * purchasePackage must be a non-null Package, or the cast throws.
   */
  fun purchase(activity: Activity, purchasePackage: Any?) = purchasePackage(purchasePackage as Package)
  val customerInfoLiveData: LiveData<CustomerInfo?> get() = proCustomerInfo
  val customerInfoLive: LiveData<CustomerInfo?> get() = proCustomerInfo

  /**
   * Does nothing unless observePackages has run.
   */
  fun removeUpdatedListener() =
    runSafely {
      if (packagesRequested) {
        Purchases.sharedInstance.removeUpdatedCustomerInfoListener()
      }
    }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
  /**
   * When the owning activity ends, the listener is dropped, and runCatching swallows any failure
   * to unregister.
   */
  override fun onActivityDestroyed(activity: Activity) = runIfActivityMatches(activity) {
    removeUpdatedListener()
    runCatching { this.activity.application.unregisterActivityLifecycleCallbacks(this) }
  }

  override fun onActivityPaused(activity: Activity) = Unit
  override fun onActivityResumed(activity: Activity) = Unit
  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
  override fun onActivityStarted(activity: Activity) = Unit
  override fun onActivityStopped(activity: Activity) = Unit

  /**
   * Purchase errors, including user cancellation, are only logged and change no state.
   */
  private object PurchaseErrorHandler : (PurchasesError, Boolean) -> Unit {
    override fun invoke(error: PurchasesError, userCancelled: Boolean) {
      Logger.logDebug("RevenueCat: makePurchase onError - userCancelled: $userCancelled, error: ${error}")
    }
  }
}
