/*
 * Holds a paged LiveData stream together with a PopularPagingSource as one value.
 */
package app.ui.detail

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import app.paging.PopularPagingSource

data class DetailContent(val pagingData: LiveData<PagingData<Any>>, val mediator: PopularPagingSource)
