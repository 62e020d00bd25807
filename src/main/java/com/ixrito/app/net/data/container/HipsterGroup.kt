/*
 * Wraps a list of Hipster entries, and equality and hashing are handed to that list. Two groups
 * are equal when their lists hold equal entries in the same order.
 */
package com.ixrito.app.net.data.container

class HipsterGroup(val hipsters: List<Hipster>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HipsterGroup) return false
        if (hipsters != other.hipsters) return false
        return true
    }

    override fun hashCode(): Int {
        return hipsters.hashCode()
    }

    override fun toString(): String {
        return "HipsterGroup(hipsters=$hipsters)"
    }
}
