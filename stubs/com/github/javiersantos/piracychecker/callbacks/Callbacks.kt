// Stand-in for PiracyChecker's callbacks (com.github.javiersantos:piracychecker, not served).
package com.github.javiersantos.piracychecker.callbacks

import com.github.javiersantos.piracychecker.enums.PiracyCheckerError
import com.github.javiersantos.piracychecker.enums.PirateApp

interface AllowCallback {
    fun allow()
}

interface DoNotAllowCallback {
    fun doNotAllow(error: PiracyCheckerError, app: PirateApp?)
}

interface OnErrorCallback {
    fun onError(error: PiracyCheckerError) {}
}
