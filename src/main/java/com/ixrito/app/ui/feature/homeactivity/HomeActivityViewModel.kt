package com.ixrito.app.ui.feature.homeactivity

import ads.AdMediation
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.billing.AppUpdateFlow
import app.billing.CandyUpdateManager
import app.billing.UserUtil
import app.launch.AsyncInitializer
import app.ui.events.RefreshType
import app.ui.events.UiAction
import app.util2.ConsumableEvent
import app.util2.ObservableValue
import app.util2.asReceiveFlow
import app.util2.createEventChannel
import app.util2.zipPairs
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.ixrito.app.Application
import com.ixrito.app.net.data.container.NewItemCounter
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.db.dialog.model.DialogItem
import dialog2.DialogRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import notification.NotificationPermissionTrigger
import java.util.concurrent.TimeUnit
import com.revenuecat.purchases.Package
import timber.log.Timber

class HomeActivityViewModel(
    private var mediation: AdMediation,
    private val savedStateHandle: SavedStateHandle,
    private val appUpdateManager: CandyUpdateManager,
    context: Application,
    analytics: Analytics,
    private val dialogRepository: DialogRepository
) :
    BaseViewModel<UiAction>(context, analytics) {

    var detailOpened: Boolean = false

    /**
     * Same effect as refreshNew().
     */
    fun refreshNewSection() = dispatch(RefreshType.REFRESH_NEW)

    /** Last item viewed in the detail screen, keyed by the scroll-back id of the list it was opened from. */
    val itemCounts = ObservableValue<MutableMap<Int, Int>>()

    fun returnItemCounts() = itemCounts

    /**
     * Both this and updateInstallStates filter one shared state flow by subtype; other states
     * reach neither.
     */
    val downloadedUpdates =
        appUpdateManager.getUpdateStateFlow().filterIsInstance<AppUpdateFlow.Idle>()

    /**
     * Read from SavedStateHandle, so it survives process recreation; false when the key was never
     * set. The plain detailOpened field is separate and is not saved.
     */
    val isDetailOpened: Boolean
        get() = savedStateHandle.get<Boolean>(DETAIL_HOME) ?: false

    val updateInstallStates =
        appUpdateManager.getUpdateStateFlow().filterIsInstance<AppUpdateFlow.StartUpdateFlow>()

    /**
     * Empty dialog lists are dropped, so collectors only ever see non-empty batches.
     */
    val dialogs = dialogRepository.observeDialogs()
        .filter { it.isNotEmpty() }


    fun markDetailOpened() {
        setDetailScreenOpened(true)
    }

    private val eventChannel: MutableSharedFlow<ConsumableEvent<RefreshType>> = createEventChannel()
    val refreshRequests: SharedFlow<ConsumableEvent<RefreshType>> = eventChannel.asReceiveFlow()


    fun refreshDiscover() = dispatch(RefreshType.REFRESH_DISCOVER)
    fun refreshNew() = dispatch(RefreshType.REFRESH_NEW)
    fun refreshPopular() = dispatch(RefreshType.REFRESH_POPULAR)
    fun refreshProfile() = dispatch(RefreshType.REFRESH_PROFILE)

    fun login(source: Analytics.LoginSource) = dispatchEvent(UiAction.LOGIN, source)
    fun logout() = dispatchEvent(UiAction.LOGOUT)

    fun checkForUpdate(forceCheck : Boolean = false) {
        viewModelScope.launch { appUpdateManager.checkForUpdate(forceCheck) }
    }
    fun completeUpdate() {
        appUpdateManager.completeUpdate()
    }
    fun startUpdate(activity: AppCompatActivity, appUpdateInfo: AppUpdateInfo, REQUEST_CODE : Int) {
        appUpdateManager.startUpdateFlow2(activity, appUpdateInfo, REQUEST_CODE)
    }

    val lastUpdateTime = MutableStateFlow("")
    fun updateLastUpdateTime() {
        // Stores epoch seconds as text, e.g. 1700000000123 ms becomes "1700000000". The value is
        // "" until the first call.
        lastUpdateTime.value =
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toString()
    }

    val purchasePackages = MutableLiveData<List<Package>?>()

    /** A purchase asked for with the screen it came from; HomeActivity hands each one to handlePurchase. */
    class PurchaseRequest(val product: Package, val source: String)

    val purchaseRequests = MutableSharedFlow<PurchaseRequest>(extraBufferCapacity = 10)

    fun handlePurchase(activity: HomeActivity, product: Package, source: String) {
        Timber.d("purchase ${product.identifier} from $source")
        activity.billingUtil.purchasePackage(product)
    }
    // the premium flag the billing listener stores (UserUtil.isPremium), not the verified-account state
    val isPremium = UserUtil.extraLiveData
    val isAdmin = UserUtil.extraLiveData

    fun startBuy(aPackage: Package): Job = dispatchEvent(UiAction.START_BUY, aPackage)

    // True once the initializer is ready while the admin flag is not set
    val showDerived: LiveData<Boolean> = isAdmin.zipPairs(AsyncInitializer.ready).map { !(it.first == true) && it.second == true }

    fun adminMakePro(makePro: Boolean): Job = dispatchEvent(UiAction.ADMIN_MAKE_PRO, makePro)

    val unitEvents = ObservableValue<Any>()

    val messages = ObservableValue<String>()

    val isRefreshing = MutableLiveData<Boolean>()

    /** Set when the user's settings changed: the home lists reload and go back to the top. */
    fun scrollToTopEvent(): LiveData<Boolean> = isRefreshing

    val dialogMessage = MutableLiveData<String>()

    // Set by the language picker in the settings.
    val selectedLanguage = MutableLiveData<String>()
    val languageChanged = MutableLiveData<Boolean>()

    val loading = ObservableValue<Boolean>()

    val ready = MutableLiveData<Boolean>(true)

    fun goPremium(): Job = showBuy("go premium main")

    fun showBuy(action: String): Job = dispatchEvent(UiAction.SHOW_BUY, action)

    private val newItemCounter = MutableLiveData<NewItemCounter>()
    fun setNewItemCounter(new: NewItemCounter?) {
        // A null counter returns early and keeps the previous value, so observers of newItemCounts
        // never receive null.
        newItemCounter.value = new ?: return
    }

    val newItemCounts: LiveData<NewItemCounter> = newItemCounter

    fun handleFromWhere(fromWhere: String): Boolean {
        var canShow = false
        // Returns true only when the placement allowed an interstitial and showInterstitial was
        // called for it.
        if (mediation.canShowInterstitial(fromWhere)) {
            mediation.showInterstitial(appContext, fromWhere)
            canShow = true
        }
        return canShow
    }

    fun showRules(mId: Int?): Job =
        dispatchEvent(UiAction.RULES, mId)

    fun onBoardingFinished(): Job =
        dispatchEvent(UiAction.ON_BOARDING_FINISHED)

    fun showNotificationPermission(notificationPermissionTrigger: NotificationPermissionTrigger): Job =
        dispatchEvent(UiAction.SHOW_NOTIFICATION_DIALOG, notificationPermissionTrigger)

    fun showVerifyEmail(): Job =
        dispatchEvent(UiAction.SHOW_VERIFY_EMAIL)

    fun setDetailScreenOpened(value: Boolean) {
        savedStateHandle[DETAIL_HOME] = value
    }

    companion object {
        /**
         * This string is the saved-state key; changing it means values saved under the old key
         * read back as false.
         */
        private const val DETAIL_HOME: String = "detailScreenWasOpenedFromHomeFragment"
    }

    /**
     * Each call emits a fresh event pairing the refresh type with a null payload. The emit runs in
     * viewModelScope, so a pending emit is cancelled when the ViewModel is cleared.
     */
    fun dispatch(refreshType: RefreshType) = viewModelScope.launch {
        eventChannel.emit(ConsumableEvent(false, refreshType to null))
    }

    /** Deep link (tag, user or item URI) that HomeActivity navigates to; HomeFragment passes its deepLinkId here. */
    val deepLinkDetail = MutableLiveData<String>()

    /** Bottom-navigation item that HomeFragment selects next (back to the default tab, deep links). */
    val nextBottomNavigationPosition = MutableLiveData<Int>()

    val appBarCollapsed = MutableLiveData(false)

    /** Set once the intro (and a consent process still running then) is over: the home screen shows its bottom navigation. */
    val bottomNavigationShown = MutableLiveData(false)

    fun showBottomNavigation() = bottomNavigationShown.postValue(true)

    /** Set by an incoming deep link; HomeFragment clears it on resume and returns to its start tab. */
    var pendingDeepLink = false

    fun onIntentReceived(intent: Intent) {
        if (intent.data != null) pendingDeepLink = true
    }

    fun onDialogShown(vararg dialogs: DialogItem) {
        viewModelScope.launch {
            dialogRepository.deleteDialogs(arrayOf(*dialogs))
        }
    }
}
