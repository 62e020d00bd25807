/*
 * Pins down the one-shot event holders and LiveData combinators of this package by setting values
 * and recording what forever-observers receive, with Robolectric supplying the main looper that
 * LiveData setters run on.
 */
package app.util2

import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventRulesTest {

    @Test
    fun consumableEventIsHandledOnceUnlessSentToAll() {
        // The pair's first element is the content and its second the payload: the content is
        // returned once, stays readable through peek, and the payload stays readable too.
        val event = ConsumableEvent(content = "LOGIN" to 7)
        assertEquals("LOGIN", event.getIfNotHandled())
        assertNull(event.getIfNotHandled())
        assertEquals("LOGIN", event.peek())
        assertEquals(7, event.payload)

        // With true as the first argument, every read returns the content, which is the
        // sent-to-all case of the test name.
        val broadcast = ConsumableEvent(true, "REFRESH" to null)
        assertEquals("REFRESH", broadcast.getIfNotHandled())
        assertEquals("REFRESH", broadcast.getIfNotHandled())
    }

    @Test
    fun observableValueDeliversEachValueOnceAndDoesNotReplay() {
        val events = ObservableValue<String>()
        // Set before anyone observes, so it must not be replayed to the observer added next.
        events.value = "before"
        val seen = mutableListOf<String>()
        events.observeForever { seen += it }
        events.value = "a"
        // An equal value is delivered again, so delivery happens per assignment, not per change.
        events.value = "a"
        assertEquals(listOf("a", "a"), seen)

        // With false as the argument, the held value is replayed to a new observer.
        val state = ObservableValue<String>(false)
        state.value = "kept"
        val read = mutableListOf<String>()
        state.observeForever { read += it }
        assertEquals(listOf("kept"), read)
    }

    @Test
    fun combinedLiveDataFollowsBothSources() {
        val a = MutableLiveData<Int>()
        val b = MutableLiveData(false)
        val pairs = a.zipPairs(b)
        // zipPairs holds a pair before it is observed, built from a's null and b's false; the
        // observer then gets that pair first and then one pair per source change.
        assertEquals(null to false, pairs.value)
        val seen = mutableListOf<Pair<Int?, Boolean?>>()
        pairs.observeForever { seen += it }
        a.value = 1
        b.value = true
        assertEquals(listOf(null to false, 1 to false, 1 to true), seen)

        val lazyPairs = a.zipPairsNoDefault(b)
        // zipPairsNoDefault stays null until it is observed, while combineBothTrue already gives
        // false when one source holds false.
        assertNull(lazyPairs.value)
        assertEquals(false, a.combineBothTrue(MutableLiveData(false)).value)
    }

    @Test
    fun setValueIfChangedSkipsEqualValues() {
        val live = MutableLiveData("x")
        var calls = 0
        live.observeForever { calls++ }
        // Setting the same value makes no observer call, so the 2 calls are the first delivery of
        // x on observe and the change to y.
        live.setValueIfChanged("x")
        live.setValueIfChanged("y")
        assertEquals(2, calls)
        assertEquals("y", live.value)
    }
}
