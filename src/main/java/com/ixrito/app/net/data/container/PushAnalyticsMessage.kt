/*
 * Carries an analytics event name and its parameters, with value-based equality, hashing and
 * toString written out by hand. Both fields default to empty, and the log extension skips any
 * message left with an empty name.
 */
package com.ixrito.app.net.data.container

class PushAnalyticsMessage(
    val name: String = "",
    val params: Map<String, Any> = emptyMap(),
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushAnalyticsMessage) return false

        if (name != other.name) return false
        if (params != other.params) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + params.hashCode()
        return result
    }

    override fun toString(): String {
        return "PushAnalyticsMessage(name=$name, params=$params)"
    }


}
