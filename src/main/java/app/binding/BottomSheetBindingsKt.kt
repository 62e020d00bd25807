/*
 * Pushes bound values into a bottom sheet's behavior state and a MotionLayout's progress, doing
 * nothing when the view is null.
 */
@file:JvmName("BottomSheetBindingsKt")

package app.binding

import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.databinding.BindingAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior

@BindingAdapter(value = ["state"], requireAll = true)
fun setBottomSheetState(view: View?, @BottomSheetBehavior.State state: Int) {
    // Zero, negative and the transient settling and dragging states are dropped, so only resting
    // states reach the behavior.
    if (view == null || state <= 0 || state == BottomSheetBehavior.STATE_SETTLING || state == BottomSheetBehavior.STATE_DRAGGING) return

    val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(view)
    behavior.state = state
}

@BindingAdapter(value = ["progress"], requireAll = true)
fun MotionLayout?.setMotionProgress(s: Float) {
    if (this == null) return

    progress = s
}
