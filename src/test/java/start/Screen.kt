package start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import org.robolectric.Shadows.shadowOf

// What the host does with the screen, for the start command and the start test alike.

/**
 * Runs the main looper in real time, so that network answers arrive, its clock advancing alongside and a frame
 * asked for each turn, as a display would; for about [ms] milliseconds or until [done].
 */
fun runFrames(root: View, ms: Long, done: () -> Boolean = { false }) {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end && !done()) {
        root.invalidate()
        root.viewTreeObserver.dispatchOnPreDraw()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }
}

/** The first shown view whose text, content description or id name is [key]. */
fun find(v: View, key: String): View? {
    if (v.isShown && ((v is TextView && v.text?.toString() == key) || v.contentDescription?.toString() == key ||
            (v.id != View.NO_ID && runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() == key))) return v
    if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), key)?.let { return it }
    return null
}

/** The texts the screen shows, in layout order. */
fun visibleTexts(v: View): List<String> = when {
    !v.isShown -> emptyList()
    v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
    v is ViewGroup -> (0 until v.childCount).flatMap { visibleTexts(v.getChildAt(it)) }
    else -> emptyList()
}

/** A touch on [view] lands on the first clickable view under the finger: the view itself or an ancestor. */
fun tap(view: View?) {
    var target = view
    while (target != null && !target.isClickable) target = target.parent as? View
    target?.performClick()
}
