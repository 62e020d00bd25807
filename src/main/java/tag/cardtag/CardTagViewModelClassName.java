/*
 * Supplies the fully qualified CardTagViewModel class name, which the map key class returns.
 */
package tag.cardtag;

public final class CardTagViewModelClassName {
    public static String getClassName() {
        return "com.ixrito.app.ui.feature.tag.cardtag.CardTagViewModel";
    }
}
