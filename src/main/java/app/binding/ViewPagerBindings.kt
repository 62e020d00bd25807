/*
 * Two-way data binding for a ViewPager2's current page and scroll state. Setters push a page into
 * the pager, and getters read its current item and scroll state. Registered page-change callbacks
 * tell data binding when to read them again. A page selected in the pager therefore flows back to
 * the bound value through the selection callback.
 */
@file:JvmName("ViewPagerBindings")

package app.binding

import androidx.databinding.InverseBindingListener
import androidx.viewpager2.widget.ViewPager2

@androidx.databinding.InverseBindingAdapter(attribute = "current_page", event = "app:currentPageAttrChanged")
fun getCurrentPage(pager: ViewPager2): Int {
    return pager.currentItem
}

@androidx.databinding.InverseBindingAdapter(attribute = "scrollState", event = "scrollStateAttrChanged")
fun getScrollState(pager: ViewPager2): Int {
    return pager.scrollState
}

@androidx.databinding.BindingAdapter("current_page")
fun setCurrentPage(pager: ViewPager2, page: Int) {
    // The setter acts only while the pager is idle and on a different page. This avoids jumping
    // during a swipe and avoids looping back the value the getter just reported.
    if (pager.currentItem != page && pager.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
        pager.setCurrentItem(page, false)
    }
}

@androidx.databinding.BindingAdapter("app:currentPageAttrChanged")
fun bindPageSelected(pager: ViewPager2, attrChange: InverseBindingListener) {
    pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            attrChange.onChange()
        }
    })
}

@androidx.databinding.BindingAdapter("scrollStateAttrChanged")
fun bindPageScrollState(pager: ViewPager2, attrChange: InverseBindingListener) {
    pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            attrChange.onChange()
        }

        // Page selection also notifies, so the bound scroll state is read again on every page
        // change.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            attrChange.onChange()
        }
    })
}

@androidx.databinding.BindingAdapter("pageSelectedAttrsChanged")
fun setPageSelectedValue(pager: ViewPager2, page: Int) {

}
