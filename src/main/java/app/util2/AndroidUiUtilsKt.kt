package app.util2

import android.animation.ValueAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.util.TypedValue
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.app.ShareCompat
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import base.ViewReplacer
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment

import com.google.android.material.animation.ArgbEvaluatorCompat
import com.google.android.material.color.MaterialColors
import com.google.firebase.FirebaseApp
import com.ixrito.app.R

import java.io.File

import logging.Logger

import app.billing.UserUtil


// -----------------------------------------------------------------------------
// Color helpers
// -----------------------------------------------------------------------------
fun Activity.setStatusBarColor(color: Int) {
    // Does nothing when the window is null.
    this.window?.setStatusBarColor(color)
}

/**
 * One color drives both the status bar and the navigation bar icon appearance.
 */
fun Fragment.setStatusBarColorForFragment(@ColorInt color: Int) {
    // Update the status bar color via the hosting Activity (if any)
    activity?.setStatusBarColor(color)

    // Determine light vs dark icons based on how bright the chosen color is
    val isColorLight = MaterialColors.isColorLight(color)

    // Log for debugging
    Logger.log("navigationBarColor: $color isLight: $isColorLight")

    // Apply light/dark icons accordingly
    setLightNavigationBarIcons(isColorLight)
}

// -----------------------------------------------------------------------------
// Toast helpers
// -----------------------------------------------------------------------------
fun Context.showToast(text: String, longToast: Boolean = true) =
    Toast.makeText(this, text, if (longToast) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()

/**
 * Returns Color.MAGENTA when the attribute does not resolve to a color. The array is recycled
 * before returning.
 */
fun Context.getThemeColor(@AttrRes attr: Int): Int {
    // 1. Prepare a TypedArray with a single attribute to resolve (the *attr* passed in)
    val typedArray = obtainStyledAttributes(intArrayOf(attr))
    // 2. Fetch the color value delivered for index 0 (fallback: magenta)
    val color = typedArray.getColor(0, Color.MAGENTA)
    // 3. Free native resources immediately
    typedArray.recycle()
    // 4. Return the resolved color as ARGB int
    return color
}

// -----------------------------------------------------------------------------
// Animation helpers
// -----------------------------------------------------------------------------
fun Activity.animateNavigationBarColor(colorTo: Int?): ValueAnimator {
    // 1. Build a ValueAnimator that goes from 0f → 1f (normalized fraction)
    val anim = ValueAnimator.ofFloat(0f, 1f)

    // 2. Configure a 200 ms fade
    anim.duration = 200

    // 3. On every animation frame interpolate and apply the new nav-bar color
    anim.addUpdateListener { updateNavigationBarColor(colorTo, it) }

    // 4. Kick off the animation and return the running instance
    anim.start()
    // The animator is returned already started, so the caller can cancel it.
    return anim
}

/**
 * Each frame blends from the bar's current color, not from a fixed start color, so the start moves
 * every frame. At fraction 1 the bar reaches colorTo.
 */
private fun Activity.updateNavigationBarColor(colorTo: Int?, animator: ValueAnimator) {
    // 1. Grab current window
    val window = window

    // 2. Use ARGB evaluator to blend from the existing nav-bar color → target color
    val newColor = ArgbEvaluatorCompat.getInstance().evaluate(
        animator.animatedValue as Float,
        window.navigationBarColor,
        colorTo
    )

    // 3. Apply blended color to the system navigation bar
    window.navigationBarColor = newColor
}

// -----------------------------------------------------------------------------
// Intent helpers
// -----------------------------------------------------------------------------
/**
 * Build an e-mail ACTION_SEND intent, add subject + optional body, and hand it back.
 */
fun Activity.createEmailIntent(recipients: String, subject: String, text: String?): Intent {
    // 1. Start an IntentBuilder targeting a message/rfc822 mimeType
    //    (most email apps respond to “message/rfc822”)
    return ShareCompat.IntentBuilder(this)
        .setType("message/rfc822")      // MIME type for e-mail

        // 2. Specify the recipient address
        .setEmailTo(arrayOf(recipients)) // Array → IntentBuilder accepts multiple

        // 3. Put the subject line
        .setSubject(subject)

        // 4. Optionally attach the text body
        .apply { text?.let { setText(it) } }

        // 5. Finalise and return a ready-to-launch Intent
        .intent
}


/**
 * Returns null while the fragment is not attached to a context.
 */
fun Fragment.getColorFromFragment(id: Int) = context?.let { ContextCompat.getColor(it, id) }


// Helper property to convert dp to px
val Int.dp get() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Context.getFeedbackInfo(): String {
    return "[FEEDBACK] ${getString(R.string.app_name)} V:5.7.58 Android: ${Build.VERSION.RELEASE} Model: ${Build.MODEL} ${Build.BRAND} UID:${UserUtil.getStoredLevelId()} ${if (UserUtil.isLoggedIn()) "(PREMIUM)" else ""}"
}

/**
 * Returns null when the fragment has no hosting activity.
 */
fun Fragment.getInsetsController(): WindowInsetsControllerCompat? {
    // 1. Grab the hosting Activity; if absent we can’t reach the Window
    val window = activity?.window ?: return null

    // 2. Ask the compat layer for an insets-controller tied to this Window
    return WindowCompat.getInsetsController(window, window.decorView)
}

// convert a File to its mimetype
fun File.getMimeType(): String? {
    // An extension that is missing or unknown yields null. For example, "/x/a.png" gives
    // "image/png".
    val extension = MimeTypeMap.getFileExtensionFromUrl(this.path)
    return extension?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
}

/**
 * The package name comes from the application context, so any Context gives the same URL.
 */
fun Context.getPlayStoreUrl(): String {
    // 1. Build the canonical Google-Play “details” URL for this package
    //    Format → https://play.google.com/store/apps/details?id=<packageName>
    return "https://play.google.com/store/apps/details?id=${applicationContext.packageName}"
}

/**
 * Returns null when the query yields no cursor. Any exception, including a missing row or column,
 * is logged and also yields null.
 */
fun Uri.getDisplayName(context: Context): String? {
    return try {
        context.contentResolver.query(this, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            cursor.moveToFirst()
            val name = cursor.getString(nameIndex)
            cursor.close()
            name
        }
    } catch (e: Exception) {
        Logger.logException(e)
        null
    }
}

fun Context.resolveColorAttr(
    @AttrRes attrResId: Int,
    @ColorRes fallbackColorResId: Int = R.color.transparent
): Int {
    val typedValue = TypedValue()
    // The true flag follows references, so an attribute that points at another color still
    // resolves. When nothing resolves, the fallback resource is used, which is transparent by
    // default.
    val wasResolved = theme.resolveAttribute(attrResId, typedValue, true)
    return if (wasResolved) typedValue.data else ContextCompat.getColor(
        this,
        fallbackColorResId
    )
}

/**
 * Uses the default FirebaseApp context. FirebaseApp.getInstance() throws IllegalStateException if
 * Firebase has not been initialized.
 */
fun isPlayServicesAvailable(): Boolean {
    return PlayServicesChecker.isAvailable(FirebaseApp.getInstance().applicationContext)
}

/**
 * Uses the receiver context and has no Firebase dependency.
 */
fun Context.isPlayServicesAvailableIn(): Boolean {
    return PlayServicesChecker.isAvailable(this)
}

@Suppress("DEPRECATION") // Handle deprecation inside the function
fun PackageManager.isPackageInstalled(targetPackage: String): Boolean {
    // getPackageInfo throws when the package is absent or not visible to this app. Any exception
    // means false.
    return try {
        getPackageInfo(targetPackage, PackageManager.GET_META_DATA)
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * Collects this fragment first, then each parent up to the root. The default list is created fresh
 * on each call.
 */
fun Fragment.collectFragmentAncestors(list: MutableList<Fragment> = mutableListOf()): List<Fragment> {
    list.add(this)
    parentFragment?.collectFragmentAncestors(list)
    return list
}

fun Fragment.setNavigationBarColorForFragment(@ColorRes color: Int) {
    // Resolve the actual @ColorInt once (fallback 0 if null)
    @ColorInt
    val resolved = getColorFromFragment(color) ?: 0

    // Work out light vs dark icons using MaterialColors
    val isColorLight = MaterialColors.isColorLight(resolved)

    // Log for debugging
    Logger.log("navigationBarColor: $color isLight: $isColorLight")

    // Apply navigation-bar colour to the host Window (if present)
    activity?.window?.apply {
        navigationBarColor = resolved
    }

    // Adjust status-bar icon appearance to match background
    setLightStatusBarIcons(isColorLight)
}

/** As [setNavigationBarColorForFragment], with a resolved colour. */
fun Fragment.setNavigationBarColorIntForFragment(@ColorInt color: Int) {
    activity?.window?.navigationBarColor = color
    setLightStatusBarIcons(MaterialColors.isColorLight(color))
}

/** Opens the system settings page for this app's package. */
fun Context.openAppSettings() {
    val intent = Intent().apply {
        action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Targets the details screen for this app's own package.
        data = Uri.fromParts("package", packageName, null)
    }
    startActivity(intent)
}

/**
 * Opens the Play Store listing for the current app.
 * First tries the Play Store app with the HTTPS details URL.
 * If no activity can handle that, falls back to opening the plain HTTPS URL.
 */
fun Activity.rateApp() {
    try {
        // The referrer parameter tags the visit as coming from the rating flow.
        val playStoreUri = Uri.parse("https://play.google.com/store/apps/details")
            .buildUpon()
            .appendQueryParameter("id", packageName)
            .appendQueryParameter("referrer", "rating") // Custom referrer
            .build()


        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = playStoreUri
            // Resolution is limited to the Play Store app. Without it installed, startActivity
            // throws ActivityNotFoundException.
            setPackage("com.android.vending") // Force Play Store
        }
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Logger.logException(e)
        // Without a package restriction, a browser can handle the same details URL.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getPlayStoreUrl())))
    }
}


fun Activity.sendEmailWithChooser(recipients: String, subject: String, message: String? = null) {
    val originalIntent = createEmailIntent(recipients, subject, message)
    // This mailto: intent is only used to query which apps handle e-mail.
    val emailOnlyIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))

    // Find activities that match both intents
    val resInfos = packageManager.queryIntentActivities(originalIntent, 0)
    val emailResInfos = packageManager.queryIntentActivities(emailOnlyIntent, 0)

    // Keeps only apps that accept both the rfc822 send and mailto:, matched by package name. This
    // removes share targets that are not e-mail apps.
    val compatible = resInfos.filter { info1 ->
        emailResInfos.any { info2 ->
            info1.activityInfo.packageName == info2.activityInfo.packageName
        }
    }

    // Each app gets its own intent instance, because setPackage changes the intent.
    val intents = compatible.map { info ->
        createEmailIntent(recipients, subject, message).apply {
            setPackage(info.activityInfo.packageName)
        }
    }.toMutableList()

    withActivity {
        if (intents.isNotEmpty()) {
            // Create the chooser from the first intent, and give it all the others
            val chooser = Intent.createChooser(intents.removeAt(0), getString(R.string.abc_activity_chooser_view_see_all)).apply {
                putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toTypedArray())
            }
            // Launch the chooser
            startActivity(chooser)

        } else {
            // Fallback to generic chooser
            val chooser = Intent.createChooser(originalIntent, getString(R.string.abc_activity_chooser_view_see_all))
            // Used when no app matched both queries.
            startActivity(chooser)
        }
    }

}

