package app.ui.detail;

import gg.b_2;

import qh.a_2;

/**
 * Provides the class name of the ViewModel.
 */
public final class DetailViewModelNameProvider implements a_2 {
    public static String providedClassName() {
        // Returns the fully qualified ViewModel name after passing it through b_2.d.
        return b_2.d(DetailViewModelClassName.className());
    }
}
