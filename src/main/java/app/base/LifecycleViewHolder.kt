package app.base

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.util2.runWith
import app.util2.setValueIfChanged

abstract class LifecycleViewHolder(view: View) : RecyclerView.ViewHolder(view), LifecycleOwner {
	private val registry by lazy {
		LifecycleRegistry(this).also {
			it.currentState = Lifecycle.State.INITIALIZED
		}
	}

	enum class AttachState {
		DETACHED, ATTACHED
	}

	/**
	 * Holds -1 until the first attach. onAttached may also publish -1 when the holder has no
	 * adapter position.
	 */
	protected val positionLiveData = MutableLiveData<Int>(-1)
	protected var attachState = AttachState.DETACHED
		private set
	/**
	 * Reading registry here creates the lazy registry during construction, already in INITIALIZED.
	 */
	private val lifecycleRegistry = registry
	private var started = false

	/**
	 * Moves the [registry] to STARTED once the holder is both marked ready and attached
	 */
	private fun startIfReady() {
		// Both conditions are required, so markReadyToStart and onAttached can arrive in either
		// order.
		if (started && attachState == AttachState.ATTACHED) {
			setLifecycleState(Lifecycle.State.STARTED)
		}
	}

	/**
	 * Set the lifecycle to CREATED,
	 * publish the current adapter position and mark the holder attached
	 */
	open fun onAttached() {
		setLifecycleState(Lifecycle.State.CREATED)
		positionLiveData.setValueIfChanged(bindingAdapterPosition)
		attachState = AttachState.ATTACHED
		startIfReady()
	}

	/**
	 * mark the holder ready to be started when attached
	 * if this is not explicitly called then [registry] will be never started!
	 */
	open fun markReadyToStart() {
		started = true
		startIfReady()
	}

	/**
	 * Mark the holder detached and destroy its lifecycle
	 */
	open fun onDetachedAndDestroyed() {
		attachState = AttachState.DETACHED
		setLifecycleState(Lifecycle.State.DESTROYED)
	}


	/**
	 * Set the lifecycle to CREATED and mark the holder detached
	 */
	open fun onDetached() {
		setLifecycleState(Lifecycle.State.CREATED)
		attachState = AttachState.DETACHED
	}

	/**
	 * Set the lifecycle to CREATED and clear the ready flag
	 */
	open fun onRecycled() {
		setLifecycleState(Lifecycle.State.CREATED)
		// A rebound holder stays CREATED until markReadyToStart is called again.
		started = false
	}

	/**
	 * Update the state of the [registry]
	 * unless it is already DESTROYED;
	 * a registry still INITIALIZED is not moved to DESTROYED
	 *
	 * @param stateLcr
	 */
	protected fun setLifecycleState(stateLcr: Lifecycle.State) {
		runWith {
			with(registry) {
				// DESTROYED is final. A holder destroyed by recycleAllHolders never leaves it,
				// even if attached again.
				if (currentState != Lifecycle.State.DESTROYED) {
					// LifecycleRegistry rejects a move from INITIALIZED straight to DESTROYED, so
					// that step is skipped.
					if (!(
								stateLcr == Lifecycle.State.DESTROYED &&
										currentState == Lifecycle.State.INITIALIZED
								)
					) {
						currentState = stateLcr
					}
				}
			}
		}
	}

	override val lifecycle: LifecycleRegistry
		get() = lifecycleRegistry
}
