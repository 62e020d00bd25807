/*
 * Owns a SavedStateRegistry for one owner and ties it to the owner's lifecycle. Attaching must
 * happen while the lifecycle is still INITIALIZED. Restoring must happen before STARTED, and it
 * attaches first if that has not happened yet. Saving forwards to the registry.
 */
package savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

/**
 * Connects a [SavedStateRegistry] to the lifecycle of its [SavedStateOwner]
 * and forwards restore and save calls to it.
 */
public class SavedStateRestarter private constructor(private val owner: SavedStateOwner) {

    private val savedStateRegistry = SavedStateRegistry()
    /**
     * This flag is set by performAttach, not by performRestore, and it lets performRestore attach
     * only when attaching has not happened yet.
     */
    private var restored = false

    public fun getSavedStateRegistry(): SavedStateRegistry {
        return savedStateRegistry
    }

    public fun performAttach() {
        val lifecycle = owner.lifecycle
        // Throws IllegalStateException once the lifecycle has moved past INITIALIZED.
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        lifecycle.addObserver(Recreator(owner))
        savedStateRegistry.performAttach(lifecycle)
        restored = true
    }


    public fun performRestore(savedState: Bundle?) {
        // attach lazily if the owner did not do it yet
        if (!restored) {
            performAttach()
        }

        val lifecycle = owner.lifecycle
        // Restoring from CREATED is allowed, while STARTED or RESUMED throws.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            throw IllegalStateException("performRestore cannot be called when owner is " + lifecycle.currentState)
        }
        savedStateRegistry.performRestore(savedState)
    }

    public fun performSave(outBundle: Bundle) {
        savedStateRegistry.performSave(outBundle)
    }

    public companion object {
        @JvmStatic
        public fun create(owner: SavedStateOwner): SavedStateRestarter {
            return SavedStateRestarter(owner)
        }

    }
}
