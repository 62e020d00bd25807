/*
 * Drives a tag page header by combining the tag handed in by the caller with one loaded from
 * tagRepository. It derives the title, description, post count and collapsed toolbar texts from
 * that tag, and it runs following the tag for notifications. Setting tagId starts the load;
 * reloadRequested forces a fresh one. ResourceStateFlow passes the loaded tag on and keeps loading
 * in step with each resource status. For following, notificationEnabled shows either the observed
 * subscription or the local value set by toggleNotification, and toggleTagNotification reads that
 * local value to pick subscribe or unsubscribe.
 */
package com.ixrito.app.ui.feature.tag

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import app.billing.AppBarStateListener
import app.billing.UserUtil
import app.cache.Resource
import app.remoteconfig.RemoteConfig
import app.dialog2.showTagUpdateDialog
import app.prefs.AppPrefs
import app.repository.tag.TagSubscriptionApi
import app.state2.NotificationState
import app.tag.TagDialogType
import app.util2.capitalizeWords
import app.util2.formatIntCount
import app.util2.mergeSumOrAnd
import app.util2.negate
import app.util2.setValueIfChanged
import app.util2.zipPairs
import app.util2.zipPairsNoDefault

import app.base.FilterChipItem

import com.ixrito.app.Application
import com.ixrito.app.R
import com.ixrito.app.net.data.ErrorEnum
import com.ixrito.app.net.data.container.Tag
import com.ixrito.app.net.data.toErrorResponse
import com.ixrito.app.net.data.toErrorResponseEnum
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.helpers.ApiEmptyResponse
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import logging.Logger

import notification.NotificationPermissionTrigger

