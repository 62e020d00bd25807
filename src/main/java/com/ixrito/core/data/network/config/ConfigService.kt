/*
 * Builds a Retrofit client for the configuration document whose full URL is read from
 * RemoteConfig.appConfigStatus. The URL is split in two: createInstance keeps only the scheme and
 * host as the base URL, and getConfig sends the path by default, so each request rebuilds the
 * whole address. Responses are parsed by a lenient Gson and wrapped in ApiResponse by
 * ApiResponseAdapterFactory.
 */
package com.ixrito.core.data.network.config

import android.net.Uri
import app.remoteconfig.RemoteConfig
import com.google.gson.GsonBuilder
import com.ixrito.app.net.data.results.ConfigResult
import com.ixrito.core.data.network.converter.GsonConverterFactory
import com.ixrito.core.data.network.helpers.ApiResponse
import com.ixrito.core.data.network.helpers.ApiResponseAdapterFactory
import com.ixrito.core.data.network.helpers.LiveDataCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import java.util.concurrent.TimeUnit

interface ConfigService {

    companion object {
        // Config URL with its path removed, used as the Retrofit base URL
        private fun getBaseUrl(): String {
            val url = RemoteConfig.appConfigStatus
            return url.replace(Uri.parse(url).path ?: "", "")
        }

        fun createInstance(): ConfigService {

            val baseUrl = getBaseUrl()
            // Retrofit's baseUrl throws on a string that is not an HTTP(S) URL, so a placeholder
            // host keeps the build from failing when the config URL is missing or malformed.
            val usefulUrl = if (!baseUrl.startsWith("http")) "https://www.google.com" else baseUrl

            val builder = OkHttpClient.Builder()
                .connectTimeout(35, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .cache(null)

            val gson = GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .setLenient()
                .create()

            val retrofit = Retrofit.Builder()
                .baseUrl(usefulUrl)
                .client(builder.build())
                .addConverterFactory(
                    GsonConverterFactory.create(
                        gson
                    )
                )
                .addCallAdapterFactory(LiveDataCallAdapterFactory())
                .addCallAdapterFactory(ApiResponseAdapterFactory())
                .build()

            return retrofit.create(ConfigService::class.java)
        }
    }

    /**
     * The default path is read from RemoteConfig at each call, and encoded = true keeps its
     * slashes unescaped.
     */
    @GET("{path}")
    @Headers("Cache-Control: no-cache")
    suspend fun getConfig(@Path(value = "path", encoded = true) path: String = Uri.parse(RemoteConfig.appConfigStatus).path) : ApiResponse<ConfigResult>
}
