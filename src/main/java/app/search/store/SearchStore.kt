package app.search.store

/**
 * Search history store bound by AppModule2.provideSearchRepository; callers use the SearchRepository
 * DAO directly, so it asks nothing yet.
 */
interface SearchStore
