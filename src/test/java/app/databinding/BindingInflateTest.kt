/*
 * Inflates three layouts through DataBindingUtil with an inflater themed with AppTheme_Main, then
 * checks each binding against the views it inflated. Variables are set first and
 * executePendingBindings then applies them synchronously, so every check on a view's content
 * follows that call.
 */
package app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.DataBindingUtil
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
 * The generated binding classes against the compiled layouts, inflated through DataBindingUtil and the
 * app's DataBinderMapperImpl as the app inflates them: the views a binding maps by tag and id are the
 * layout's, and a variable set is bound into its view.
 */
@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {

    /**
     * The layouts resolve theme attributes, so the inflater carries AppTheme_Main.
     */
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme_Main))

    @Test
    fun listItemBindsItsText() {
        val binding = DataBindingUtil.inflate<BottomSheetListItemBinding>(inflater, R.layout.bottom_sheet_list_item, null, false)
        val root = binding.root
        // setVariable returns true only for a variable the layout declares.
        assertTrue(binding.setVariable(BR.text, "Newest first"))
        binding.executePendingBindings()
        assertEquals("Newest first", (root as TextView).text.toString())
        // This layout declares no viewModel variable, so the call reports false.
        assertFalse(binding.setVariable(BR.viewModel, null))
    }

    @Test
    fun searchChipShowsItsTermAndSearchesItOnClick() {
        val binding = DataBindingUtil.inflate<ChipBinding>(inflater, R.layout.discover_searches_item, null, false)
        val root = binding.root
        val searched = mutableListOf<String>()
        binding.setText("cats")
        // The listener records each term onSearch receives, so the click can be checked without a
        // screen.
        binding.setItem(object : DiscoverViewHolder.SearchHolder.SearchListener {
            override fun onSearch(term: String) { searched += term }
        })
        binding.executePendingBindings()
        // The chip view is the layout's root itself.
        assertSame(root, binding.chip)
        assertEquals("cats", binding.chip.text.toString())
        // performClick runs the bound click handler synchronously, so the term is recorded before
        // the next assertion.
        binding.chip.performClick()
        assertEquals(listOf("cats"), searched)
    }

    @Test
    fun viewsByIdAreTheLayoutsViews() {
        val binding = DataBindingUtil.inflate<FragmentCardZeroBinding>(inflater, R.layout.fragment_card_zero, null, false)
        val root = binding.root
        // Each id lookup must return the very instance the binding holds, not just an equal view.
        assertSame(root.findViewById(R.id.title_text), binding.titleText)
        assertSame(root.findViewById(R.id.image_view), binding.imageView)
    }
}
