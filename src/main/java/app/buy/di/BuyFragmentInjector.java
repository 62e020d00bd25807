/*
 * Declares the one hook through which a generated component fills a BuyFragment's fields.
 */
package app.buy.di;

import com.ixrito.app.ui.feature.buy.BuyFragment;

public interface BuyFragmentInjector {
    void injectBuyFragment(BuyFragment fragment);
}
