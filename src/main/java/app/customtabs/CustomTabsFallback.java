package app.customtabs;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;

/**
 * To handle the case when there is no available Chrome Custom Tabs providers.
 */
public interface CustomTabsFallback {
    /**
     * @param context the context
     * @param uri     the Uri to be opened
     * @param builder the custom tabs intent, which can be reused in the fallback
     */
    void openFallback(@NonNull Context context, @NonNull Uri uri, @NonNull CustomTabsIntent builder);
}
