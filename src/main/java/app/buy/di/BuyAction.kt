/*
 * Declares the buy actions, of which START_BUY is the only constant.
 */
package app.buy.di

enum class BuyAction {
    START_BUY
}
