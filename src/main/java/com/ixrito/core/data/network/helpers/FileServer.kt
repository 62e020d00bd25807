/*
 * Data holder that pairs a URL with a numeric weight, defaulting to an empty string and zero.
 */
package com.ixrito.core.data.network.helpers

data class FileServer (

    val url: String = "",

    val weight: Double = 0.0

)
