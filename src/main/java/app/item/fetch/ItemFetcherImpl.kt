/*
 * Implements the member-less ItemFetcher over an ItemService it holds but never calls.
 */
package app.item.fetch

import com.ixrito.core.data.network.item.ItemService

class ItemFetcherImpl(private val service: ItemService) : ItemFetcher
