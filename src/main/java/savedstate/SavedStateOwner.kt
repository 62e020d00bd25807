/*
 * A lifecycle owner that also hands out a SavedStateRegistry.
 */
package savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

public interface SavedStateOwner: LifecycleOwner {
    public fun getSavedStateRegistry(): SavedStateRegistry
}
