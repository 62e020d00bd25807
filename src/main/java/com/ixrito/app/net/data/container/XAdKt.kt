/*
 * Converts remote-config advert models into XAd values.
 */
@file:JvmName("XAdKt")

package com.ixrito.app.net.data.container

import com.ixrito.app.core.rc.model.XAdRC

/**
 * Arguments are passed by position, so their order must match the XAd constructor's parameter
 * order exactly.
 */
fun List<XAdRC>.toXAdList() = map {
    XAd(
        it.packageName, it.header, it.body, it.dismissible, it.positive, it.icon, it.link, it.trigger, it.impressions, it.clicked
    )
}
