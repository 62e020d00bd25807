// Stand-in for androidx.slice.Slice (androidx.slice:slice-core is not served): wraps the framework's
// android.app.slice.Slice (API 28), which the stand-in SliceProvider hands to the system.
package androidx.slice;

import androidx.annotation.NonNull;

public final class Slice {
    private final android.app.slice.Slice slice;

    public Slice(@NonNull android.app.slice.Slice slice) {
        this.slice = slice;
    }

    @NonNull
    public android.app.slice.Slice getFrameworkSlice() {
        return slice;
    }

    @NonNull
    @Override
    public String toString() {
        return slice.toString();
    }
}
