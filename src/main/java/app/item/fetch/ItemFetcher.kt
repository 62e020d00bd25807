package app.item.fetch

/**
 * Item access bound by AppModule2.provideItemRepository; no caller asks it for anything yet.
 */
interface ItemFetcher
