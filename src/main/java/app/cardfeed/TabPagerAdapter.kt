/*
 * Feeds ViewPager2 one fragment per TabInfo, created reflectively from the tab's class with its
 * position and SourceConfig as arguments. Item ids come from TabInfo hash codes, and containsItem
 * checks them against the current tabs, so after setTabs the adapter can tell which pages still
 * exist.
 */
package app.cardfeed

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.datasource.PagedDataSource.SourceConfig

class TabPagerAdapter(
    allItems: List<TabInfo>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    data class TabInfo(val name: String, val sourceConfig: SourceConfig, val fragment: Class<*>)

    private var tabs = allItems
    private var fragmentManager = fragmentManager

    companion object

    /**
     * Fails if the position has no tab, and newInstance needs a public no-argument constructor.
     */
    fun getFragment(position: Int): Fragment {
        val tab = getTabInfo(position)
        val fragment = tab?.let {
            (it.fragment.newInstance() as Fragment).apply {
                arguments = bundleOf(
                    "POSITION" to position,
                    "SourceConfig" to it.sourceConfig
                )
            }
        }
        return fragment!!
    }

    override fun createFragment(position: Int): Fragment {
        return getFragment(position)
    }

    fun getTabTitle(position: Int): String? {
        val tab = getTabInfo(position)
        return tab?.name
    }

    fun getTabInfo(position: Int): TabInfo? {
        return tabs.getOrNull(position)
    }

    fun refreshFragments() {
        fragmentManager.fragments.forEach {
            // Each fragment receives an empty result under "refresh_" plus its tag.
            fragmentManager.setFragmentResult("refresh_" + it.tag, bundleOf())
        }
    }

    fun setTabs(tabs: List<TabInfo>) {
        this.tabs = tabs
        notifyDataSetChanged()
    }

    override fun getItemCount() = tabs.size

    /**
     * Equal tabs share one id, because the data class hashCode combines name, sourceConfig and
     * fragment.
     */
    override fun getItemId(position: Int): Long = tabs[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = tabs.any { it.hashCode().toLong() == itemId }

}
