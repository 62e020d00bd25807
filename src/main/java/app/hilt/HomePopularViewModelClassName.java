/*
 * Returns HomePopularViewModel's fully qualified class name as a constant string.
 */
package app.hilt;

public final class HomePopularViewModelClassName {
    public static String getClassName() {
        return "com.ixrito.app.ui.feature.home.popular.HomePopularViewModel";
    }
}
