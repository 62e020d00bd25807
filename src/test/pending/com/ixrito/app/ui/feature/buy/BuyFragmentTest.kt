package com.ixrito.app.ui.feature.buy

import androidx.navigation.testing.TestNavHostController
import androidx.navigation.Navigation
import androidx.fragment.app.testing.launchFragmentInContainer
import androidx.test.core.app.ApplicationProvider
import com.ixrito.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The licence stand-in refuses (doNotAllow): the Buy screen leaves itself right after opening. */
@RunWith(RobolectricTestRunner::class)
class BuyFragmentTest {
    @Test
    fun refusedLicenceClosesTheBuyScreen() {
        val nav = TestNavHostController(ApplicationProvider.getApplicationContext())
        launchFragmentInContainer<BuyFragment>(themeResId = R.style.AppTheme) {
            BuyFragment().also { f ->
                f.viewLifecycleOwnerLiveData.observeForever { owner ->
                    if (owner != null) {
                        nav.setGraph(R.navigation.nav_main)
                        nav.navigate(R.id.nav_buy_fragment)
                        Navigation.setViewNavController(f.requireView(), nav)
                    }
                }
            }
        }
        assertEquals(R.id.nav_home_fragment, nav.currentDestination?.id)
    }
}
