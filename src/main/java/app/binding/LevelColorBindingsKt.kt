/*
 * Colors level and upload-state views through drawable states. An image gets the level's state
 * set, and a text view picks the color for that state from the text colors it had on first bind,
 * cached per view hash code. The avatar variant also pads the image by a fixed dimension.
 */
@file:JvmName("LevelColorBindingsKt")

package app.binding

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Level
import com.ixrito.app.net.data.container.UploadState

@BindingAdapter("levelColor")
fun ImageView?.setLevelColor(level: Level?) {
    this?.let {
        if (level == null)
            return

        // Passing true merges the level's state with the view's own drawable state instead of
        // replacing it.
        this.setImageState(level.toColorState(), true)
    }
}

@BindingAdapter("levelAvatar")
fun ImageView?.setLevelAvatar(level: Level?) {
    this?.let {
        if (level == null)
            return

        setLevelColor(level)

        val padding = it.context.resources.getDimensionPixelOffset(R.dimen.avatar_stroke_plus_padding)

        this.setPadding(padding,padding,padding,padding)
    }
}

private val levelTextColorCache = HashMap<Int, ColorStateList>()

@BindingAdapter("levelTextColor")
fun TextView?.setLevelTextColor(level: Level?) {
    this?.let {
        if (level == null)
            return

        val id = this.hashCode()

        // Caching the first lists matters because setTextColor below replaces textColors with a
        // single color, which would lose the per-state entries on the next bind.
        val colors = levelTextColorCache[id] ?: this.textColors.also {
            levelTextColorCache[this.hashCode()] = it
        } ?: this.textColors

        this.setTextColor(colors.getColorForState(level.toColorState(), Color.WHITE))
    }
}

@BindingAdapter("uploadStateTextColor")
fun TextView?.setUploadStateTextColor(level: UploadState?) {
    this?.let {
        if (level == null)
            return

        val id = this.hashCode()

        val colors = levelTextColorCache[id] ?: this.textColors.also {
            levelTextColorCache[this.hashCode()] = it
        } ?: this.textColors

        this.setTextColor(colors.getColorForState(level.toColorState(), Color.WHITE))
    }
}
