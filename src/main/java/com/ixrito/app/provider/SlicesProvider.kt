/*
 * Serves Android slices for single items. onBindSlice reads a numeric id from the slice URI and
 * blocks while the item repository fetches it. The single returned item becomes a list slice with
 * a header, a see-more row and an image grid; anything else becomes an error slice. Dependencies
 * come from a Hilt entry point resolved lazily from the application context, and every row opens
 * the item's deep link through one shared action. onMapIntentToUri turns incoming link intents
 * into content URIs that are then bound by onBindSlice.
 */
package com.ixrito.app.provider

import android.annotation.TargetApi
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.graphics.drawable.IconCompat
import androidx.slice.Slice
import androidx.slice.SliceProvider
import androidx.slice.builders.GridRowBuilder
import androidx.slice.builders.ListBuilder
import androidx.slice.builders.SliceAction
import com.ixrito.app.Application
import com.ixrito.app.R
import app.launch.MainInitializer
import app.media.getBitmap
import com.ixrito.app.net.data.getThumbUrlForPreview
import com.ixrito.app.net.data.toErrorResponse
import com.ixrito.app.net.data.getUrlForMain
import com.ixrito.app.net.data.container.ItemType
import app.state.toImageState
import com.ixrito.app.util.Analytics
import app.util2.BuildVersion
import app.util2.formatRelativeTime
import app.util2.formatTagTitle
import app.util2.resolveColorAttr
import com.ixrito.core.data.network.helpers.ApiEmptyResponse
import com.ixrito.core.data.network.helpers.ApiErrorResponse
import com.ixrito.core.data.network.helpers.ApiSuccessResponse
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.datasource.ItemRepository
import timber.log.Timber

@TargetApi(28)
class SlicesProvider : SliceProvider() {

    /**
     * Content providers are created before Application.onCreate and cannot use field injection, so
     * dependencies are pulled through this singleton-scoped entry point instead.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface SliceEntryPoint {
        fun getItemRepository(): ItemRepository
        fun getAnalytics(): Analytics
    }

    /**
     * Resolved on first use rather than at construction; requireContext throws if the provider is
     * not yet attached to a context.
     */
    private val entryPoint by lazy {
        EntryPointAccessors.fromApplication(requireContext(), SliceEntryPoint::class.java)
    }

    /**
     * These getters ask the entry point on every access instead of caching the instance.
     */
    private val itemRepository: ItemRepository get() = entryPoint.getItemRepository()
    private val analytics: Analytics get() = entryPoint.getAnalytics()
    private val iconResId get() =  R.drawable.top_logo

