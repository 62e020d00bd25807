/*
 * Pairs a loading Status with an optional message to describe the state of a request. Success and
 * running states come from shared instances made once in the companion. Failed states are built
 * fresh so each can carry its own message.
 */
package app.network

class NetworkState(val status: Status?, val msg: String? = null) {

    companion object {
        private val SUCCESS = NetworkState(Status.SUCCESS)
        private val SUCCESS_INITIAL = NetworkState(Status.SUCCESS_INITIAL)
        private val RUNNING = NetworkState(Status.RUNNING)
        private val RUNNING_INITIAL = NetworkState(Status.RUNNING_INITIAL)

        fun failed(msg: String?): NetworkState {
            return NetworkState(Status.FAILED, msg)
        }

        fun failedInitial(msg: String?): NetworkState {
            return NetworkState(Status.FAILED_INITIAL, msg)
        }

        fun success(): NetworkState {
            return SUCCESS
        }

        fun successInitial(): NetworkState {
            return SUCCESS_INITIAL
        }

        fun running(): NetworkState {
            return RUNNING
        }

        fun runningInitial(): NetworkState {
            return RUNNING_INITIAL
        }
    }

    /**
     * Not part of equals or hashCode; because success and running return shared instances, setting
     * retry on one of them changes it for every holder.
     */
    var retry: (() -> Unit)? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkState) return false

        if (status != other.status) return false
        if (msg != other.msg) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status?.hashCode() ?: 0
        result = 31 * result + (msg?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NetworkState(status=$status, msg=$msg)"
    }
}
