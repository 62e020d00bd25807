package app.util2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import base.ViewReplacer
import kotlinx.coroutines.flow.MutableStateFlow
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope

fun <T : ViewDataBinding> LifecycleOwner.asyncInflate(
    layoutRes: Int,
    viewGroup: ViewGroup?,
    attachToRoot: Boolean = false,
    sync: Boolean = false,
    inflateOnceInRoot: Boolean = false,
    viewGroupLayoutParams: ViewGroup.LayoutParams? = null,
    inflatedBinding: ((T?) -> Unit)
) {
    if (viewGroup == null) {
        inflatedBinding(null)
        return
    }

    // When the parent already has children, nothing is inflated and the callback receives null.
    if (inflateOnceInRoot && viewGroup.childCount != 0) {
        inflatedBinding(null)
        return
    }

    lifecycleScope.launch {
        inflateAsyncIntern(
            sync,
            viewGroup,
            layoutRes,
            inflatedBinding,
            attachToRoot,
            viewGroupLayoutParams
        )
    }
}

/** Observe on a LiveData only when its value is true. */
fun <T> LiveData<T>.observeWhenTrue(owner: LifecycleOwner, observer: Observer<T>) =
    observe(owner) { dispatchIfTrue(observer, it) }

private fun <T> dispatchIfTrue(
    observer: Observer<T>,
    it: T
) {
    // Only a Boolean true passes; for a non-Boolean T nothing is ever dispatched.
    if (it == true) observer.onChanged(it)
}

/** Mirrors this LiveData; values equal to the current one are not set again. */
fun <X> LiveData<X>.toMediatorLiveData(): LiveData<X> {
    val result = mapLiveData { it }
    return result
}

/**
 * When mapped with body for example: liveData.mapLiveData{it?.length} changes to
 * receiver livedata are propagated to the returned livedata.
 * A mapped value equal to the current value of the returned livedata is not set again.
 */
fun <X, Y> LiveData<X>.mapLiveData(body: (X) -> Y): LiveData<Y> {
    val result = MediatorLiveData<Y>()
    result.addSource(this) { x ->
        updateResult(result, body, x)
    }
    return result
}

private fun <X, Y> updateResult(result: MediatorLiveData<Y>, body: (X) -> Y, x: X) {
    // While the result has no value yet, its value reads as null, so a first mapped null is not
    // set.
    result.setValueIfChanged(body(x))
}

infix fun <T> MutableLiveData<T>.setValueIfChanged(newValue: T) {
    if (value != newValue) setValue(newValue)
}

/** Dispatches only changes after the first non-null value. */
fun <T> LiveData<T>.observeDistinct(owner: LifecycleOwner, observer: Observer<T>) {
    var lastValue: T? = null
    var seenNonNull = false
    observe(owner) {
        if (seenNonNull) dispatchIfChanged(lastValue, observer, it)
        lastValue = it
        if (it != null) seenNonNull = true
    }
}

private fun <T> dispatchIfChanged(
    lastValue: T?,
    observer: Observer<T>,
    it: T
) {
    // Called only after a first non-null value was seen. Values 1, 1, 2, null, 3
    // dispatch 2, null and 3.
    if (lastValue != it) observer.onChanged(it)
}

fun <T> MutableLiveData<T>.postValueIfChanged(newValue: T) {
    // Compares against the value already set, not one still pending from an earlier post.
    if (value != newValue) postValue(newValue)
}

fun <T> MutableStateFlow<T?>.forceSetValue(value: T) {
    this.value = null
    this.value = value
}

suspend fun <T> Task<T>.awaitTask() = suspendCoroutine<T> { cont ->
    addOnCompleteListener { task ->
        if (task.isSuccessful) {
            cont.resume(task.result as T)
        } else {
            // A canceled task is not successful and may carry no exception, so a generic one is
            // raised instead.
            cont.resumeWithException(task.exception ?: RuntimeException("Unknown task exception"))
        }
    }
}

/**
 * suspendCoroutine is not cancellable, so this waits for the inflate callback.
 */
