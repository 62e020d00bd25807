/*
 * Six request phases, each in a plain form and an INITIAL form.
 */
package app.network

enum class Status {
    RUNNING, RUNNING_INITIAL, SUCCESS, SUCCESS_INITIAL, FAILED, FAILED_INITIAL
}
