package app.prefs

import kotlinx.coroutines.GlobalScope

/**
 * Exposes GlobalScope under a readable name for callers in this package.
 */
fun defaultSettings() = GlobalScope
