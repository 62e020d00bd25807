/*
 * Supplies the profile view model's fully qualified class name as a string.
 */
package app.profile;

public final class HomeProfileViewModelClassName {
	public static String getClassName() {
		return "com.ixrito.app.ui.feature.home.profile.HomeProfileViewModel";
	}
}
