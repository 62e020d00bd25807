/*
 * Converts a dp count to pixels using the system density, truncating the result. For example, 10
 * at density 2.75 gives 27.
 */
package app.media2

import android.content.res.Resources

inline val Int.px
  get() = (this * Resources.getSystem().displayMetrics.density).toInt()
