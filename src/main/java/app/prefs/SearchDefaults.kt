package app.prefs

import yk.r1_2

/**
 * Exposes r1_2.b under a readable name for callers in this package.
 */
fun defaultSettings() = r1_2.b
