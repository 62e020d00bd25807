package ads

/** Identifiers in UUID form. */
val appUuids = listOf(
    "2080d1cb-34ce-4852-be92-6cbce450217f"
)

/**
 * Identifiers of test devices.
 */
val testDeviceIds = listOf(
    "C4DD1CEE7AEBB61148E7835B149C1F43",
    "7690b8cb362135d5ad9cba4b7807393c",
    "6aa325dd8c64d18843ab9ff10cdc9f56",
)

/**
 * Package names.
 */
val packageNames = listOf(
    "com.ixrito.quotes",
    "com.ixrito.muttertag",
    "com.ixrito.app",
    "com.amazon.mShop.android.shopping"
)

/**
 * Whether the state is idle or failed.
 */
fun AdState.isRetryable(): Boolean =
    this == AdState.IDLE || this == AdState.FAILED

/**
 * Whether the ad is ready, clicked, closed or opened.
 */
fun AdState.isDisplayed(): Boolean =
    this == AdState.READY || this == AdState.CLICKED || this == AdState.CLOSED || this == AdState.OPENED
