package app.ui.detail

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.delay

// Stores and emits the new down vote text; waits briefly first if a vote text is already shown.
suspend fun LiveDataScope<String>.downVotesEmit(holder: DetailViewHolder, downVotesString: String) {
    // The first text shows at once; later changes wait 400 ms.
    if (DetailViewHolder.currentVoteText(holder).isNullOrEmpty().not())
        delay(400)
    DetailViewHolder.setVoteText(holder, downVotesString)
    emit(downVotesString)
}
