/*
 * Turns a feed Item into the LiveData values a card row's layout binds to, such as counts, title,
 * vote state, playability and a shared-element name. The bind method publishes the item into
 * currentItem, and every derived value recomputes from that one source. The preview image loads as
 * a side effect of the video mapping, sharing the loading, playable and previewVisible state with
 * loadPreviewImage. Two nested holders wire a specific layout binding, and the upload variant
 * turns upload status into the title and autoplay flag.
 */
package app.cardfeed

import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.base.LifecycleViewHolder
import app.binding.loadPreviewImage
import app.databinding.CardRowBinding2
import app.databinding.CardRowUploadBinding
import logging.Logger
import app.prefs.AppPrefs
import app.remoteconfig.RemoteConfig
import app.state2.ItemState
import app.util2.CombinedLiveData
import app.util2.formatIntCount
import app.util2.mapLiveData
import app.util2.mergeSumOrAnd
import app.util2.setLoadingColor
import app.util2.setValueIfChanged
import app.util2.zipPairs
import com.ixrito.app.net.data.container.Item
import com.ixrito.app.net.data.container.UploadState
import com.ixrito.app.net.data.getAnimatedThumbUrlForPreview
import com.ixrito.app.net.data.getThumbUrlForPreview
import com.ixrito.app.net.data.isGIF
import com.ixrito.app.net.data.isPlayable
import com.ixrito.app.net.data.isVideo
import com.ixrito.common.widget.PreviewImageView
import java.util.Locale

