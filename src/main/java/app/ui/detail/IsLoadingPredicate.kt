/*
 * Checks a load-state pair for LOADING, ignoring the error reason.
 */
package app.ui.detail

import app.datasource.PagedDataSource

val isLoading = { (state, _): Pair<PagedDataSource.LoadState, PagedDataSource.ErrorReason> ->
    state == PagedDataSource.LoadState.LOADING
}
