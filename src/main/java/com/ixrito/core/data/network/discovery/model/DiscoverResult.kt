/*
 * Gson-mapped discover payload holding top search strings and Hipster entries, each defaulting to
 * an empty list.
 */
package com.ixrito.core.data.network.discovery.model

import com.google.gson.annotations.SerializedName
import com.ixrito.app.net.data.container.Hipster
import java.io.Serializable

data class DiscoverResult(

    @SerializedName("topSearches")
    val topSearches: List<String> = listOf(),

    @SerializedName("hipsters")
    val hipsters: List<Hipster> = listOf()

) : Serializable
