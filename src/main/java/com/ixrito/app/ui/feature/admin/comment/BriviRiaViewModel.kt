/*
 * Supplies the reported comments screen with a cached stream of comment pages and a moderation
 * call that shows no success message. A Pager creates a new CommentPagingSource over the
 * repository whenever the data is invalidated, for example by an adapter refresh. Its page sizes
 * are read from remote config once, when the view model is built.
 */
package com.ixrito.app.ui.feature.admin.comment

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import app.base.BaseViewModel
import com.ixrito.app.Application
import com.ixrito.app.net.data.container.Comment
import com.ixrito.app.util.Analytics
import datasource.CommentPagingSource
import comment.source.CommentRepository
import app.media.ModerationAction
import app.navigation.ShowTarget
import app.remoteconfig.RemoteConfig

class BriviRiaViewModel(
    commentDataSourceRepository: CommentRepository,
    context: Application,
    analytics: Analytics
) : BaseViewModel<ShowTarget>(context, analytics) {
    val commentRepository = commentDataSourceRepository

    /**
     * cachedIn keeps loaded pages in the view model scope, so a recreated fragment gets them again
     * instead of starting a fresh load.
     */
    val pagedComments: LiveData<PagingData<Comment>> = Pager(
        config = createPagerConfig(),
        pagingSourceFactory = { CommentPagingSource(commentRepository, analytics, viewModelScope) }
    ).liveData
        .cachedIn(this)

    /**
     * Moderation from this screen shows no OK message (errors are still shown).
     */
    suspend fun executeAdminCommand(adminCommand: ModerationAction, commentId: Int?) {
        executeAdminCommandAsync(
            adminCommand,
            commentId,
            showMessage = false
        )
    }

    private fun createPagerConfig(): PagingConfig {
        val initialLoadSize = RemoteConfig.streamConfig.itemFetchConfig.firstItemFetchAmount
        val pageSize = RemoteConfig.streamConfig.itemFetchConfig.itemFetchAmount

        // Paging requests the next page once access comes within three items of the loaded edge;
        // placeholders let the list reserve rows for items not yet loaded.
        return PagingConfig(
            pageSize = pageSize,
            prefetchDistance = 3,
            enablePlaceholders = true,
            initialLoadSize = initialLoadSize,
        )
    }
}
