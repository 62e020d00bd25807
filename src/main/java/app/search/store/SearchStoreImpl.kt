/*
 * Implements the member-less SearchStore over a SearchRepository it holds but never calls.
 */
package app.search.store

import app.search.data.SearchRepository

class SearchStoreImpl(private val dao: SearchRepository) : SearchStore
