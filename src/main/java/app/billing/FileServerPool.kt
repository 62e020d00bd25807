package app.billing

import kotlin.math.roundToInt

class FileServerPool(pmf: List<Pair<String, Double>>) {
    private val pool = mutableListOf<String>()

    init {
        // each server is listed as often as its share in percent
        pmf.forEach { (value, freq) ->
            val weight = (freq * 100).roundToInt()
            // Example: [("a", 0.25), ("b", 0.755)] adds "a" 25 times and "b" 76 times. A share
            // below 0.005 adds the server zero times.
            val nodes = Array(weight) { value }
            pool.addAll(nodes)
        }
    }

    fun getPool(): List<String> {
        return pool
    }

    fun getSize(): Int {
        return pool.size
    }

    fun hasServers(): Boolean {
        return pool.isNotEmpty()
    }

    // picks a server by the path's hash, absolute urls stay as they are
    fun resolveUrl(relativePath: String): String {
        return if (relativePath.startsWith("http") || !hasServers()) {
            relativePath
        } else {
            // The path's hash picks the entry, so the same path always maps to the same server,
            // and heavier servers are picked more often.
            pool[Math.abs(relativePath.hashCode() % getSize())] + relativePath
        }
    }
}
