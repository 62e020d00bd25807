/*
 * Maps a cached user to its verification flag, or null without a user.
 */
package com.ixrito.app.ui.feature.preferences

import app.user.CachedUser

object IsVerifiedSelector: (CachedUser?) -> Boolean? {
    override fun invoke(cachedUser: CachedUser?) = cachedUser?.isVerified
}
