package app.shortcuts

import android.content.pm.ShortcutManager
import androidx.test.core.app.ApplicationProvider
import com.ixrito.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdminShortcutsTest {

    /** Opening the admin screen pushes one dynamic shortcut to its deep link; pushing again updates it. */
    @Test
    fun adminShortcutOpensTheAdminDeepLink() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        pushAdminShortcut(context)
        // The second push must update the first shortcut, not add another, which the size check of
        // 1 below proves.
        pushAdminShortcut(context)
        val shortcuts = context.getSystemService(ShortcutManager::class.java).dynamicShortcuts
        assertEquals(1, shortcuts.size)
        assertEquals("https://" + context.getString(R.string.deep_link_admin), shortcuts[0].intent!!.data.toString())
    }
}
