package app.ui.detail

import android.text.format.DateFormat
import androidx.lifecycle.LiveDataScope
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.delay
import java.util.Calendar
import java.util.TimeZone

class RemainingDurationEmitter(
    private val durationState: Pair<Boolean, Long>,
    private val detailViewHolder: DetailViewHolder
) {
    /** Emits the remaining duration as text every second while the state is set,
     * starting with -0:00. */
    suspend fun emit(scope: LiveDataScope<CharSequence>) {
        // Emitted first so observers get a value before the player is read or the first one-second
        // wait.
        scope.emit("-0:00")
        // Reads the pair given at construction on every pass.
        while (durationState.first == true) {

            // With no player attached, nothing is emitted this tick but the loop still waits and
            // retries.
            detailViewHolder.playerView?.player?.let { player: Player ->
                val current = player.currentPosition
                val total = player.duration
                val diff = total - current

                // Set 0 in case we reached the end of the video; read in UTC, so the device's
                // time zone does not shift the hours and minutes
                val time = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                time.timeInMillis = if (current >= total) 0 else diff

                val format: String = run {
                    // Check if we need H hours, more than -10m, otherwise use -m
                    if (time.get(Calendar.HOUR_OF_DAY) >= 1) "HH:mm" else if (time.get(Calendar.MINUTE) >= 10) "-mm:ss" else "-m:ss"
                }

                scope.emit(DateFormat.format(format, time))
            }

            // Fetch every second
            delay(1000)
        }
    }
}
