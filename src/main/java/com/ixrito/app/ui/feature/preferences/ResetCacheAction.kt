package com.ixrito.app.ui.feature.preferences

import cache.CacheManager

/**
 * Clears the whole shared CacheManager instance, not just one entry.
 */
object ResetCacheAction : () -> Unit {
    override fun invoke() {
        CacheManager.getInstance().clear()
    }
}
