package insets

import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InsetsRulesTest {

    /** Each inset pass adds the bars to the layout's own padding: passes never stack. */
    @Test
    fun insetsAddToInitialPaddingOnEveryPass() {
        val view = View(ApplicationProvider.getApplicationContext())
        view.layoutParams = FrameLayout.LayoutParams(100, 100)
        view.setPadding(0, 8, 0, 4)
        // padding top and bottom from the system bars, as the generated bindings ask for it
        ConstraintLayoutBindingAdapter.applyInsets(view, false, true, false, true,
            false, false, false, false, false, false, false, false, false, false, false, false)

        val insets = WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 48)).build()
        ViewCompat.dispatchApplyWindowInsets(view, insets)
        ViewCompat.dispatchApplyWindowInsets(view, insets)

        assertEquals(32, view.paddingTop)
        assertEquals(52, view.paddingBottom)
    }
}
