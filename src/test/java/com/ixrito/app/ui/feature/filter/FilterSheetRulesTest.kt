/*
 * Checks FilterViewModel2's pending choices. Calls to selectFilter and deselectFilter leave the
 * map the sheet was built with unchanged. Only commitChanges writes them into that map and returns
 * the same map object.
 */
package com.ixrito.app.ui.feature.filter

import app.dialog2.FilterViewModel2
import backend.Backend
import com.ixrito.app.core.rc.model.FilterRC
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The content filter sheet's choices: pending until applied, then written into the screen's own filter map. */
@RunWith(RobolectricTestRunner::class)
class FilterSheetRulesTest {
    /**
     * A Backend built without a data file, started so that appComponentOn can bind to it.
     */
    private val backend = Backend(null).apply { start(0) }

    @After
    fun stop() = backend.stop()

    private val animals = FilterRC(1, "Animals")
    private val videos = FilterRC(2, "Videos")
    private val gifs = FilterRC(3, "GIFs")

    @Test
    fun applyingRemovesTheDeselectedAndAddsTheSelectedInTheCallersMap() {
        start.appComponentOn(backend)
        val shown = mutableMapOf(animals to true, videos to true)
        // The sheet receives the caller's own map, not a copy, which is what the assertSame below
        // relies on.
        val sheet = FilterViewModel2(shown)
        sheet.deselectFilter(animals)
        sheet.selectFilter(gifs)
        // Selecting what is already chosen records nothing; nothing changes before the sheet's button applies it.
        sheet.selectFilter(videos)
        // Before the commit, the caller's map still holds exactly its two original entries.
        assertEquals(mapOf(animals to true, videos to true), shown)

        // The same instance comes back, so the screen that owns the map sees the change without a
        // reassignment.
        assertSame(shown, sheet.commitChanges())
        // Worked through: animals is removed, gifs is added as true, and videos is untouched.
        assertEquals(mapOf(videos to true, gifs to true), shown)
    }

    @Test
    fun reselectingAFilterPendingRemovalKeepsIt() {
        start.appComponentOn(backend)
        val shown = mutableMapOf(animals to true)
        val sheet = FilterViewModel2(shown)
        sheet.deselectFilter(animals)
        // Selecting a filter whose removal is pending cancels that removal, so the commit leaves
        // the map as it was.
        sheet.selectFilter(animals)
        assertEquals(mapOf(animals to true), sheet.commitChanges())
    }
}
