/*
 * Returns the fully qualified BuyViewModel class name as a constant string.
 */
package app.buy.di;

public final class BuyViewModelClassName {
    public static String getViewModelClassName() { return "com.ixrito.app.ui.feature.buy.BuyViewModel"; }
}
