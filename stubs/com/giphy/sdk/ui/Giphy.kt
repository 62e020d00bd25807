// Stand-in for the Giphy SDK's com.giphy.sdk.ui.Giphy and GiphyFrescoHandler (com.giphy.sdk:ui is not
// served). configure sets Fresco up as the SDK does (OkHttp and image pipeline through the handler);
// the SDK's own network (search, analytics) is absent.
package com.giphy.sdk.ui

import android.content.Context
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory
import com.facebook.imagepipeline.core.ImagePipelineConfig
import okhttp3.OkHttpClient

interface GiphyFrescoHandler {
    fun handle(imagePipelineConfigBuilder: ImagePipelineConfig.Builder)
    fun handle(okHttpClientBuilder: OkHttpClient.Builder)
}

object Giphy {
    var apiKey: String = ""
        private set

    @JvmStatic
    @JvmOverloads
    fun configure(context: Context, apiKey: String, verificationMode: Boolean = false, frescoHandler: GiphyFrescoHandler? = null) {
        this.apiKey = apiKey
        if (Fresco.hasBeenInitialized()) return
        val client = OkHttpClient.Builder().also { frescoHandler?.handle(it) }.build()
        val config = OkHttpImagePipelineConfigFactory.newBuilder(context.applicationContext, client)
            .also { frescoHandler?.handle(it) }
            .build()
        Fresco.initialize(context.applicationContext, config)
    }
}