fun Fragment.setLightStatusBarIcons(isLight: Boolean) {
    getInsetsController()?.isAppearanceLightStatusBars = isLight
}

fun Fragment.setLightNavigationBarIcons(isLight: Boolean) {
    getInsetsController()?.isAppearanceLightNavigationBars = isLight
}

fun Fragment.animateNavigationBarColorForFragment(@ColorInt color: Int) {
    // Animate the navigation bar color
    activity?.animateNavigationBarColor(color)

    // Determine light vs dark icons based on how bright the chosen color is
    val isColorLight = MaterialColors.isColorLight(color)

    // Log for debugging
    Logger.log("navigationBarColor: $color isLight: $isColorLight")

    // Apply light/dark icons for the status bar
    setLightStatusBarIcons(isColorLight)
}

/** Shows the soft keyboard for this (focused) view. */
fun View.showKeyboard() {
    ContextCompat.getSystemService(context, InputMethodManager::class.java)
        ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Hides the soft keyboard shown for this view's window. */
fun View.hideKeyboard() {
    ContextCompat.getSystemService(context, InputMethodManager::class.java)
        ?.hideSoftInputFromWindow(windowToken, 0)
}

/** Runs [block] on this activity while it is still in use (not finishing). */
inline fun Activity.withActivity(block: Activity.() -> Unit) {
    if (!isFinishing) block()
}

/** Density-independent pixels to pixels of this screen. */
fun Int.dpToPx() = (this * android.content.res.Resources.getSystem().displayMetrics.density).toInt()

/** Slides the view back into place. */
fun View.showAnimated() {
    animate().translationY(0f).setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
}

/** Slides the view out below its bottom edge. */
fun View.hideAnimated() {
    animate().translationY(height.toFloat()).setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
}

/** Detaches this view from its parent, if it has one. */
fun View.removeSelf() = ViewReplacer.removeSelf(this)

/** The view of the page the pager shows now, once it is laid out. */
fun ViewPager2.currentItemView(): View? =
    (getChildAt(0) as? RecyclerView)?.layoutManager?.findViewByPosition(currentItem)
