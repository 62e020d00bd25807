/*
 * CallAdapter that tells Retrofit to decode the inner body type and wraps the call in
 * ApiResponseCall.
 */
package com.ixrito.core.data.network.helpers

import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

class ApiResponseAdapter(private val type: Type) :
    CallAdapter<Type, Call<ApiResponse<Type>>> {

    override fun responseType(): Type { return type }

    override fun adapt(call: Call<Type>): Call<ApiResponse<Type>> = ApiResponseCall(call)
}
