package com.ixrito.app.ui.feature.preferences

import com.facebook.drawee.backends.pipeline.Fresco

/**
 * Clears the whole image pipeline cache (memory and disk), not just one entry.
 */
object ResetCacheAction : () -> Unit {
    override fun invoke() {
        Fresco.getImagePipeline().clearCaches()
    }
}
