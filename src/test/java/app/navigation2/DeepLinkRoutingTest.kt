/*
 * Builds a NavController over the main graph, hands it a VIEW intent for one URI, and checks which
 * destination it lands on and which arguments it parsed from the URI. Recording navigators stand
 * in for the fragment and dialog ones, so no activity or FragmentManager is needed. Each test gets
 * a fresh controller from open, so no back stack carries over between tests.
 */
package app.navigation2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import com.ixrito.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A VIEW intent as HomeActivity.handleIntent passes it to the main graph lands on the destination of its link. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRoutingTest {

    /** Stands in for the fragment and dialog navigators: records the destination without a FragmentManager. */
    private class Recorder(private val name: String) : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(name)
        /**
         * Returning the destination tells NavController that navigation happened, so it pushes a
         * back stack entry whose id and arguments the tests then read.
         */
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) = destination
    }

    private fun open(link: String): NavController {
        val nav = NavController(ApplicationProvider.getApplicationContext())
        // Both navigators are registered before setGraph because inflating the graph asks the
        // provider for the navigator named by each destination's tag.
        nav.navigatorProvider.addNavigator("fragment", Recorder("fragment"))
        nav.navigatorProvider.addNavigator("dialog", Recorder("dialog"))
        nav.setGraph(R.xml.nav_main)
        nav.handleDeepLink(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        return nav
    }

    @Test
    fun itemLinkOpensDetail() {
        val nav = open("https://ixrito.example.com/item/42")
        assertEquals(R.id.nav_detail_fragment, nav.currentDestination?.id)
        // The path segment after item/ comes back as the String argument itemId, taken from the
        // matching deep link pattern.
        assertEquals("42", nav.currentBackStackEntry?.arguments?.getString("itemId"))
    }

    @Test
    fun tagLinkOpensTag() {
        assertEquals(R.id.nav_tag_fragment, open("https://ixrito.example.com/tag/7").currentDestination?.id)
    }

    @Test
    fun assistantSearchLinkOpensSearchWithQuery() {
        // The URI is built by replacing the {query} placeholder in the deep_link_search string
        // resource, so this test follows whatever that resource holds.
        val link = ApplicationProvider.getApplicationContext<android.content.Context>().getString(R.string.deep_link_search).replace("{query}", "cats")
        val nav = open(link)
        assertEquals(R.id.nav_search_fragment, nav.currentDestination?.id)
        assertEquals("cats", nav.currentBackStackEntry?.arguments?.getString("query"))
    }

    @Test
    fun homeLinkOpensHome() {
        assertEquals(R.id.nav_home_fragment, open("https://ixrito.example.com/home").currentDestination?.id)
    }
}
