/*
 * Holds list screen state that is mostly derived from one (LoadState, ErrorReason) pair in
 * uploadState. The loading, error, empty, placeholder and load-more flags and the error message
 * are mapped from that pair by the small mapper objects, so callers change the screen by writing
 * uploadState through resetUploadState or setContentError. requestLoad only raises loadRequested,
 * and the loading mapping clears it while loading is observed. Item clicks are routed by upload
 * status: rejected items open rules, released items dispatch ITEM_CLICKED, processing, review and
 * accepted items show an unavailable message, and error items are only logged.
 */
package app.cardfeed

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewModel
import app.datasource.PagedDataSource.ErrorReason
import app.datasource.PagedDataSource.LoadState
import logging.Logger
import app.remoteconfig.RemoteConfig
import app.util2.CombinedLiveData
import app.util2.mapLiveData
import app.util2.postValueIfChanged
import app.util2.setValueIfChanged
import com.ixrito.app.Application
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Item
import com.ixrito.app.net.data.container.UploadState
import com.ixrito.app.util.Analytics

abstract class UploadListViewModel(
    context: Application, analytics: Analytics
) : BaseViewModel<CardEvent>(context, analytics), ItemClickListener<RecyclerView.ViewHolder> {
    internal val pageIndex = MutableLiveData(0)
    val uploadState = MutableLiveData(LoadState.IDLE to ErrorReason.NONE)
    val refreshEnabled = MutableLiveData(true)
    val hasMore = MutableLiveData(false)
    val refreshing = MutableLiveData(false)
    val loadRequested = MutableLiveData(false)
    /**
     * Side effect: any state other than LOADING posts false to loadRequested, which clears a
     * pending request; this runs only while loading has an active observer.
     */
    val loading: LiveData<Boolean> = uploadState.map {
        if (it.first != LoadState.LOADING) {
            loadRequested.postValueIfChanged(false)
        }
        it.first == LoadState.LOADING
    }
    /**
     * True only for (ERROR, CONTENT), the empty-content case, which showError deliberately
     * excludes.
     */
    val showNoContent = uploadState.mapLiveData(
        ContentErrorMapper
    )
    val emptyIcon = MutableLiveData(R.drawable.ic_default_empty)
    val messageText = MutableLiveData<String>()
    // Tablets get one column more than the configured span count
    val columnCount = if (context.resources.getBoolean(R.bool.isTablet)) {
        RemoteConfig.spanCount + 1
    } else {
        RemoteConfig.spanCount
    }
    /**
     * True only when the state is ERROR_LOAD_MORE and refreshing is true; BothTrueCombiner treats
     * a null from either source as false.
     */
    val loadMoreVisible = CombinedLiveData(
        uploadState.mapLiveData(LoadMoreErrorMapper),
        refreshing,
        combine = BothTrueCombiner
    )
    val showError = uploadState.mapLiveData(ShowErrorMapper)
    /**
     * SERVER and CONTENT each get their own string, and any other reason, including NONE, gets the
     * generic failure message.
     */
    open val errorMessage = uploadState.mapLiveData(FailureMessageMapper(context))
    /**
     * False only for reason CONTENT, whatever the load state: (IDLE, NONE) gives true and (ERROR,
     * CONTENT) gives false.
     */
    val showPlaceholder = uploadState.mapLiveData(NotContentMapper)
    protected val busy = MutableLiveData(false)

    /**
     * (ERROR, SERVER) gives true, (ERROR, CONTENT) gives false because showNoContent covers that
     * case, and (ERROR_LOAD_MORE, SERVER) gives false.
     */
    object ShowErrorMapper : (Pair<LoadState, ErrorReason>) -> Boolean {
        override fun invoke(state: Pair<LoadState, ErrorReason>) =
            state.first == LoadState.ERROR && state.second != ErrorReason.CONTENT
    }

    object LoadMoreErrorMapper : (Pair<LoadState, ErrorReason>) -> Boolean {
        override fun invoke(state: Pair<LoadState, ErrorReason>) =
            state.first == LoadState.ERROR_LOAD_MORE
    }

    object BothTrueCombiner : (Boolean?, Boolean?) -> Boolean {
        override fun invoke(first: Boolean?, second: Boolean?) = (first == true && second == true)
    }

    private class FailureMessageMapper(private val app: Application) :
        (Pair<LoadState, ErrorReason>) -> String {
        override fun invoke(state: Pair<LoadState, ErrorReason>): String = when (state.second) {
            ErrorReason.SERVER -> app.getString(R.string.failure_content)
            ErrorReason.CONTENT -> app.getString(R.string.faliure_no_content)
            else -> app.getString(R.string.failure_message)
        }
    }

    object NotContentMapper : (Pair<LoadState, ErrorReason>) -> Boolean {
        override fun invoke(state: Pair<LoadState, ErrorReason>) =
            state.second != ErrorReason.CONTENT
    }

    object ContentErrorMapper : (Pair<LoadState, ErrorReason>) -> Boolean {
        override fun invoke(state: Pair<LoadState, ErrorReason>) =
            (state.first == LoadState.ERROR) && (state.second == ErrorReason.CONTENT)
    }

    open fun requestLoad() {
        loadRequested.value = true
    }

    fun resetUploadState() {
        uploadState.setValueIfChanged(LoadState.IDLE to ErrorReason.NONE)
    }

    /**
     * Sets showNoContent true and both showError and showPlaceholder false.
     */
    fun setContentError() {
        uploadState.setValueIfChanged(LoadState.ERROR to ErrorReason.CONTENT)
    }

    /**
     * Null items are ignored, and statuses not listed fall into the empty else branch.
     */
    override fun onItemClicked(item: Item?, position: Int, clickedView: View) {
        if (item == null)
            return
        when (item.status) {
            UploadState.REJECTED -> {
                CardEvent.RULES.dispatch(item.ruleId)
            }
            UploadState.PROCESSING, UploadState.REVIEW, UploadState.ACCEPTED ->
                showInfoResource(R.string.profile_upload_unavailable_message)
            UploadState.ERROR ->
                Logger.log("Do not allow clicks on items with error state: $position")
            UploadState.RELEASED -> {
                Logger.log("_position: $position")
                CardEvent.ITEM_CLICKED.dispatch(Triple(item, position, clickedView))
            }
            else -> {}
        }
    }

    /**
     * Long clicks are never consumed.
     */
    override fun onItemLongClicked(item: Item?, position: Int, image: View) = false
}
