package app.ads.stream

import android.os.SystemClock

/** A cached stream ad and when it came (uptime ms); StreamAdCache drops it after four hours. */
class CommentEvent<T>(val ad: T) {
    val timestamp: Long = SystemClock.uptimeMillis()
}
