/*
 * Feeds the paged ignored-user stream into the adapter; collectLatest drops an unfinished submit
 * once newer paging data arrives.
 */
package com.ixrito.app.ui.feature.preferences

import app.bottomsheet.IgnoredUsersAdapter
import kotlinx.coroutines.flow.collectLatest

internal class IgnoredUserFlowCoroutine(
    private val fragment: PreferenceFragment,
    private val adapter: IgnoredUsersAdapter
) : suspend () -> Unit {
    override suspend fun invoke() {
        fragment.preferenceViewModel
            .ignoreUserPager
            .collectLatest {
                adapter.submitData(it)
            }
    }
}
