/*
 * Runs as a liveData block that reports whether the transition has finished. When it has, it
 * inflates the comments layout asynchronously into the holder's left container, attached to it and
 * bound by BottomCommentsBinder. The flag is emitted after that step in either case, so observers
 * learn the state even when nothing is inflated.
 */
package app.ui.detail

import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.LiveDataScope
import com.ixrito.app.R
import app.util2.asyncInflate
import logging.Logger

internal class BottomTransitionCoroutine(
        private val transitionDone: Boolean,
        private val holder: DetailViewHolder,
) : suspend (LiveDataScope<Boolean>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Boolean>) {
        if (transitionDone) {
            Logger.info("transition done, inflate comments...")

            val bottomPlaceHolder = holder.binding
                    ?.root
                    ?.findViewById<View>(R.id.bottom_placeholder)

            val bottomContainer = holder.binding?.leftContainer

            // Inflation is skipped when the placeholder is a MotionLayout or the container is
            // missing. A missing (null) placeholder is not a MotionLayout, so it does not block
            // inflation.
            if (bottomPlaceHolder !is MotionLayout && bottomContainer != null) {
                val bindingCb = BottomCommentsBinder(holder)
                val bottomLayoutId = R.layout.detail_item_bottom
                val attachToRoot = true
                holder.asyncInflate(
                    bottomLayoutId,
                    bottomContainer,
                    attachToRoot,
                    inflatedBinding = bindingCb,
                )
            }
        }
        scope.emit(transitionDone)
    }
}
