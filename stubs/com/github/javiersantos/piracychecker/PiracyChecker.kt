// Stand-in for PiracyChecker (com.github.javiersantos:piracychecker, not served). The licence check
// always refuses: start() answers doNotAllow (NOT_LICENSED), later on the main thread, whatever checks
// were enabled. It never answers allow.
package com.github.javiersantos.piracychecker

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.github.javiersantos.piracychecker.callbacks.AllowCallback
import com.github.javiersantos.piracychecker.callbacks.DoNotAllowCallback
import com.github.javiersantos.piracychecker.callbacks.OnErrorCallback
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError

/**
 * The enable flags are ignored, and the allow and onError callbacks are stored but never called;
 * the library runs the chosen checks and can answer allow.
 */
class PiracyChecker(private val context: Context?) {
    private var allowCallback: AllowCallback? = null
    private var doNotAllowCallback: DoNotAllowCallback? = null
    private var onErrorCallback: OnErrorCallback? = null

    fun enableStoresCheck(enable: Boolean = true) = this
    fun enableUnauthorizedAppsCheck(enable: Boolean = true) = this
    fun enableDebugCheck(enable: Boolean = true) = this
    fun enableEmulatorCheck(deepCheck: Boolean) = this

    fun allowCallback(allowCallback: AllowCallback) = apply { this.allowCallback = allowCallback }
    fun doNotAllowCallback(doNotAllowCallback: DoNotAllowCallback) = apply { this.doNotAllowCallback = doNotAllowCallback }
    fun onErrorCallback(onErrorCallback: OnErrorCallback) = apply { this.onErrorCallback = onErrorCallback }

    fun start() {
        Handler(Looper.getMainLooper()).post { doNotAllowCallback?.doNotAllow(PiracyCheckerError.NOT_LICENSED, null) }
    }
}

fun Fragment.piracyChecker(builder: PiracyChecker.() -> Unit): PiracyChecker =
    PiracyChecker(context).apply(builder)