suspend fun AsyncLayoutInflater.inflateAwait(resid: Int, parent: ViewGroup?) = suspendCoroutine<View> { cont ->
        inflate(resid, parent) { view: View, _: Int, _: ViewGroup? ->
            cont.resume(view)
        }
}

/**
 * @param replace - if true the layout will be replaced in parent if attachToRoot set
 * */
suspend fun <T : ViewDataBinding> inflateOnce(
    layoutRes: Int,
    viewGroup: ViewGroup?,
    attachToRoot: Boolean = false,
    sync: Boolean = false,
    inflateOnceInRoot: Boolean = false,
    replace: Boolean = false,
    viewGroupLayoutParams: ViewGroup.LayoutParams? = null,
    inflatedBinding: (T?) -> Unit
): View? {
    if (viewGroup == null) {
        inflatedBinding(null)
        return null
    }

    if (inflateOnceInRoot && viewGroup.childCount != 0) {
        inflatedBinding(null)
        // This returns the existing first child, while the inflating path returns the parent
        // itself.
        return viewGroup.getChildAt(0)
    }

    return inflateAsyncIntern(
        sync,
        viewGroup,
        layoutRes,
        inflatedBinding,
        attachToRoot,
        viewGroupLayoutParams,
        replace = replace
    )
}

private suspend fun <T : ViewDataBinding> inflateAsyncIntern(
    sync: Boolean,
    viewGroup: ViewGroup,
    layoutRes: Int,
    inflatedBinding: (T?) -> Unit,
    attachToRoot: Boolean,
    viewGroupLayoutParams: ViewGroup.LayoutParams?,
    replace: Boolean = false
) : ViewGroup {
    val inflatedView: View = if (sync) {
        val inflater = LayoutInflater.from(viewGroup.context)
        // Passing the parent without attaching only supplies layout params; attaching happens
        // later when attachToRoot is true.
        inflater.inflate(layoutRes, viewGroup, false)
    } else {
        val asyncLayoutInflater = AsyncLayoutInflater(viewGroup.context)
        asyncLayoutInflater.inflateAwait(layoutRes, viewGroup)
    }
    val binding = DataBindingUtil.bind<T>(inflatedView)
    if (attachToRoot) {
        if (replace) {
            // With replace, viewGroupLayoutParams is ignored.
            ViewReplacer.replace(viewGroup, inflatedView)
        } else {
            if (viewGroupLayoutParams == null) {
                viewGroup.addView(inflatedView)
            } else {
                viewGroup.addView(inflatedView, viewGroupLayoutParams)
            }
        }
    }
    // The binding is delivered after attaching, so with attachToRoot its root is already in the
    // parent.
    inflatedBinding(binding)
    return viewGroup
}

fun Context.inflateView(layoutRes: Int, viewGroup: ViewGroup?): ViewGroup {
    val inflater = LayoutInflater.from(this)
    // Throws ClassCastException if the layout root is not a ViewGroup.
    return inflater.inflate(layoutRes, viewGroup, false) as ViewGroup
}

/** Runs [block] on the main thread: at once when called there, else posted to it. */
fun runWith(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
}

/** Runs [block] on this binding; pending values are applied by the next executePendingBindings. */
inline fun <T : ViewDataBinding> T.afterBind(block: T.() -> Unit) = block()

/** Launches [block] in a coroutine on the main thread. */
fun launchUi(block: suspend CoroutineScope.() -> Unit): Job = MainScope().launch(block = block)

/** Launches [block] in a coroutine on the main thread. */
fun launchJob(block: suspend CoroutineScope.() -> Unit): Job = launchUi(block)

/** Sets the value on the main thread, posts it from any other. */
fun <T> MutableLiveData<T>.setOrPost(newValue: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) value = newValue else postValue(newValue)
}

/** Observes only the non-null values. */
fun <T> LiveData<T>.observeNotNull(owner: LifecycleOwner, observer: Observer<T>) =
    observe(owner) { if (it != null) observer.onChanged(it) }
