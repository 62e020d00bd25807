/*
 * Decides whether to show a rating prompt or an invite prompt, using the stored preferences rated,
 * invited and appStarts together with each config's trigger, minSession and repeat. All three
 * functions share the same start-count test. Each one sets its own in-memory flag when it returns
 * true, and later calls return false for as long as that flag stays set.
 */
@file:JvmName("PromptEligibility")

package app.prompt

import logging.Logger
import app.prefs.AppPrefs
import com.ixrito.app.core.rc.model.InviteConfig
import com.ixrito.app.core.rc.model.InviteTrigger
import com.ixrito.app.core.rc.model.RatingConfig
import com.ixrito.app.core.rc.model.RatingTrigger

/**
 * These top-level flags are held only in memory, so they start as false again in each new process.
 */
var ratingShown = false

var ratingPrompted = false

var inviteShown = false

fun RatingConfig.shouldShowRating(
    _trigger: RatingTrigger
): Boolean {
    if (ratingShown) return false

    val prefs = AppPrefs.instance

    if (prefs.rated.value) return false
    // trigger is the config's own property, and _trigger is the event that caused the call.
    if (trigger != _trigger) return false

    // With minSession 3 and repeat 5: starts 3 gives true, 4 gives false, 5 and 10 give true.
    // repeat must be nonzero once starts passes minSession, because % by zero throws.
    val starts = prefs.appStarts.value.toLong()
    // Due on the minimum session and on every later start that is a multiple of repeat
    val eligible =
        starts == minSession.toLong() ||
                starts > minSession && starts.toInt() % repeat == 0

    return if (eligible) {
        ratingShown = true
        Logger.instance.log(
            "Show rating starts: $starts submitted: ${prefs.rated.value} " +
                    "repeat: ${repeat} minSession: ${minSession}"
        )
        true
    } else false
}

fun RatingConfig.shouldShowRatingAfterSubmit(): Boolean {
    val prefs = AppPrefs.instance
    // Unlike shouldShowRating, this only passes once rated is already true, and it uses its own
    // ratingPrompted flag.
    if (!prefs.rated.value || ratingPrompted) return false

    val starts = prefs.appStarts.value.toLong()
    val eligible =
        starts == minSession.toLong() ||
                starts > minSession && starts.toInt() % repeat == 0

    return if (eligible) {
        ratingPrompted = true
        true
    } else false
}

fun InviteConfig.shouldShowInvite(
    _trigger: InviteTrigger
): Boolean {
    if (inviteShown) return false

    val prefs = AppPrefs.instance

    // Skips users already marked as invited.
    if (prefs.invited.value) return false
    if (trigger != _trigger) return false

    val starts = prefs.appStarts.value.toLong()
    val eligible =
        starts == minSession.toLong() ||
                starts > minSession && starts.toInt() % repeat == 0

    return if (eligible) {
        inviteShown = true
        Logger.instance.log(
            "Show invite starts: $starts submitted: ${prefs.rated.value} " +
                    "repeat: ${repeat} minSession: ${minSession}"
        )
        true
    } else false
}
