/*
 * Forwards a moderation action and nullable position to the receiver's showAdminCommandDialog; a
 * receiver that is not a DetailViewModel throws ClassCastException.
 */
package com.ixrito.app.ui.feature.detail

import app.media.ModerationAction

internal class AdminCommandDialogFunction(
    private val receiver: Any
) : Function2<ModerationAction, Int?, Unit> {
  override fun invoke(command: ModerationAction, position: Int?) =
      (receiver as DetailViewModel).showAdminCommandDialog(command, position)

}
