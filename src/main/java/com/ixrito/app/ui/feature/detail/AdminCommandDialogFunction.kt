package com.ixrito.app.ui.feature.detail

import com.ixrito.common.uihelper.AdminCommandInternal

internal class AdminCommandDialogFunction(
    private val receiver: Any
) : Function2<AdminCommandInternal, Int?, Unit> {
  /**
   * The receiver must be a DetailViewModel; a null position is passed on unchanged.
   */
  override fun invoke(command: AdminCommandInternal, position: Int?) =
      (receiver as DetailViewModel).showAdminCommandDialog(command, position)

}
