package com.ixrito.core.data.network.helpers

/**
 * A 2xx without a body, or a 204. Callers treat it as a failure.
 */
class ApiEmptyResponse<T>(val code: Int) : ApiResponse<T>()