abstract class CardViewHolder constructor(itemView: View, cardItemViewModel: CardViewModel) :
    LifecycleViewHolder(itemView) {

    open val autoPlay: LiveData<Boolean> = MutableLiveData(isAutoPlay())
    val viewModel = cardItemViewModel
    val previewVisible = viewModel.previewVisible.map { it }
    val selected = viewModel.showSwipeRefresh.map { it }
    val currentItem = MutableLiveData<Item>()
    val loading = MutableLiveData(false)

    val playable = MutableLiveData(false)
    /**
     * False for items whose upload is in ERROR or PROCESSING, so such cards are never marked ready
     * to play.
     */
    val notFailed: LiveData<Boolean> = currentItem.map { item ->
        item.status != UploadState.ERROR && item.status != UploadState.PROCESSING
    }
    val readyToPlay = playable.mergeSumOrAnd(notFailed)

    /**
     * True only when loading is not true, an item is set and that item is playable; a null loading
     * value counts as not loading.
     */
    val playbackGate = CombinedLiveData(currentItem, loading) { item, b ->
        b != true && item != null && item.isPlayable
    }

    /**
     * bindItem runs inside this mapping, so the preview image loads only while video has an active
     * observer and again whenever currentItem changes.
     */
    val video = currentItem.map { item ->
        bindItem(item)
        item.isVideo
    }

    open val title: LiveData<String> = currentItem.map { it.title }
    open val hasTitle: LiveData<Boolean> = currentItem.mapLiveData { it.title.isNotEmpty() }
    val commentCount: LiveData<String> = currentItem.map { item ->
        item.totalComments.formatIntCount()
    }
    val commentsEnabled: LiveData<Boolean> = currentItem.map { it.commentsAllowed }
        .mergeSumOrAnd(currentItem.map { it.status == UploadState.RELEASED })

    val viewCount: LiveData<String> = currentItem.map { item ->
        item.views.formatIntCount()
    }
    /**
     * The preference is read on each item change. For example, with 3 shares and 5 downloads and
     * combining enabled, the count 8 is formatted; otherwise only 3 is.
     */
    val shareCount: LiveData<String> = currentItem.map { item ->
        if (AppPrefs.instance.isCombineSharesEnabled())
            (item.shares + item.downloads).formatIntCount()
        else
            item.shares.formatIntCount()
    }

    val commentable: LiveData<Boolean> = currentItem.map { it.commentsAllowed }
        .mergeSumOrAnd(currentItem.map { it.status == UploadState.RELEASED })

    /**
     * Follows the live state of whichever item is current; for an item with no live state the
     * inner builder emits nothing.
     */
    val itemState: LiveData<ItemState> = currentItem.switchMap { item ->
        liveData {
            item?.liveState?.state?.let { emitSource(it) }
        }
    }
    /**
     * voted true marks an up vote, false a down vote, and null neither.
     */
    val upVoted: LiveData<Boolean> = itemState.mapLiveData { it?.voted == true }
    val downVoted: LiveData<Boolean> = itemState.mapLiveData { it?.voted == false }

    // Shared-element name only for the item the list scrolls back to
    val transitionNameBg: LiveData<String> =
        currentItem.zipPairs(cardItemViewModel.scrollBackItemId).map { pair ->
            val item = pair.first
            // The row whose item id equals the scroll-back id gets scrollBackId as its transition
            // name, and every other row gets an empty name. For example, with scrollBackItemId 42
            // only the card showing item 42 is named.
            val itemId = pair.second
            if (item?.id == itemId) {
                Logger.debug(
                    "scrollBackId ${viewModel.scrollBackId} itemId: ${item?.id} positionInList: $bindingAdapterPosition transitionNameBg set"
                )
                viewModel.scrollBackId.toString()
            } else {
                ""
            }
        }

    open fun isAutoPlay(): Boolean {
        return false
    }

    private fun bindItem(item: Item) {
        val (uri1, uri2) = resolveThumbUris(item)
        loadPreviewImage(
            item,
            loading,
            playable,
            previewVisible,
            uri1,
            previewImage,
            uri2,
            layoutPosition,
            placeholder
        )
    }

    abstract val previewImage: PreviewImageView

    val upVotes: LiveData<String> = currentItem.switchMap { item ->
        liveData {
            item?.liveState?.upVotes?.let { emitSource(it) }
        }
    }

    /**
     * Clears the previous item's playable and loading flags so that a recycled holder does not
     * carry them into the next bind.
     */
    fun resetState() {
        playable.setValueIfChanged(false)
        loading.setValueIfChanged(false)
    }

    /**
     * The flags are reset before the new item is published, then playable is set from the item,
     * and the placeholder is tinted for this adapter position before markReadyToStart.
     */
    open fun bind(item: Item, cardItemViewModel: CardViewModel) {
        resetState()
        currentItem.setValueIfChanged(item)
        playable.setValueIfChanged(item.isPlayable)
        itemView.context.setLoadingColor(bindingAdapterPosition, placeholder)
        markReadyToStart()
    }

    class ImageCardViewHolder(val binding: CardRowBinding2, cardItemViewModel: CardViewModel) : CardViewHolder(binding.root, cardItemViewModel) {
        init {
            // Makes this holder the binding's content and lifecycle owner, then runs the bindings
            // at once so the row shows values on its first frame.
            binding.setContent(this)
            binding.lifecycleOwner = this
            binding.setItem(cardItemViewModel)
            binding.executePendingBindings()
        }

        override val previewImage get() = binding.coverImage

    }

    class UploadCardViewHolder(
        val binding: CardRowUploadBinding, cardItemViewModel: CardViewModel,
    ) : CardViewHolder(binding.root, cardItemViewModel) {
        override val previewImage get() = binding.thumbnail

        val uploadState = currentItem.map { it.status }

        /**
         * Released uploads show their own title. Rejected ones show the upper-cased status text,
         * or else the status names, followed by ": reason" when a filtered-content rule has the
         * item's ruleId. All other states show only the upper-cased status.
         */
        override val title: LiveData<String> = currentItem.mapLiveData { item ->
            when (item.status) {
                UploadState.RELEASED -> item.title
                UploadState.REJECTED -> buildString {
                    append(
                        item.statusText?.uppercase(Locale.getDefault())
                            ?: item.status?.toNames(itemView.context)?.uppercase(Locale.getDefault())
                    )
                    append(RemoteConfig.filteredContentRules.firstOrNull {
                        it.ruleId == item.ruleId
                    }?.let { ": ${it.reason}" } ?: "")
                }
                else -> item.statusText?.uppercase(Locale.getDefault())
                    ?: item.status?.toNames(itemView.context)?.uppercase(Locale.getDefault())
                ?: ""
            }
        }

        /**
         * Derived from the overridden title, so status-only titles also count as present.
         */
        override val hasTitle = title.mapLiveData { !it.isNullOrEmpty() }

        /**
         * Autoplay is on for every upload that is not yet released.
         */
        override val autoPlay: LiveData<Boolean> =
            currentItem.map { it.status != UploadState.RELEASED }

        init {
            binding.callback = this
            binding.lifecycleOwner = this
            binding.viewModel = cardItemViewModel
            binding.executePendingBindings()
        }
    }

    /**
     * The first URI is the animated thumbnail for GIFs and the static one otherwise. The second is
     * the static thumbnail only for a GIF with a non-empty thumbUrl, and it is null for videos.
     * For example, a GIF with a thumbUrl gives (animated, static), and a still image gives
     * (static, null).
     */
    open fun resolveThumbUris(imageItem: Item): Pair<Uri, Uri?> {
        val uri1 = if (imageItem.isGIF) Uri
            .parse(imageItem.getAnimatedThumbUrlForPreview()) else Uri
            .parse(imageItem.getThumbUrlForPreview())

        val uri2 = if (imageItem.isVideo) {
            null
        } else if (imageItem.isGIF && imageItem.thumbUrl.isNotEmpty()) {
            Uri.parse(imageItem.getThumbUrlForPreview())
        } else null

        return Pair(uri1, uri2)
    }

    /**
     * One drawable per holder: bind tints it by position and bindItem hands it to
     * loadPreviewImage.
     */
    private val placeholder = ColorDrawable()

    override fun onDetachedAndDestroyed() {
        super.onDetachedAndDestroyed()
    }
}
