package app.ui.detail

import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope

// Starts the view timer when the item becomes visible and records the time spent when it is hidden.
suspend fun CoroutineScope.trackViewing(visible: Boolean, holder: DetailViewHolder){
    if (visible) {
        // in case we land on the screen
        if (DetailViewHolder.startTimeOf(holder)== 0L) {
            DetailViewHolder.setStartTimeOf(holder, System.currentTimeMillis())
            holder.viewModel.logEvent(
                FirebaseAnalytics.Event.SELECT_CONTENT,
                "item" to holder.item?.id
            )
        }
    } else {
        if (DetailViewHolder.startTimeOf(holder)!= 0L) {
            // Shown at 10000 ms and hidden at 13500 ms records 3500.
            val timeSpent = (System.currentTimeMillis() - DetailViewHolder.startTimeOf(holder))
            holder.viewModel.addTimespan(
                DetailViewHolder.itemLiveDataOf(holder).value?.id ?: 0,
                timeSpent
            )
            // Reset so a second hide records nothing.
            DetailViewHolder.setStartTimeOf(holder, 0L)
        }
    }
}
