package com.ixrito.app.ui.feature.buy

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.ixrito.app.R
import com.ixrito.app.ui.feature.homeactivity.HomeActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The licence stand-in refuses (doNotAllow): the Buy screen, once opened, takes itself off the back stack. */
@RunWith(RobolectricTestRunner::class)
class BuyFragmentTest {
    @Test
    fun refusedLicenceClosesTheBuyScreen() {
        // Robolectric runs no manifest ContentProvider (and androidx.startup would run it once a JVM): the app's startup initializer runs here.
        com.ixrito.app.launch.AppInitializer().create(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navFragment) as NavHostFragment).navController
        // The app's screens stand in the home graph, which the app enters from its launch destination.
        nav.navigate(R.id.nested_home)
        nav.navigate(R.id.nav_buy_fragment)
        assertEquals(R.id.nav_buy_fragment, nav.currentDestination?.id)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(nav.currentBackStack.value.none { it.destination.id == R.id.nav_buy_fragment })
    }
}