    /* ------------------------------------------------------------------------------------------ */
    /* interface */
    /* ------------------------------------------------------------------------------------------ */
    override fun onBindSlice(sliceUri: Uri): Slice? {

        // Without a context no slice can be built, so binding yields null.
        val ctx = context ?: return null

        // Example: a last segment of "123" gives pid 123; any non-numeric segment makes the method
        // return null before analytics is logged.
        val lastSegment = (sliceUri.lastPathSegment ?: "").replace("/", "").lowercase()
        val pid = lastSegment.toIntOrNull() ?: return null


        analytics.logEventWithPairs("slice", Pair("id", lastSegment))

        Timber.d("onBindSlice: ImageItem: $lastSegment - ${sliceUri.lastPathSegment}")

        // Blocks the binding thread until the network call finishes on the IO dispatcher, because
        // onBindSlice must return the finished slice synchronously.
        val item = runBlocking(Dispatchers.IO) {
            try {
                when (val apiResult = itemRepository.itemAsync(pid)) {
                    is ApiSuccessResponse -> {
                        // singleOrNull yields null when the result holds zero or several items,
                        // and either case falls through to the error slice.
                        apiResult.body?.items?.singleOrNull()?.toImageState()
                    }
                    is ApiEmptyResponse   -> null
                    is ApiErrorResponse   -> {
                        val errorResponse = apiResult.toErrorResponse()
                        // When the error body cannot be parsed, the raw HTTP code and message are
                        // logged instead of the parsed error enum and message.
                        val codeEntry = if (errorResponse != null) "errorCode" to errorResponse.asEnum().name else "errorMessage" to apiResult.errorMessage
                        val messageEntry = if (errorResponse != null) "errorMessage" to errorResponse.message else "errorMessage" to "${apiResult.code} ${apiResult.errorMessage}"

                        Timber.e("server error: refresh slices: (${apiResult.code}) ${codeEntry.second}")
                        analytics?.logEventWithPairs("server",
                            "from" to "refresh slices",
                            "type" to apiResult.code,
                            codeEntry,
                            messageEntry)
                        null
                    }
                }
            } catch (t: Exception) {
                // Any exception during the fetch is logged and treated like a missing item, so
                // binding never throws from here.
                Timber.e(t)
                null
            }
        }

        Timber.d("sliceUri: ImageItem:$lastSegment found in likes: ${item != null}")

        // deeplink
        val deeplinkIntent = Intent.parseUri("https://" + ctx.getString(R.string.deep_link_item).replace("{itemId}", lastSegment), Intent.URI_ALLOW_UNSAFE)
        // FLAG_IMMUTABLE is used only where BuildVersion reports support for it; otherwise no
        // flags are set.
        val deeplinkPI = PendingIntent.getActivity(ctx, 0, deeplinkIntent, if (BuildVersion.supportsImmutableFlag()) PendingIntent.FLAG_IMMUTABLE else 0)
        // This single action is shared by the header, the see-more row, the grid and the error
        // row, so every tap opens the same item deep link.
        val action = SliceAction.create(deeplinkPI, IconCompat.createWithResource(ctx, iconResId), 1, ctx.getString(R.string.app_name))

        // The return inside let leaves onBindSlice directly, so the error slice below is built
        // only when item is null.
        item?.let {

            MainInitializer(ctx.applicationContext as Application).initGiphy(ctx)

            // A time-to-live of -1 is ListBuilder's infinite value, so the slice never expires on
            // its own.
            return ListBuilder(ctx, sliceUri, -1).apply {
                setAccentColor(ctx.resolveColorAttr(R.attr.colorSecondaryVariant))
                setKeywords(it.tags.toSet())  // hints
                addAction(action)

                setHeader(ListBuilder.HeaderBuilder().apply {
                    setTitle(it.formatTagTitle())
                    setSubtitle(it.username)
                    setSummary(it.created.formatRelativeTime(ctx))
                })

                setSeeMoreRow(ListBuilder.RowBuilder().apply {
                    setPrimaryAction(action)
                    setTitle(ctx.getString(R.string.indexing_slice_hint))
                    // The creation timestamp is shown as the row's end item.
                    addEndItem(it.created.time)
                })

                // image
                addGridRow(GridRowBuilder().apply {
                    setPrimaryAction(action)
                    addCell(GridRowBuilder.CellBuilder().apply {
                        // Video items show their preview thumbnail, and all other types show the
                        // main image URL.
                        val imagePath = if (it.type == ItemType.VIDEO.ordinal) it.getThumbUrlForPreview() else it.getUrlForMain()

                        // The bitmap is fetched synchronously during binding; if it is null, the
                        // cell is added with no image.
                        val bitmap = getBitmap(imagePath)
                        bitmap?.let {
                            // Image mode 2 is ListBuilder's large-image mode.
                            addImage(IconCompat.createWithBitmap(bitmap), 2)
                        }

                    })
                })
            }.build()
        }

        // Reached when the item was not found, the response was empty, the server returned an
        // error, or an exception was thrown.
        return ListBuilder(ctx, sliceUri, -1).apply {
            setAccentColor(ctx.resolveColorAttr(R.attr.colorSecondaryVariant))
            setIsError(true)
            addRow(ListBuilder.RowBuilder().apply {
                setPrimaryAction(action)
                setTitle(ctx.getString(R.string.indexing_slice_error))
            })
        }.build()

    }

    override fun onCreateSliceProvider(): Boolean {
        Log.d("SlicesProvider", "[displayed] launched from slices")
        // Returning true reports that the provider was created successfully.
        return true
    }

    override fun onMapIntentToUri(intent: Intent?): Uri {
        // Removes every "/slice" occurrence from the path. For example, a link path of
        // "/slice/123" becomes "/123". A null intent leaves the path null.
        val path = intent?.data?.path?.replace("/slice", "")
        Timber.d("onMapIntentToUri: $path")
        val builder = Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
        val authority = context?.applicationContext?.packageName
        return builder.authority(authority).path(path).build()
    }

}
