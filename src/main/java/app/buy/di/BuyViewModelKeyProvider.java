package app.buy.di;

import gg.b_2;

import qh.a_2;

public final class BuyViewModelKeyProvider implements a_2 {
    public static String getViewModelKey() {
        // The key depends only on the class-name string, not on the class.
        return b_2.d(BuyViewModelClassName.getViewModelClassName());
    }
}
