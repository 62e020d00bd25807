/*
 * Decides whether tag chips show, emits that flag, then fills the header flex container with one
 * chip per tag. Chips come first from the holder's reusable views and are inflated asynchronously
 * only once those run out. Each chip is styled in a coroutine launched on the holder's lifecycle
 * scope, so styling may finish after the chips are attached. The same flag is emitted both before
 * and after the container rebuild.
 */
package app.ui.detail

import android.content.res.ColorStateList
import android.view.View
import android.widget.Button
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveDataScope
import com.google.android.flexbox.FlexboxLayout
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Item
import app.util2.inflateAwait
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

// Emits whether tags are shown and fills the tag container, reusing cached views before inflating new ones.
suspend fun LiveDataScope<Boolean>.showTagsCoroutine(
    loggedId: Boolean?,
    item: Item?,
    holder: DetailViewHolder,
    view: View
) {
    // Needs loggedId exactly true, so null counts as not logged in; a null or empty tag list also
    // hides tags.
    val showIt = (loggedId == true) && (item?.tags?.isNotEmpty() == true)
    emit(showIt)
    if (showIt) {
        val it = item ?: return
        val tags = it.tags ?: return
        val reusableViews = DetailViewHolder.takeReusableViews(holder)
        val tagViews = mutableListOf<View>()
        val asyncInflater = AsyncLayoutInflater(view.context)
        tags.forEachIndexed { index, tag ->
            val view = if (reusableViews.isNullOrEmpty()) {
                asyncInflater.inflateAwait(
                    R.layout.detail_item_tag,
                    holder.binding?.includedHeader?.flexTags
                )
            } else {
                // Takes views from the front, so reused views keep their earlier order.
                reusableViews.removeAt(0)
            }
            tagViews.add(view)
            holder.lifecycleScope.launch {
                val chip = view as Button
                chip.tag = index
                chip.text = tag.name
                val align = chip.layoutParams as FlexboxLayout.LayoutParams
                align.flexBasisPercent = -1f
                align.flexGrow = 0f
                align.isWrapBefore = false
                chip.setLayoutParams(align)
                val color = ContextCompat.getColor(chip.context, R.color.colorAccent)
                val colorStateList = ColorStateList.valueOf(color)
                chip.compoundDrawableTintList = colorStateList
                // Mutates the start drawable so the tint does not spread to other users of that
                // drawable.
                chip.compoundDrawablesRelative[0]?.apply {
                    mutate()
                    chip.setCompoundDrawables(this, null, null, null)
                }
            }
        }
        // Keeps a leading btn_shop child so it survives the clear and stays first.
        val ref =
            if (holder.binding?.includedHeader?.flexTags?.getChildAt(0)?.id == R.id.btn_shop) {
                holder.binding?.includedHeader?.flexTags?.getChildAt(0)
            } else {
                null
            }
        holder.binding?.includedHeader?.flexTags?.removeAllViews()
        ref?.let {
            holder.binding?.includedHeader?.flexTags?.addView(it)
        }
        tagViews.forEach { holder.binding?.includedHeader?.flexTags?.addView(it) }
    }
    emit(showIt)
}