class TagHeaderViewModel(
    private val tagRepository: TagSubscriptionApi,
    context: Application,
    analytics: Analytics
) : FilterChipItem<TagDialogType>(context, analytics) {

    /**
     * Local follow state shown before the server answers; clearRefreshRequest sets it to false,
     * and toggleTagNotification reads it to decide subscribe versus unsubscribe.
     */
    private val refreshRequested = MutableLiveData<Boolean>()
    private val tagId = MutableLiveData<Int>()
    private val tag = MutableLiveData<Tag?>()
    private val tagName = MutableLiveData<String?>()
    private val loading = MutableLiveData(false)
    private val reloadRequested = MutableLiveData<Boolean>()
    /**
     * Lets only the first follow label appear at once; each later label waits 800 ms in
     * followButtonText.
     */
    private var followReady = false

    val tagNameLive: LiveData<String?> = tagName
    val tagIdLive: LiveData<Int?> = tagId
    val loadingLive: LiveData<Boolean> = loading

    fun refreshWebTag() {
        // postValue allows calls off the main thread, such as the callback from the tag update
        // dialog; the true value makes the next load a forced reload.
        reloadRequested.postValue(true)
    }

    fun clearRefreshRequest() {
        refreshRequested.value = false
    }

    fun setTagInfo(id: Int, tag: Tag?, tagName: String?) {
        tagId.setValueIfChanged(id)
        this.tag.setValueIfChanged(tag)
        this.tagName.setValueIfChanged(tagName)
    }

    val expandState = MutableLiveData(AppBarStateListener.AppBarState.EXPANDED)
    private val isCollapsed =
        expandState.map { it == AppBarStateListener.AppBarState.COLLAPSED }.distinctUntilChanged()

    private val webTagData: LiveData<Tag?> =
        tagId.zipPairsNoDefault(reloadRequested).switchMap { (id, reload) ->
            if (id == null) {
                // While no id is set, this source emits nothing, so the header relies on the tag
                // given to setTagInfo.
                return@switchMap liveData<Tag?> { }
            }
            // A reload value that was never set gives false, so the first load is not forced.
            ResourceStateFlow(tagRepository.tagAsync(id, reload == true), this, context).asLiveData(viewModelScope.coroutineContext)
        }

    /**
     * A loaded tag replaces the passed one whenever it is non-null, so the passed tag only fills
     * the gap until loading finishes.
     */
    val tagData: LiveData<Tag?> = tag.zipPairs(webTagData)
        .map { (t1, t2) -> t2 ?: t1 }

    /**
     * Following needs a named tag and no load in progress, e.g. a tag with an empty name or
     * loading == true gives false.
     */
    val followable = tagData.zipPairs(loadingLive).map { (tagData, loading) ->
        tagData != null && tagData.name.isNotEmpty() && loading != true
    }.distinctUntilChanged()

    val canSubscribe = isCollapsed.mergeSumOrAnd(followable)

    val tagTitle = tagData.map { it?.name?.capitalizeWords() }
    val tagDescription = tagData.map { it?.desc }

    val showDescription = tagDescription
        .map { !it.isNullOrEmpty() }.mergeSumOrAnd(loading.negate())

    /**
     * Stays null when there is no tag or formatIntCount returns null for totalItems.
     */
    val postsAmountText = tagData.map {
        it?.let { postsRaw ->
            postsRaw.totalItems.formatIntCount()?.let { postsFormatted ->
                context.getString(R.string.tag_posts_amount, postsFormatted)
            }
        }
    }

    /**
     * The key "tag_<id>" matches the notificationId used in toggleTagNotification; any stored
     * state counts as subscribed.
     */
    private val isSubscribed = tagData
        .switchMap { tag -> tagRepository.observeNotificationState("tag_${tag?.id}") }
        .map { it != null }
        .distinctUntilChanged()

    /**
     * Whichever source changed last decides the value, so a toggle shows at once and a later
     * observed state overrides it.
     */
    val notificationEnabled = MediatorLiveData<Boolean>().apply {
        addSource(isSubscribed) { value = it }
        addSource(refreshRequested) { value = it }
    }

    /**
     * switchMap restarts the block on each change, so a quick second toggle cancels the label
     * still waiting out its delay.
     */
    val followButtonText =
        notificationEnabled.switchMap { subscriptionActive -> liveData {
            // Only the first label is shown without a delay
            if (followReady) delay(800)
            followReady = true
            emit(if (subscriptionActive) R.string.tag_btn_follow_no else R.string.tag_btn_follow)
        } }

    /**
     * A null collapse state counts as expanded and hides the title.
     */
    val collapsedTitle = tagTitle.zipPairs(isCollapsed).map { (title, collapsed) ->
        if (collapsed == true) title else null
    }

    val collapsedPostsText = postsAmountText.zipPairs(isCollapsed).map { (postsText, collapsed) ->
        if (collapsed == true) postsText else null
    }

    fun shareTag() = dispatchEvent(TagDialogType.SHARE, tagData.value)

    /**
     * Does nothing until a follow state is known; otherwise it flips the shown state before any
     * request is made.
     */
    fun toggleNotification() {
        notificationEnabled.value?.let {
            refreshRequested.setValueIfChanged(!it)
        }
    }

    fun toggleTagNotification(tagId: Int, tagName: String?) = viewModelScope.launch {
        // When login is required for subscribing and the user is not an email user, the override
        // is dropped and a login dialog is requested instead of a request.
        if (RemoteConfig.login.subscribe && UserUtil.isEmailUser().not()) {
            clearRefreshRequest()
            dispatchEvent(TagDialogType.LOGIN, Analytics.LoginSource.SUBSCRIBE_TAG)
            return@launch
        }
        val trigger = NotificationPermissionTrigger.SUBSCRIBE_TAG
        val notificationId = "tag_$tagId"
        // When checkPermission reports true, the notification dialog event is sent and no request
        // is made.
        if (permissionUtil.checkPermission(trigger)) {
            clearRefreshRequest()
            dispatchEvent(TagDialogType.NOTIFICATION_DIALOG, trigger)
            return@launch
        }
        // Without a local override, the stored state decides: no stored state means the call
        // subscribes.
        val notify =
            refreshRequested.value ?: (tagRepository.fetchNotificationState(notificationId) == null)
        val response = if (!notify) {
            tagRepository.unsubscribeTag(tagId)
        } else {
            tagRepository.subscribeTag(tagId)
        }
        val result = when (response) {
            is ApiSuccessResponse -> response.body
            is ApiEmptyResponse -> null
            is ApiErrorResponse -> {
                val error = response.toErrorResponse()
                // Logs the server error code when the body parses, otherwise the raw error
                // message.
                val errorResponse = error?.let {
                    "errorCode" to it.asEnum().name
                } ?: ("errorMessage" to response.errorMessage)
                val errorResponse2 = error?.let {
                    "errorMessage" to it.message
                } ?: ("errorMessage" to "${response.code} ${response.errorMessage}")
                Logger.error("server error: subscribe: (${response.code}) ${errorResponse.second}")
                analytics?.logEventWithPairs(
                    "server",
                    "from" to "subscribe",
                    "type" to response.code,
                    errorResponse, errorResponse2
                )
                null
            }
        }

        Logger.debug("Subscribe changed: $tagId success: ${result != null} ($response) alreadyExists: ${response.toErrorResponseEnum() == ErrorEnum.ALREADY_EXISTS}")
        // Only a failed subscribe is rolled back; ALREADY_EXISTS counts as subscribed, and a
        // failed unsubscribe keeps going to the unsubscribe branch.
        if (result == null && response !is ApiSuccessResponse && notify && (response.toErrorResponseEnum() != ErrorEnum.ALREADY_EXISTS)) {
            // toggleNotification writes LiveData through value, which must run on the main thread.
            withContext(Dispatchers.Main) {
                toggleNotification()
                showInfoResource(R.string.server_error_subscribe)
            }
            return@launch
        }
        if (!notify) {
            tagRepository.persistNotificationState(
                NotificationState(notificationId)
            )
            // The counter is shared by subscribe and unsubscribe, so the info appears only on the
            // first two toggles of either kind.
            if (AppPrefs.followInfoShowCount.value < 2) {
                // A child coroutine shows the info after 800 ms without holding up the logging
                // below.
                launch {
                    delay(800)
                    showInfoResource(R.string.tag_unsubscribe)
                }
                AppPrefs.run { followInfoShowCount.incrementCounter() }
            }
            logEvent(
                "user_action_notification_tag",
                "state" to (if (notify) "active" else "disabled"),
                "name" to tagName,
                "tagId" to tagId
            )
            return@launch
        }
        tagRepository.sendNotificationState(
            NotificationState(notificationId)
        )
        if (AppPrefs.followInfoShowCount.value < 2) {
            launch {
                delay(800)
                showInfoWithAction(R.string.tag_subscribe, tagName)
            }
            AppPrefs.run { followInfoShowCount.incrementCounter() }
        }
        analytics.setUserProperty2("subscribed", "true")
        logEvent(
            "user_action_notification_tag",
            "state" to (if (notify) "active" else "disabled"),
            "name" to tagName,
            "tagId" to tagId
        )
    }

    fun toggleCurrentTag() {
        // Does nothing while no tag has been loaded or passed in.
        toggleTagNotification(tagData.value?.id ?: return, tagData.value?.name)
    }

    fun editTag(onAdminEdit: () -> Unit) {
        // Uses the id from setTagInfo, not the loaded tag, and returns when none is set.
        val id = tagIdLive.value ?: return
        eventHub.showTagUpdateDialog(
            id,
            ::refreshWebTag,
            onAdminEdit
        )
    }

    // Updates the loading state from each resource and passes its data on
    private class ResourceStateFlow(
        private val flow: Flow<Resource<Tag>>,
        private val model: TagHeaderViewModel,
        private val context: Application
    ) : Flow<Tag?> {
        override suspend fun collect(collector: FlowCollector<Tag?>) {
            flow.collect(ResourceStateCollector(collector, model, context))
        }
    }

    private class ResourceStateCollector(
        private val collector: FlowCollector<Tag?>,
        private val model: TagHeaderViewModel,
        private val context: Application
    ) : FlowCollector<Resource<Tag>> {

        /**
         * Every resource's data is passed on whatever its status; for example LOADING sets loading
         * to true and SUCCESS sets it back to false. ERROR also resets loading and shows a header
         * error message.
         */
        override suspend fun emit(value: Resource<Tag>) {
            when (value.status) {
                Resource.Status.SUCCESS -> model.loading.setValueIfChanged(false)
                Resource.Status.ERROR -> {
                    model.loading.setValueIfChanged(false)
                    model.showInfoText(context.getString(R.string.server_error_tag_header))
                }
                Resource.Status.LOADING -> model.loading.setValueIfChanged(true)
                else -> Unit
            }
            collector.emit(value.data)
        }
    }
}
