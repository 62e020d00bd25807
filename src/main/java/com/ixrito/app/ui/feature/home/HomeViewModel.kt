/*
 * Backs the home screen, turning caller actions into navigation events sent through dispatchEvent
 * with a HomeNavTarget and a payload. A polling liveData loads the server's new-item count, which
 * is zipped with the local FEATURED and NEW cache entries and passed through ItemCountResetMapper.
 * The premium button text is rebuilt on every sheet-state or buy-config change, and its runs share
 * a token, a line cursor and a cycling flag.
 */
package com.ixrito.app.ui.feature.home

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import ads.AdMediation
import app.base.BaseViewModel
import com.ixrito.app.Application
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Hipster
import com.ixrito.app.net.data.container.HipsterType
import com.ixrito.app.util.Analytics
import app.billing.AppBarStateListener
import app.billing.UserUtil
import app.datasource.PagedDataSource.SourceConfig.SourceType
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.util2.ObservableValue
import app.util2.combineBothTrue
import app.util2.mapLiveData
import app.util2.setValueIfChanged
import app.util2.zipPairs
import app.util2.zipPairsNoDefault
import logging.Logger
import app.navigation2.HomeNavTarget as NavDestination
import notification.NotificationPermissionTrigger
import app.remoteconfig.RemoteConfig
import data.repository.HomeRepository
import sections.FilterEntry
import kotlin.random.Random

