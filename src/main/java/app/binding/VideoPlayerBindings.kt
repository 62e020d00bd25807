/*
 * Data-binding adapters drive a PlayerView from nullable layout values: controller visibility,
 * sound and play state. The adapters return null and change nothing when the view, or for the last
 * two its player, is null.
 */
package app.binding

import timber.log.Timber
import androidx.databinding.BindingAdapter
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ui.PlayerView

@BindingAdapter("controllerVisible")
fun setControllerVisible(video: PlayerView?, showControls: Boolean?): Unit? = video?.run {
    if (showControls == true) {
        showController()
    } else {
        hideController()
    }
}

@BindingAdapter("soundOn")
fun setSoundOn(video: PlayerView?, soundOn: Boolean?): Unit? {
    val player = video?.player as SimpleExoPlayer?
    return player?.run {
        // Volume is only 1 or 0, so a null soundOn mutes just like false.
        audioComponent?.volume = if (soundOn == true) 1F else 0F

        setAudioAttributes(
            AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.CONTENT_TYPE_MOVIE)
                .build(), true
        )
        Timber.d("change sound: video: $soundOn to ${audioComponent?.volume}")
    }
}

@BindingAdapter("playWhenReady")
fun setPlayWhenReady(video: PlayerView?, play: Boolean?): Unit? = video?.player?.run {
    // Skip when the player already matches the request. A null play is treated as false: with
    // playWhenReady true and play null, neither test holds, so the code logs stop and sets
    // playWhenReady to false.
    if (playWhenReady && play == true || !playWhenReady && play == false) {
        return@run
    }

    if (play == true) {
        Timber.d("aspectRatioDetails: video loaded start")
    } else {
        Timber.d("aspectRatioDetails: video loaded stop")
    }
    playWhenReady = (play == true)
}
