package app.util2

import android.os.Build

/** The platform-level checks the app branches on. */
object BuildVersion {
    private val sdk get() = Build.VERSION.SDK_INT

    val isAtLeastNougatMr1 get() = sdk >= Build.VERSION_CODES.N_MR1

    /** Chooser with an IntentSender for the picked target. */
    fun hasLollipopMR1() = sdk >= Build.VERSION_CODES.LOLLIPOP_MR1
    fun hasM() = sdk >= Build.VERSION_CODES.M
    fun supportsImmutableFlag() = sdk >= Build.VERSION_CODES.M
    /** Chooser extras that preselect or exclude components. */
    fun hasWhatsAppShare() = sdk >= Build.VERSION_CODES.N
    fun hasExcludedTargets() = sdk >= Build.VERSION_CODES.N
    fun supportsNotificationChannels() = sdk >= Build.VERSION_CODES.O
    fun supportsPinnedShortcuts() = sdk >= Build.VERSION_CODES.O
    fun supportsBubbles() = sdk >= Build.VERSION_CODES.Q
    /** HapticFeedbackConstants.CONFIRM. */
    fun isAtLeastApi() = sdk >= Build.VERSION_CODES.R
    fun isAndroid13OrNewer() = sdk >= Build.VERSION_CODES.TIRAMISU
}

fun isAndroidQ() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
