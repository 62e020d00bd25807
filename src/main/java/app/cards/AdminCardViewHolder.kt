/*
 * Shows one admin card row for the holder's current item, with the row's data binding reading the
 * LiveData fields below. Each field is derived from `currentItem`, so the row refreshes whenever
 * the holder is given a new item. At construction, one tag view is inflated per content rule from
 * remote config. Taps are forwarded to the view model's `onItemImageClick` with a rule id.
 * `resolveThumbUris` picks a thumbnail address by media type and returns a second, static address
 * only for GIFs.
 */
package app.cards

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.databinding.CardRowAdminBinding
import app.databinding.CardRowAdminTagBinding
import logging.Logger
import app.remoteconfig.RemoteConfig
import app.util2.formatIntCount
import app.util2.withFullSpan
import com.ixrito.common.widget.ShapeableRatioImageView
import com.ixrito.app.core.rc.model.RulesContentItem
import com.ixrito.app.net.data.getAnimatedThumbUrlForPreview
import com.ixrito.app.net.data.getAvatarUrl
import com.ixrito.app.net.data.getThumbUrlForPreview
import com.ixrito.app.net.data.getUrlForMain
import com.ixrito.app.net.data.isGIF
import com.ixrito.app.net.data.isVideo
import com.ixrito.app.net.data.container.Item
import app.cardfeed.ItemActionListener
import app.cardfeed.CardViewHolder
import app.cardfeed.CardViewModel

class AdminCardViewHolder(
  val binding: CardRowAdminBinding,
  cardItemViewModel: CardViewModel
) : CardViewHolder(binding.root, cardItemViewModel) {

  /**
   * Read once per holder, so rule changes in remote config reach only rows created afterwards.
   */
  val rules: List<RulesContentItem> = RemoteConfig.filteredContentRules
  val reasons: List<String?> = rules.map { it.reason }

  val avatarUrl = currentItem.map { (it?.getAvatarUrl()) }

  val userLevel = currentItem.map { it?.userLevel }

  val reports: LiveData<String?> = currentItem.map { it?.let { item -> item.reports.formatIntCount() } }

  /**
   * With no item or no live state, an empty `MutableLiveData` is used, so the count shows no value
   * rather than a stale one.
   */
  val downVotes: LiveData<String> = currentItem.switchMap { it?.liveState?.downVotes ?: MutableLiveData() }

  /**
   * Falls back to an empty string when there is no item, unlike `reports`, which emits null.
   */
  val totalComments: LiveData<String> = currentItem.map { it?.let { item -> item.totalComments.formatIntCount() } ?: "" }

  init {
    // The holder itself is the binding variable, so the layout reads these LiveData fields.
    binding.cardViewModel = this
    // Throws ClassCastException if the view model does not implement ItemActionListener.
    binding.cardItem = cardItemViewModel as ItemActionListener
    // The row observes the holder's current item through the holder's lifecycle.
    binding.lifecycleOwner = this

    // Tags are added only here, so each holder keeps the same set for its whole life.
    rules.map { rule ->
      binding.tagsLayout.addView(
          CardRowAdminTagBinding.inflate(
              LayoutInflater.from(binding.root.context)
          ).also {
            // Each tag gets the holder, the rule's reason as its label, and the rule id as its
            // count.
            it.tag = this
            it.label = rule.reason
            it.count = rule.ruleId
          }.root
      )
    }
    // Applies all bindings now, so the row is populated before its first layout.
    binding.executePendingBindings()

    withFullSpan()
  }

  override val previewImage: ShapeableRatioImageView get() = binding.image

  /**
   * A null rule id is passed on as -1.
   */
  fun onRejectClicked(view: View, ruleId: Int?) {
    Logger.logInfo("onRejectClicked: $ruleId ${currentItem.value}")

    (viewModel as ItemActionListener).onItemImageClick(view, currentItem.value, ruleId ?: -1)
  }

  override fun resolveThumbUris(imageItem: Item): Pair<Uri, Uri?> {
    val thumb = when {
      imageItem.isGIF -> Uri.parse(imageItem.getAnimatedThumbUrlForPreview())
      imageItem.isVideo -> Uri.parse(imageItem.getThumbUrlForPreview())
      else -> Uri.parse(imageItem.getUrlForMain())
    }

    // A GIF yields its animated preview plus a static preview. A video yields its preview and
    // null. Any other item yields its main URL and null.
    return thumb to if (imageItem.isGIF) Uri.parse(imageItem.getThumbUrlForPreview()) else null
  }
}
