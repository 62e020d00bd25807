/*
 * Call adapter factory that claims return types shaped Call<ApiResponse<X>> or
 * Flow<ApiResponse<X>> and gives Retrofit X as the type to decode. Any other shape yields null, so
 * Retrofit asks the next registered factory.
 */
package com.ixrito.core.data.network.helpers

import kotlinx.coroutines.flow.Flow
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ApiResponseAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {

        return when {

            // Retrofit presents a suspend function returning ApiResponse<ConfigResult> as
            // Call<ApiResponse<ConfigResult>>, so this branch unwraps that to ConfigResult.
            getRawType(returnType) == Call::class.java -> {
                (getParameterUpperBound(0, returnType as ParameterizedType).takeIf {
                    getRawType(
                        it
                    ) == ApiResponse::class.java
                } as ParameterizedType?)?.let {

                    ApiResponseAdapter(getParameterUpperBound(0, it))
                }
            }
            // Non-suspend functions returning a Flow, such as filterAsync, land here.
            getRawType(returnType) == Flow::class.java -> {
                (getParameterUpperBound(0, returnType as ParameterizedType).takeIf {
                    getRawType(
                        it
                    ) == ApiResponse::class.java
                } as ParameterizedType?)?.let {

                    FlowApiResponseAdapter(getParameterUpperBound(0, it))
                }
            }
            else -> null
        }
    }
}
