package app.ui.detail;

/**
 * Provides the class name of the ViewModel.
 */
public final class DetailViewModelClassName {
    public static String className() {
        // Must stay equal to DetailViewModel's fully qualified name if that class is moved or
        // renamed.
        return "com.ixrito.app.ui.feature.detail.DetailViewModel";
    }
}
