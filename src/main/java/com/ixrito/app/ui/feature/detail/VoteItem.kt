/*
 * Replaces a user's previous vote on an item with a new one by adjusting the local counts, sending
 * the change, logging it and possibly prompting for a rating.
 */
package com.ixrito.app.ui.feature.detail

import app.prompt.shouldShowRatingAfterSubmit
import app.remoteconfig.RemoteConfig
import app.util2.getItemTypeLabel
import com.ixrito.app.net.data.container.Item

suspend fun voteItem(downvote: Boolean?, model: DetailViewModel, item: Item, upvote: Boolean?) {
    // When downvote is non-null, one vote is subtracted from the local counts before any new vote
    // is added.
    if (downvote != null) {
        if (downvote) {
            model.addVote(item, upVotes = -1)
        } else {
            model.addVote(item, downVotes = -1)
        }
    }
    var publishVote = "reset"
    // without a new vote the server resets the vote
    val reset = true.takeIf { upvote == null }.also {
        if (upvote != null) {
            if (upvote) {
                publishVote = "up"
                model.addVote(item, upVotes = 1)
            } else {
                publishVote = "down"
                model.addVote(item, downVotes = 1)
            }

        }
    }

    model.detailRepository
        .changeItemState(item, vote = upvote, resetVote = reset)

    model.logEvent(
        "user_action_vote",
        "type" to item.getItemTypeLabel(),
        "direction" to publishVote,
        "item" to item.id.toString()
    )

    if (publishVote == "up" && RemoteConfig.rating.shouldShowRatingAfterSubmit()) {
        model.showRatingPrompt()
    }
    model.analytics.setUserProperty("voted", "true")
}
