/*
 * Supplies the fully qualified AdminRatingViewModel class name, which the map key class returns.
 */
package admin.rating;

public final class AdminRatingViewModelClassName {
    public static String getClassName() {
        return "com.ixrito.app.ui.feature.admin.rating.AdminRatingViewModel";
    }
}
