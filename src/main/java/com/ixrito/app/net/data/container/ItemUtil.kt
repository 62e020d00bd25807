package com.ixrito.app.net.data.container

import java.util.Date

class ItemUtil {
    companion object {
        // Release date if set, otherwise the creation date
        fun itemDefaultTS(item: Item?) : Date {
            if (item == null) return Date(0)

            // Date(0) is the unset default from Item, so an unset release date falls back to
            // created.
            return if (item.released != Date(0)) item.released else item.created
        }
    }
}
