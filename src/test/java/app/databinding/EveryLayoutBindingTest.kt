package app.databinding

import androidx.appcompat.app.AppCompatActivity
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.test.core.app.ApplicationProvider
import com.ixrito.app.DataBinderMapperImpl
import com.ixrito.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Every layout of DataBinderMapperImpl inflates through DataBindingUtil into its binding class, every
 * view and included binding the binding holds (looked up by id or binding tag) is in the layout.
 */
@RunWith(RobolectricTestRunner::class)
class EveryLayoutBindingTest {

    // The app's startup and its images (Fresco) set up as the app sets them up; an activity's inflater, as fragments inflate with it.
    private val context = ApplicationProvider.getApplicationContext<com.ixrito.app.Application>().let { application ->
        com.ixrito.app.launch.AppInitializer().create(application)
        app.launch.MainInitializer(application).initGiphy(application)
        Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme_Main) }.setup().get().apply {
            // The app's fragments are Hilt fragments, which only HomeActivity can host: a layout's fragment container gets a plain one.
            supportFragmentManager.fragmentFactory = object : FragmentFactory() {
                override fun instantiate(classLoader: ClassLoader, className: String) =
                    if (className.startsWith("androidx.")) super.instantiate(classLoader, className) else Fragment()
            }
        }
    }

    private fun problem(layoutId: Int): String? {
        val name = context.resources.getResourceEntryName(layoutId)
        val binding = try {
            DataBindingUtil.inflate<ViewDataBinding>(context.layoutInflater, layoutId, FrameLayout(context), true)
                ?: return "$name: no binding"
        } catch (e: Throwable) {
            val root = generateSequence(e) { it.cause }.last()
            return "$name: ${e.message?.take(120)} <- ${root.javaClass.simpleName} ${root.message?.take(200)}"
        }
        var type: Class<*> = binding.javaClass
        val missing = mutableListOf<String>()
        while (type != ViewDataBinding::class.java) {
            type.declaredFields.filter { (View::class.java.isAssignableFrom(it.type) || ViewDataBinding::class.java.isAssignableFrom(it.type)) && !java.lang.reflect.Modifier.isStatic(it.modifiers) }
                .forEach { it.isAccessible = true; if (it.get(binding) == null) missing += it.name }
            type = type.superclass
        }
        if (missing.isNotEmpty()) return "$name (${binding.javaClass.simpleName}): no view for $missing"
        return null
    }

    /** The layouts the code inflates by R.layout without a binding inflate as well. */
    @Test
    fun everyLayoutTheCodeNamesInflates() {
        val mapped = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP
        val named = java.io.File("src/main/java").walk().filter { it.isFile }
            .flatMap { Regex("R\\.layout\\.(\\w+)").findAll(it.readText()).map { m -> m.groupValues[1] } }.toSortedSet()
            .map { context.resources.getIdentifier(it, "layout", context.packageName) }.filter { it != 0 && mapped.indexOfKey(it) < 0 }
        val problems = named.mapNotNull { id ->
            try { context.layoutInflater.inflate(id, FrameLayout(context), true); null } catch (e: Throwable) {
                "${context.resources.getResourceEntryName(id)}: ${generateSequence(e) { it.cause }.last()}"
            }
        }
        assertEquals("", problems.joinToString("\n"))
        assertEquals(true, named.isNotEmpty())
    }

    @Test
    fun everyMappedLayoutInflatesIntoItsBinding() {
        val lookup = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP
        assertEquals(92, lookup.size())
        val problems = (0 until lookup.size()).mapNotNull { problem(lookup.keyAt(it)) }
        assertEquals("", problems.joinToString("\n"))
    }
}
