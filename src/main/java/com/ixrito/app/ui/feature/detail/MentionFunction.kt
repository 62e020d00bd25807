package com.ixrito.app.ui.feature.detail

import viewmodel.ItemViewModel

internal class MentionFunction(
    private val receiver: Any
) : Function2<String, Int, Unit> {
  /**
   * Passes name and position through unchanged; the receiver must be an ItemViewModel.
   */
  override fun invoke(name: String, position: Int) = (receiver as ItemViewModel).mention(name, position)

}
