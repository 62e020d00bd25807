/*
 * Failure variant of ApiResponse: the HTTP status, or -1 for a thrown error, plus a message.
 */
package com.ixrito.core.data.network.helpers

data class ApiErrorResponse<T>(val code: Int, val errorMessage: String) : ApiResponse<T>()
