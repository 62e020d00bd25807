/*
 * Wraps Retrofit's stock Gson factory. Request bodies go straight to it, while each response
 * converter it returns is wrapped so the body is checked before Gson reads it. Retrofit asks the
 * factory once per type, and when the delegate returns null here too, Retrofit moves on to its
 * next factory.
 */
package com.ixrito.core.data.network.converter

import com.google.gson.Gson
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Retrofit's Gson converter, except that an empty response body converts to null, so that
 * ApiResponse.create turns a 2xx without content into ApiEmptyResponse.
 */
class GsonConverterFactory private constructor(gson: Gson) : Converter.Factory() {

    private val delegate = retrofit2.converter.gson.GsonConverterFactory.create(gson)

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        val converter = delegate.responseBodyConverter(type, annotations, retrofit) ?: return null
        // exhausted() is true when the source has no bytes left to read, so a zero-length body
        // yields null without Gson ever parsing it.
        return Converter<ResponseBody, Any?> { body -> if (body.source().exhausted()) null else converter.convert(body) }
    }

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody>? = delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)

    companion object {

        // The constructor is private, so this is the only way to build the factory.
        fun create(gson: Gson) = GsonConverterFactory(gson)
    }
}
