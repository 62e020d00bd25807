/*
 * Opens a Uri in Custom Tabs through one shared CustomTabsPackageResolver, with
 * CustomTabsDefaults.packages as the ordered list of candidate packages.
 */
package app.customtabs;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;

public final class CustomTabsLauncher {

    public static final CustomTabsPackageResolver resolver = new CustomTabsPackageResolver();

    public static void launch(@NonNull Context context,
                              @NonNull CustomTabsIntent intent, @NonNull Uri uri,
                              @Nullable CustomTabsFallback fallback) {
        // When no candidate resolves and fallback is non-null, the fallback opens the Uri.
        // Otherwise the intent launches with the resolved package, which may be null.
        resolver.launchWithPackage(context, intent, uri, CustomTabsDefaults.packages, fallback);
    }
}
