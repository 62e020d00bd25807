/*
 * Checks how FileServerPool turns weighted servers, parsed from a File-Server header with Gson,
 * into a list of copies, and how resolveUrl picks an entry from that list.
 */
package app.billing

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrito.core.data.network.helpers.FileServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class FileServerPoolTest {

    /** A File-Server header's weights are shares: x100 copies each, picked by the path's hash. */
    @Test
    fun weightedPoolResolvesRelativePathsOnly() {
        val header = """[{"url":"http://a","weight":0.25},{"url":"http://b","weight":0.755}]"""
        val servers: List<FileServer> = Gson().fromJson(header, object : TypeToken<List<FileServer>>() {}.type)
        val pool = FileServerPool(servers.map { it.url to it.weight })

        assertEquals(25, pool.getPool().count { it == "http://a" })
        // 0.755 × 100 = 75.5 gives 76 copies, so shares are rounded rather than cut off. The 25 +
        // 76 copies make the 101 entries that the modulo below uses.
        assertEquals(76, pool.getPool().count { it == "http://b" })
        val path = "/media/1.jpg"
        assertEquals(pool.getPool()[Math.abs(path.hashCode()) % 101] + path, pool.resolveUrl(path))
        // Absolute URLs come back unchanged.
        assertEquals("https://cdn/x.jpg", pool.resolveUrl("https://cdn/x.jpg"))
    }

    @Test
    fun emptyPoolKeepsThePath() {
        // 0.001 × 100 rounds to 0 copies, which leaves no servers; resolveUrl then returns the
        // path as given.
        val pool = FileServerPool(listOf("http://a" to 0.001))
        assertFalse(pool.hasServers())
        assertEquals("/media/1.jpg", pool.resolveUrl("/media/1.jpg"))
    }
}
