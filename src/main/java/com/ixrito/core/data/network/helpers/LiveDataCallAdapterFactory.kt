/*
 * Lets Retrofit service methods return LiveData<ApiResponse<T>>: other return types get null so
 * Retrofit can try its remaining factories, and matching ones get a LiveDataCallAdapter whose
 * response type is T.
 */
package com.ixrito.core.data.network.helpers

import androidx.lifecycle.LiveData
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

class LiveDataCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != LiveData::class.java) {
            return null
        }
        val observableType = getParameterUpperBound(
            0,
            returnType as ParameterizedType
        )
        val rawObservableType = getRawType(observableType)
        // For LiveData<ApiResponse<List<Hipster>>> the adapter's type is List<Hipster>;
        // LiveData<String> fails here with IllegalArgumentException.
        require(rawObservableType == ApiResponse::class.java) { "type must be a resource" }
        require(observableType is ParameterizedType) { "resource must be parameterized" }
        return LiveDataCallAdapter<Any>(
            getParameterUpperBound(
                0,
                observableType
            )
        )
    }

}
