package com.ixrito.app.ui.feature.detail

import app.prompt.PromptEligibility
import app.remoteconfig.RemoteConfig
import app.util2.getItemTypeLabel
import com.ixrito.app.net.data.container.Item

suspend fun voteItem(downvote: Boolean?, model: DetailViewModel, item: Item, upvote: Boolean?) {
    if (downvote != null) {
        if (downvote) {
            model.applyVote(item, upvotes = -1)
        } else {
            model.applyVote(item, downvotes = -1)
        }
    }
    var publishVote = "reset"
    // without a new vote the server resets the vote
    val reset = true.takeIf { upvote == null }.also {
        if (upvote != null) {
            if (upvote) {
                publishVote = "up"
                model.applyVote(item, upvotes = 1)
            } else {
                publishVote = "down"
                model.applyVote(item, downvotes = 1)
            }

        }
    }

    // Local counts are already changed before this call, so a thrown error leaves them applied.
    model.userActionRepository()
        .sendVote(item, upvote = upvote, reset = reset)

    model.logEvent(
        "user_action_vote",
        "type" to item.getItemTypeLabel(),
        "direction" to publishVote,
        "item" to item.id.toString()
    )

    // The rating prompt is considered only after an upvote.
    if (publishVote == "up" && PromptEligibility.shouldShowRatingAfterSubmit(RemoteConfig.rating)) {
        model.showRatingPrompt()
    }
    model.analytics.setUserProperty("voted", "true")
}
