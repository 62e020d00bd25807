package app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.ixrito.app.BR
import com.ixrito.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sections.DiscoverViewHolder

/**
 * The generated binding classes against the compiled layouts: the views a binding maps by tag and id
 * are the layout's, and a variable set is bound into its view. (The bindings are built as the mapper
 * builds them, from the inflated root, while com.ixrito.app.DataBinderMapperImpl is not in the build.)
 */
@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {

    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme_Main))

    @Test
    fun listItemBindsItsText() {
        val root = inflater.inflate(R.layout.bottom_sheet_list_item, null)
        val binding = BottomSheetListItemBindingImpl(null, root)
        assertTrue(binding.setVariable(BR.text, "Newest first"))
        binding.executePendingBindings()
        assertEquals("Newest first", (root as TextView).text.toString())
        assertFalse(binding.setVariable(BR.viewModel, null))
    }

    @Test
    fun searchChipShowsItsTermAndSearchesItOnClick() {
        val root = inflater.inflate(R.layout.discover_searches_item, null)
        val binding = ChipBindingImpl(null, root)
        val searched = mutableListOf<String>()
        binding.setText("cats")
        binding.setItem(object : DiscoverViewHolder.SearchHolder.SearchListener {
            override fun onSearch(term: String) { searched += term }
        })
        binding.executePendingBindings()
        assertSame(root, binding.chip)
        assertEquals("cats", binding.chip.text.toString())
        binding.chip.performClick()
        assertEquals(listOf("cats"), searched)
    }

    @Test
    fun viewsByIdAreTheLayoutsViews() {
        val root = inflater.inflate(R.layout.fragment_card_zero, null)
        val binding = FragmentCardZeroBindingImpl(null, root)
        assertSame(root.findViewById(R.id.title_text), binding.titleText)
        assertSame(root.findViewById(R.id.image_view), binding.imageView)
        assertSame(root, binding.root)
    }
}
