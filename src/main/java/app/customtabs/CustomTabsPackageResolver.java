package app.customtabs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class to launch Uri with Chrome Custom Tabs.
 */
public class CustomTabsPackageResolver {

    private static final String ACTION_CUSTOM_TABS_CONNECTION =
            "android.support.customtabs.action.CustomTabsService";

    /**
     * list1's order decides priority. Returns null if there is no common entry or list1 is empty.
     */
    @Nullable
    public final String firstCommonPackage(@NonNull List<String> list1,
                                           @NonNull List<String> list2) {
        for (String s : list1) {
            if (list2.contains(s)) {
                return s;
            }
        }
        return null;
    }

    @Nullable
    public final String findDefaultBrowser(@NonNull PackageManager pm, @NonNull Uri uri) {
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        ResolveInfo info = pm.resolveActivity(i, 0);
        return info == null ? null : info.activityInfo.packageName;
    }

    @NonNull
    public final List<String> queryBrowserPackages(@NonNull PackageManager pm,
                                                   @NonNull List<String> packageList,
                                                   @NonNull Uri uri) {
        // From Android M, MATCH_ALL lists every handler, not only those matching the default
        // category, so non-default browsers are found too.
        final int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PackageManager.MATCH_ALL
                : PackageManager.MATCH_DEFAULT_ONLY;
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(i, type);
        List<String> ret = new ArrayList<>(packageList.size());
        // Keeps query order and only handlers that also expose the Custom Tabs service.
        for (ResolveInfo info : resolveInfoList) {
            String packageName = info.activityInfo.packageName;
            if (isCustomTabsService(pm, packageName)) ret.add(packageName);
        }
        return ret;
    }

    /**
     * Returns the best package for launching Uri with Chrome Custom Tabs.
     * <p>
     * Check the following priority:
     * 1. Default browser that is in the package list and supports Custom Tabs
     * 2. First package of the package list that supports Custom Tabs and handles a view Intent
     *
     * @param pm          the PackageManager
     * @param packageList the list of candidate packages in order of preference
     * @param uri         the target Uri to be opened
     * @return the package that should be used to open the Uri. Null if there is no appropriate.
     */
    @Nullable
    public String resolvePackage(@NonNull PackageManager pm,
                                 @NonNull List<String> packageList, @NonNull Uri uri) {
        String defaultBrowser = findDefaultBrowser(pm, uri);
        // The default browser wins only if the caller listed it and it provides the service.
        if (defaultBrowser != null && packageList.contains(defaultBrowser)
                && isCustomTabsService(pm, defaultBrowser)) {
            return defaultBrowser;
        }

        List<String> browserPackageList = queryBrowserPackages(pm, packageList, uri);
        // No handler of the Uri provides Custom Tabs, so nothing can match.
        if (browserPackageList.isEmpty()) return null;

        // Iterates packageList, so the caller's preference order wins over the query order.
        return firstCommonPackage(packageList, browserPackageList);
    }

    /**
     * Launches the Uri with Chrome Custom Tabs.
     *
     * @param context     the context
     * @param builder     the custom tabs intent to launch
     * @param uri         the target Uri to be opened
     * @param packageList the list of packages to determine which package to launch
     * @param fallback    the fallback to be invoked when no package supports Chrome Custom Tabs
     */
    public void launchWithPackage(@NonNull Context context, @NonNull CustomTabsIntent builder,
                                  @NonNull Uri uri, @NonNull List<String> packageList,
                                  @Nullable CustomTabsFallback fallback) {
        String packageName = resolvePackage(context.getPackageManager(), packageList, uri);
        // With no fallback, launch anyway: setPackage(null) clears the target, and the system
        // picks any handler for the Uri.
        if (packageName == null && fallback != null) {
            fallback.openFallback(context, uri, builder);
        } else {
            builder.intent.setPackage(packageName);
            builder.launchUrl(context, uri);
        }
    }

    /**
     * @param pm      the PackageManager
     * @param pkgName the package name to be checked
     * @return whether the package provides implementation of CustomTabsService
     */
    public boolean isCustomTabsService(@NonNull PackageManager pm, @NonNull String pkgName) {
        // Check if the package can resolve the Service.
        Intent i = new Intent(ACTION_CUSTOM_TABS_CONNECTION).setPackage(pkgName);
        // A package counts as a provider only if it resolves a service for this action.
        return pm.resolveService(i, 0) != null;
    }
}
