package app.ads.stream

/** Why a stream ad request brought no ad. */
enum class AdFailureReason {
    NETWORK_NO_FILL,
    CONNECTION_ERROR,
    UNSPECIFIED,
    ER_UNSPECIFIED,
    SERVER_ERROR_RESPONSE_CODE
}
