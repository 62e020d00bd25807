/*
 * Declares storage for SearchItem: suspending insert, update, delete and a query lookup returning
 * one item, plus Int-keyed PagingSource factories, unfiltered or filtered by a string.
 */
package app.search.data

import androidx.paging.PagingSource
import search.SearchItem

interface SearchRepository {
    suspend fun insertSearchItem(searchItem: SearchItem)
    fun getSearchPagingSource(): PagingSource<Int, SearchItem>
    suspend fun updateSearchItem(searchItem: SearchItem)
    suspend fun deleteSearchItem(searchItem: SearchItem)
    suspend fun searchItems(query: String): SearchItem
    fun getFilteredPagingSource(filter: String): PagingSource<Int, SearchItem>
}
