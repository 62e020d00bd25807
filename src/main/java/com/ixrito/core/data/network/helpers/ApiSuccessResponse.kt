/*
 * Success variant of ApiResponse carrying the decoded, non-null body.
 */
package com.ixrito.core.data.network.helpers

data class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()
