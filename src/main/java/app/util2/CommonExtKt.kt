/*
 * Small shared helpers for number and date formatting, logging wrappers, RecyclerView span flags,
 * stream sizing, Custom Tabs launching and loading colors. Several of them catch exceptions, log
 * them through Logger and carry on rather than throwing: tryOrLog returns null, getStreamSize
 * returns -1, openInCustomTab does nothing more, and setLoadingColor falls back to black.
 * formatIntCount feeds formatCount, and capitalizeWords applies CapitalizeFirstLetter to each
 * space-separated word.
 */
package app.util2

import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.format.DateUtils
import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.crypto.AesCipher
import app.customtabs.CustomTabsFallback
import app.customtabs.CustomTabsLauncher
import com.ixrito.app.R
import java.math.RoundingMode
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.pow
import logging.Logger

/**
 * CEILING rounds any dropped fraction digits upward instead of half-even.
 */
val numberFormat: NumberFormat =
    NumberFormat.getNumberInstance().apply {
        isGroupingUsed = true
        roundingMode = RoundingMode.CEILING
    }

/**
 * Any Exception from block is logged, passed to the optional callback, and turned into a null
 * result.
 */
fun <T, R> T.tryOrLog(
    exception: ((Exception) -> Unit)? = null,
    block: T.() -> R
) = try {
    block()
} catch (e: Exception) {
    Logger.Companion.error(e)
    exception?.invoke(e)
    null
}

/** Hands the receiver to [block]. */
fun <T> T.applyTo(block: (T) -> Unit) = block(this)

fun String.capitalizeWords(): String =
    split(" ").joinToString(" ", transform = CapitalizeFirstLetter)

/**
 * The output carries no offset suffix, so readers must know it is CET.
 */
fun Date.formatIso8601Cet(): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        .apply { timeZone = TimeZone.getTimeZone("CET") }
        .format(this)

fun String.encodeToBytes() = AesCipher().encrypt(this)

fun Int.formatIntCount() = coerceAtLeast(0).toLong().formatCount()

fun Long.formatCount(): String {
    if (this < 1000) return toString()
    // Above 100,000 the part below a thousand is dropped, e.g. 250,500 becomes 250,000.
    val round = if (this > 100_000) (this - (this % 1000)) else this
    // exp counts whole powers of 1000: for 1234, ln(1234)/ln(1000) ≈ 1.03 gives 1, so "KMGTPE"[0]
    // is K and the text is 1.2K.
    val exp = (ln(round.toDouble()) / ln(1000.0)).toInt()
    return String.format(Locale.getDefault(),
        "%.1f%c",
        round / 1000.0.pow(exp.toDouble()),
        "KMGTPE"[exp - 1]).let {
        // With a decimal comma, 250,000 prints 250,0K and is shortened to 250K; a dot-decimal
        // 250.0K is left as is.
        if (it.endsWith(",0K")) {
            it.replace(",0K", "K")
        } else {
            it
        }
    }
}

/**
 * Missing params become MATCH_PARENT by WRAP_CONTENT staggered params; params of another type make
 * the cast throw.
 */
fun <T : RecyclerView.ViewHolder> T.withFullSpan() = apply {
    if (itemView.layoutParams == null) {
        itemView.layoutParams = StaggeredGridLayoutManager.LayoutParams(-1, -2)
    }
    val params = itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
    params.isFullSpan = true
    itemView.layoutParams = params
}

fun <T : RecyclerView.ViewHolder> T.withoutFullSpan() = apply {
    if (itemView.layoutParams == null) {
        itemView.layoutParams = StaggeredGridLayoutManager.LayoutParams(-1, -2)
    }
    val params = itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
    params.isFullSpan = false
    itemView.layoutParams = params
}

/**
 * Gives -1 if the stream can't be opened or reading fails, otherwise the byte count found by
 * reading to the end.
 */
fun Uri.getStreamSize(contentResolver: ContentResolver): Long {
    var size = -1L
    try {
        contentResolver.openInputStream(this)?.let { inputStream ->
            try {
                // Reads the whole stream to count its bytes.
                var count = 0L
                val buffer = ByteArray(8192)
                var read = inputStream.read(buffer)
                while (read != -1) {
                    count += read
                    read = inputStream.read(buffer)
                }
                size = count
            } catch (e: Exception) {
                Logger.Companion.error(e)
            } finally {
                inputStream.close()
            }
        }
    } catch (e: Exception) {
        Logger.Companion.error(e)
    }
    return size
}

/**
 * A null date means now. Times within one minute either way give the "now" string; older or later
 * ones get a minute-resolution relative span from DateUtils, using the numeric-date and year flags
 * when a date is shown.
 */
fun Date?.formatRelativeTime(context: Context): CharSequence = (this?.time ?: System.currentTimeMillis()).let {
    System.currentTimeMillis().let { currentTime ->
        if (abs(currentTime - it) > DateUtils.MINUTE_IN_MILLIS) {
            DateUtils.getRelativeTimeSpanString(it, currentTime, DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_NUMERIC_DATE or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
                .toString()
        } else {
            context.getString(R.string.comment_time_now)
        }.capitalize()
    }
}

fun String?.nullIfEmpty() = if (this.isNullOrEmpty()) null else this

fun Date.isToday() = DateUtils.isToday(time)

/**
 * A null context returns at once, and a missing handler activity is logged instead of crashing.
 */
fun Uri.openInCustomTab(context: Context?) {
    context ?: return
    try {
        CustomTabsIntent.Builder()
            .enableUrlBarHiding()
            .setShowTitle(true)
            .addDefaultShareMenuItem()
            .setToolbarColor(context.getThemeColor(R.attr.colorPrimary))
            .setStartAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out)
            .setExitAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            .build().openCustomTab(context, this)
    } catch (e: ActivityNotFoundException) {
        Logger.Companion.error(e)
    }
}

fun CustomTabsIntent.openCustomTabFromString(
    context: Context,
    url: String,
    q: ((Context, Uri, CustomTabsIntent) -> Unit)? = null
) {
    CustomTabsLauncher.launch(context, this, Uri.parse(url), q?.let { CustomTabsFallback(it) })
}

fun CustomTabsIntent.openCustomTab(
    context: Context,
    url: Uri,
    q: ((Context, Uri, CustomTabsIntent) -> Unit)? = null
) {
    CustomTabsLauncher.launch(context, this, url, q?.let { CustomTabsFallback(it) })
}

fun Int.coerceAtLeastValue(minValue: Int) = if (this < minValue) minValue else this

/**
 * The index wraps by modulo, e.g. 7 with 5 colors picks the third; a negative index or empty array
 * throws and the catch sets black.
 */
fun Context.setLoadingColor(index: Int, colorDrawable: ColorDrawable) {
    try {
        val loadingColors = resources.getIntArray(R.array.loadingColors)
        colorDrawable.color = loadingColors[index % loadingColors.size]
    } catch (e: Exception) {
        Logger.Companion.error(e)
        colorDrawable.color = Color.BLACK
    }
}

/**
 * The result depends on the device zone, so the same millis can give different dates.
 */
fun Long.toLocalDate2(): LocalDate {
    val instant: Instant = Instant.ofEpochMilli(this)
    return instant.atZone(ZoneId.systemDefault()).toLocalDate()
}

fun toLocalDate(millis: Long): LocalDate = millis.toLocalDate2()
