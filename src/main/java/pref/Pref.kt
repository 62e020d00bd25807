/*
 * Pref keeps one SharedPreferences key as a typed in-memory value. The companion's init must run
 * before any Pref is built, because the init block registers a change listener on the shared
 * preferences. Reads go through loadFromPreferences, either at construction or on a shared
 * background scope, and any outside change to the key reloads it. Writes update memory at once and
 * persist on the IO dispatcher under one mutex shared by all instances. A version counter lets a
 * set win over a load that was already running.
 */
package pref

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import logging.Logger

class Pref<T : Any>(
    val key: String,
    private val defaultValue: T,
    asyncInit: Boolean = true, valueChangedAsync: ((T) -> Unit)? = null,
    val removeOnBackup: Boolean = false,
) {

    private var loadJob: Job? = null
    private var writeJob: Job? = null
    @Volatile
    private var setVersion = 0
    var value: T = defaultValue
        private set

    var onValueChanged: ((T) -> Unit)? = valueChangedAsync

    /**
     * Chains listeners so earlier ones run first; assigning onValueChanged directly drops the
     * whole chain.
     */
    fun addListener(listener: (T) -> Unit) {
        val previous = onValueChanged
        onValueChanged = { previous?.invoke(it); listener(it) }
    }

    private val preferenceListener =
        SharedPreferences.OnSharedPreferenceChangeListener { preferences, changedKey ->
            onSharedPreferenceChanged(preferences, changedKey)
        }

    private fun onSharedPreferenceChanged(preferences: SharedPreferences, changedKey: String?) {
        if (changedKey == key) loadAsync()
    }

    /**
     * Equality and hashCode use the current value as well as the key, so both can change after a
     * load or set.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as Pref<*>
        if (key != other.key) return false
        if (this.value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    companion object {
        private var valueLoadedCallback: ((String, Any?) -> Unit)? = null
        private lateinit var sharedPreferences: SharedPreferences

        /**
         * Must be called before constructing any Pref, or the init block fails on the
         * uninitialized lateinit.
         */
        fun init(_sharedPreferences: SharedPreferences, callback: ((String, Any?) -> Unit)?) {
            sharedPreferences = _sharedPreferences
            valueLoadedCallback = callback
        }

        /**
         * These are shared by every Pref, so writes for all keys are serialized through one lock.
         */
        private val scope = CoroutineScope(Dispatchers.Default)
        private val mutex = Mutex(false)
    }

    init {
        sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceListener)
        if (asyncInit) loadAsync()
        else loadFromPreferences()
    }

    fun getValueOrDefault(): T {
        return value ?: defaultValue
    }

    fun get(): T = value

    suspend fun getAsync(): T? {
        return fetchValueAsync()
    }

    private fun loadAsync(){
        // Cancelling the prior job means only the latest load reports to valueLoadedCallback.
        loadJob?.cancel()
        loadJob = scope.launch {
            fetchValueAsync()
            valueLoadedCallback?.let {
                it(key, value)
            }
        }
    }

    private suspend fun fetchValueAsync(): T? {
        // The load runs on IO, so onValueChanged listeners are called on an IO thread.
        return withContext(Dispatchers.IO) {
            loadFromPreferences()
            value?.also {
                onValueChanged?.let { it1 -> it1(it) }
            }
        }
    }

    private fun loadFromPreferences(){
        val version = setVersion
        // T is erased at runtime, so the stored type is chosen from defaultValue; for example, a
        // default of 0 reads with getInt.
        val loaded = when (defaultValue) {
            is String -> {
                sharedPreferences.getString(key, defaultValue) as T
            }
            is Boolean -> {
                sharedPreferences.getBoolean(key, defaultValue) as T
            }
            is Int -> {
                sharedPreferences.getInt(key, defaultValue) as T
            }
            is Float -> {
                sharedPreferences.getFloat(key, defaultValue) as T
            }
            is Long -> {
                sharedPreferences.getLong(key, defaultValue) as T
            }
            else -> {
                // Other types are not stored; keep the current value
                value
            }
        }
        // A set made while this load was reading wins over the value read here.
        synchronized(this) {
            if (version == setVersion) value = loaded
        }
    }

    override fun toString(): String {
        return value.toString()
    }

    fun set(value: T) {
        Logger.instance.log("[SET] key: ${key} value: ${this.value} to ${value}")
        val previousJob = writeJob
        // For set(1) followed by set(2), the second job cancels the first and joins it, so the
        // value 2 is written last.
        writeJob = scope.launch {
            // Cancel the previous write and wait for it before writing the new value
            previousJob?.cancelAndJoin()
            setValueToPreferencesAsync(value)
        }
        // Memory is updated before the write finishes, so get() returns the new value at once.
        synchronized(this) {
            setVersion++
            this.value = value
        }
    }

    suspend fun setAsync(value: T) {
        setValueToPreferencesAsync(value)
        this.value = value
    }

    private suspend fun setValueToPreferencesAsync(value: T) {
        withContext(Dispatchers.IO) {
            // The mutex keeps edits from different keys from interleaving.
            mutex.lock()

            writeValue(value)
            mutex.unlock()
        }
    }

    private fun writeValue(value: T) {
        val editor = sharedPreferences.edit()
        Logger.instance.log("[WRITE] key: ${key} value: ${this.value} to ${value}")
        // A value of any other type puts nothing, and apply still commits an empty edit.
        when (value) {
            is String -> {
                editor.putString(key, value)
            }
            is Boolean -> {
                editor.putBoolean(key, value)
            }
            is Int -> {
                editor.putInt(key, value)
            }
            is Float -> {
                editor.putFloat(key, value)
            }
            is Long -> {
                editor.putLong(key, value)
            }
        }
        editor.apply()
    }
}
