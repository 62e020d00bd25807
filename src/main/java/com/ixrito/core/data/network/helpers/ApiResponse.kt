/*
 * Result type that every wrapped call returns in place of throwing, with success, empty and error
 * variants.
 */
package com.ixrito.core.data.network.helpers

import retrofit2.Response

sealed class ApiResponse<T> {

    companion object {

        fun <T> create(error: Throwable): ApiErrorResponse<T> {

            return ApiErrorResponse(-1, error.message ?: "unknown error")
        }

        fun <T> create(response: Response<T>): ApiResponse<T> {

            return if (response.isSuccessful) {

                val body = response.body()

                // A 204 counts as empty even when a body object was produced.
                if (body == null || response.code() == 204) {

                    ApiEmptyResponse(response.code())

                } else {

                    ApiSuccessResponse(body)
                }

            } else {

                val message = response.errorBody()?.string()

                // An empty error body falls back to the HTTP reason phrase, and to "unknown error"
                // if that is null as well.
                val errorMsg = if (message.isNullOrEmpty()) response.message() else message

                ApiErrorResponse(response.code(), errorMsg ?: "unknown error")
            }
        }
    }
}
