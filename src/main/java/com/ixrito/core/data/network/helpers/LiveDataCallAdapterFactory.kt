package com.ixrito.core.data.network.helpers

import androidx.lifecycle.LiveData
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import jm.a0_2
import jm.c_2

class LiveDataCallAdapterFactory : c_2.a_2() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: a0_2
    ): c_2<*, *>? {
        // Returning null declines any return type whose raw type is not LiveData.
        if (c_2.a_2.getRawType(returnType) != LiveData::class.java) {
            return null
        }
        val observableType = c_2.a_2.getParameterUpperBound(
            0,
            returnType as ParameterizedType
        )
        val rawObservableType = c_2.a_2.getRawType(observableType)
        // Only LiveData<ApiResponse<T>> is accepted; the adapter receives T, e.g. List<Hipster>
        // for LiveData<ApiResponse<List<Hipster>>>.
        require(rawObservableType == ApiResponse::class.java) { "type must be a resource" }
        require(observableType is ParameterizedType) { "resource must be parameterized" }
        return LiveDataCallAdapter<Any>(
            c_2.a_2.getParameterUpperBound(
                0,
                observableType
            )
        )
    }

}
