package com.ixrito.app.net.data.container

/**
 * The names are the FCM topics the app subscribes to.
 */
enum class PushType {
    REMOTECONFIG
}
