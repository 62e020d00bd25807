/*
 * Wraps a value with a SUCCESS, ERROR or LOADING status, an optional message and a code, for
 * callers watching a load.
 */
package app.cache

data class Resource<out T>(val status: Status, val data: T?, val message: String?, val code: Int?) {

    enum class Status {
        SUCCESS, ERROR, LOADING
    }

    companion object {

        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data, null, null)
        }

        fun <T> error(msg: String?, code: Int, data: T?): Resource<T> {
            return Resource(Status.ERROR, data, msg, code)
        }

        /**
         * The loading state carries no message, so the cached flag is kept in message as the text
         * "true" or "false".
         */
        fun <T> loading(data: T?, cached: Boolean): Resource<T> {
            return Resource(Status.LOADING, data, cached.toString(), null)
        }

    }

}
