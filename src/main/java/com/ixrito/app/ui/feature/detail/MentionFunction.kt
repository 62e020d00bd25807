package com.ixrito.app.ui.feature.detail

import app.ui.detail.DetailViewHolder

internal class MentionFunction(
    private val receiver: Any
) : Function2<String, Int, Unit> {
  /**
   * Passes name and position through unchanged; the receiver must be a DetailViewHolder.
   */
  override fun invoke(name: String, position: Int) = (receiver as DetailViewHolder).mention(name, position)

}