class HomeViewModel(var mediation: AdMediation
                    , private val homeRepository: HomeRepository
                    , context: Application
                    , analytics: Analytics)
    : BaseViewModel<NavDestination>(context, analytics) {

    /**
     * Random id of the newest premiumText run; a run that finds it changed after its wait leaves
     * the shared flags alone.
     */
    private var premiumLineToken: Int = 0
    /**
     * Counts expanded runs that showed a configured line; taken modulo the line count.
     */
    private var lineCursor = 0
    /**
     * Set false after a full expanded run so later expanded emissions keep the text; COLLAPSED
     * sets it true again.
     */
    private var cyclingEnabled = true

    val sheetState = MutableLiveData(AppBarStateListener.AppBarState.EXPANDED)

    val homeTab = MutableLiveData(R.id.app_setting_default_home)

    // Updated regularly
    private val newItemsCountServer = liveData {
        // Don't query if not active anymore
        if (!viewModelScope.isActive) return@liveData

        emit(homeRepository.loadNewItemsCountAsync())

        // Schedule repeat
        while(true) {
            // The config value is in seconds, so 60 becomes 60000 ms; with no value the wait is
            // 300000 ms. It is read on every pass.
            val refreshInternal = RemoteConfig.checkNewItemsIntervalLive.value?.let { it * 1000L } ?: 300000L // Parameter in seconds

            delay(refreshInternal)

            // Don't query if not active anymore
            if (!viewModelScope.isActive) return@liveData
            emit(homeRepository.loadNewItemsCountAsync())
        }
    }

    // Local data of the featured and new categories
    private val mergedItemCounters = homeRepository.getNewItemsByCategory().let { newItemsByCategory ->
        newItemsByCategory[SourceType.FEATURED]!!.zipPairs(newItemsByCategory[SourceType.NEW]!!)
    }

    /**
     * Pairs the server counter with the FEATURED and NEW cache entries in that order; a category
     * is flagged for reset when its cache timestamp is newer than the server's request time.
     */
    val newItemCounter = newItemsCountServer.zipPairsNoDefault(mergedItemCounters)
        .map(ItemCountResetMapper)

    // --- premium text ---

    val premiumSticky = MutableLiveData(true)

    /**
     * Emits either a configured line or the R.string.buy_go_premium resource id, hence Any; each
     * change of state or config starts a new run, and timeoutInMs 0 stops a run once it has no
     * active observer.
     */
    val premiumText = sheetState.zipPairs(RemoteConfig.buyButtonConfigLive).switchMap { (state, buyConf) ->
        liveData<Any>(timeoutInMs = 0L) {
            // Without config nothing is emitted and the previous text stays.
            buyConf ?: return@liveData
            val sticky = buyConf.sticky ?: false
            // Missing lines count as empty, which leads to the default text.
            var lines = buyConf.lines ?: listOf()

            if (sticky) {
                premiumSticky.value = true
            }

            // Ignore any later data if a later start request comes
            premiumLineToken = Random.nextInt()
            // Local copy checked after the wait; a newer run overwrites the field but not this
            // value.
            val token  = premiumLineToken

            when(state) {
                AppBarStateListener.AppBarState.EXPANDED -> {
                    // After a completed cycle, re-expanding only restores the configured sticky
                    // flag without new text until a collapse re-arms cycling.
                    if (!cyclingEnabled) {
                        if (sheetState.value == AppBarStateListener.AppBarState.EXPANDED) {
                            premiumSticky.setValueIfChanged(sticky)
                            cyclingEnabled = false
                        }
                        return@liveData
                    }

                    // With three lines the cursor gives 0, 1, 2, 3 and indexes 0, 1, 2, 0; one or
                    // zero lines show the default text.
                    if (lines.size > 1) {
                        val cursor = lineCursor++
                        emit(lines[cursor % lines.size])
                    } else {
                        emit(R.string.buy_go_premium)
                    }

                    // Only while still expanded is the button held sticky and the text kept for
                    // six seconds.
                    if (sheetState.value == AppBarStateListener.AppBarState.EXPANDED) {
                        premiumSticky.setValueIfChanged(true)
                        delay(6000)
                    }
                }
                // Collapsing emits nothing and re-arms cycling for the next expand.
                AppBarStateListener.AppBarState.COLLAPSED -> {
                    cyclingEnabled = true
                    return@liveData
                }
                else -> return@liveData
            }

            // Stop if a newer request started while waiting
            if (token!= premiumLineToken) return@liveData

            // After the hold, sticky returns to the configured value and cycling stops until the
            // next collapse.
            if (sheetState.value == AppBarStateListener.AppBarState.EXPANDED) {
                premiumSticky.setValueIfChanged(sticky)
                cyclingEnabled = false
            }
        }
    }

    val navigationEvents = ObservableValue<Bundle>()

    private val isLoading = MutableLiveData(false)

    /**
     * Built from the trust state, isLoading and ProfileActionMatcher on homeTab; the matcher is
     * true only for R.id.action_profile while the private-profile upload button setting is on.
     */
    val combinedState = UserUtil.isTrustedLiveData.combineBothTrue(isLoading)
        .combineBothTrue(homeTab.mapLiveData(ProfileActionMatcher(context)))

    private val showBuyButton = MutableLiveData(true)

    val buyButtonVisible: LiveData<Boolean> = showBuyButton


    /**
     * The dialog event is dispatched only when checkPermission returns true for the MAIN trigger.
     */
    fun showNotificationDialogIfNeeded() {
        if (permissionUtil.checkPermission(NotificationPermissionTrigger.MAIN)) {
            dispatchEvent(NavDestination.NOTIFICATION_DIALOG, NotificationPermissionTrigger.MAIN)
        }
    }

    fun showFilter(discover: FilterEntry?, screenName: String): Job {
        return dispatchEvent(NavDestination.FILTER, discover to screenName)
    }

    /**
     * TAG and FILTER types navigate with the hipster and its view; any other type is only logged.
     */
    fun onHipsterClicked(hipster: Hipster, hipsterView: View?) {
        when (hipster.type) {
            HipsterType.TAG -> dispatchEvent(NavDestination.TAG_HIPSTER, hipster to hipsterView)
            HipsterType.FILTER -> dispatchEvent(NavDestination.FILTER_HIPSTER, hipster to hipsterView)
            else -> Logger.log("unknown hipster type: " + hipster.type)
        }
    }

    fun showFab(v: View): Job {
        return dispatchEvent(NavDestination.FAB, v)
    }

    fun showInvite(v: View): Job {
        return dispatchEvent(NavDestination.SHOW_INVITE, v)
    }

    fun showPublicProfile(id: Int, v: View?): Job {
        return dispatchEvent(NavDestination.PUBLIC_PROFILE, id to v)
    }

    fun search(title: String): Job {
        return dispatchEvent(NavDestination.SEARCH, title)
    }

    fun showAdmin(): Job {
        return dispatchEvent(NavDestination.SHOW_ADMIN)
    }

    fun setShowBuyButton(show: Boolean) {
        showBuyButton.setValueIfChanged(show)
    }

    fun showBuy(content: String): Job {
        return dispatchEvent(NavDestination.SHOW_BUY, content)
    }

    fun setLoading(loading: Boolean) {
        isLoading.setValueIfChanged(loading)
    }

    fun showSettings(): Job {
        return dispatchEvent(NavDestination.SETTINGS)
    }

    fun showSettingsUser(): Job {
        return dispatchEvent(NavDestination.SETTINGS_USER)
    }

    fun showTag(tagId: Int, tagName: String): Job {
        return dispatchEvent(NavDestination.TAG, tagId to tagName)
    }
}
