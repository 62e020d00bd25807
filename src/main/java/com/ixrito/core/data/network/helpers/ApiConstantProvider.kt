/*
 * Supplies the base URL string for API calls; implementations choose its value.
 */
package com.ixrito.core.data.network.helpers

interface ApiConstantProvider {

    fun apiBaseUrl(): String
}
