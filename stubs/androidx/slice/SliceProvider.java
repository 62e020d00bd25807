// Stand-in for androidx.slice.SliceProvider (androidx.slice:slice-core is not served): the framework's
// android.app.slice.SliceProvider (API 28) with the androidx callbacks the app overrides.
package androidx.slice;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

public abstract class SliceProvider extends android.app.slice.SliceProvider {
    public abstract boolean onCreateSliceProvider();

    @Nullable
    public abstract Slice onBindSlice(@NonNull Uri sliceUri);

    @Override
    public final boolean onCreate() {
        return onCreateSliceProvider();
    }

    @Override
    public final android.app.slice.Slice onBindSlice(Uri sliceUri, Set<android.app.slice.SliceSpec> supportedSpecs) {
        Slice slice = onBindSlice(sliceUri);
        return slice == null ? null : slice.getFrameworkSlice();
    }
}
