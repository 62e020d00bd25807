/*
 * Kinds of events passed around the card feed.
 */
package app.cardfeed

enum class CardEvent {
    HIPSTER, INVALIDATE, ITEM_CLICKED, PUBLIC_PROFILE, REFRESH_SCROLL_UP, REFERSH, RETRY, RULES, SHOP, XAD, TAG
}
