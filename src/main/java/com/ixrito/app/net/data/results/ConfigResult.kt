/*
 * Gson wrapper whose optional "config" object is null when the key is absent.
 */
package com.ixrito.app.net.data.results

import com.google.gson.annotations.SerializedName
import com.ixrito.app.net.data.container.BaseHostConfig

data class ConfigResult(
	@SerializedName("config")	val config: BaseHostConfig? = null
)
