package app.hilt;

import gg.b_2;

import qh.a_2;

public final class CardPopularViewModelKeyProvider implements a_2 {
    public static String getKey() {
        // The key follows the class-name string, so changing that string changes the key.
        return b_2.d(CardPopularViewModelClassName.getClassName());
    }
}
