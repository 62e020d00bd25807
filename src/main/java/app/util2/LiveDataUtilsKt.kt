package app.util2

import androidx.lifecycle.LiveData

/**
 * Emits true only when both latest values equal true; null or non-Boolean values count as false.
 */
fun <A : LiveData<*>, B : LiveData<*>> A.combineBothTrue(that: B):
        CombinedLiveData<Any?, Any?, Boolean> =
    CombinedLiveData(this, that) { a, b -> a == true && b == true }

/**
 * Null counts as false, so this emits false until one source holds true.
 */
fun <A : LiveData<Boolean>, B : LiveData<Boolean>> A.combineEitherTrue(that: B):
        CombinedLiveData<Boolean, Boolean, Boolean> =
    CombinedLiveData(this, that) { a, b -> a == true || b == true }

/**
 * Boolean values are inverted; null and non-Boolean values pass through unchanged.
 */
@Suppress("UNCHECKED_CAST")
fun <T> LiveData<T>.negate(): LiveData<T> =
    mapLiveData { input -> ((input as? Boolean)?.not() ?: input) as T } as LiveData<T>

fun <A : LiveData<Boolean>, B : LiveData<Boolean>> A.combineAnyTrue(that: B): CombinedLiveData<Boolean, Boolean, Boolean> =
    CombinedLiveData(this, that) { a, b -> a == true || b == true }

/**
 * Zip two LiveDatas into a Pair.
 */
fun <X, Y, A : LiveData<X>, B : LiveData<Y>> A.zipPairs(that: B): CombinedLiveData<X, Y, Pair<X?, Y?>> =
    CombinedLiveData(this, that) { a, b -> a to b }


private object SumOrAndMerger : Function2<Any?, Any?, Any?> {
    override fun invoke(a: Any?, b: Any?): Any? = when {
        // A null a is taken here unless b is a Boolean. Examples: 2 and 3 give 5, 2 and null give 2,
        // null and 7 give 7, null and null give 0.
        (a == null && b !is Boolean) || a is Int -> (a as Int?)?.let { it + (b as Int? ?: 0) } ?: b ?: 0

        // A Boolean a, or a null a with a Boolean b, reaches this branch. A null counts as false,
        // so true and null give false.
        a == null || a is Boolean -> {
            val aa = a as? Boolean ?: false
            aa && (b as Boolean? ?: false)
        }

        else -> null
    }
}


/**
 * Integers are summed (a missing second value counts as 0, a missing first value yields the
 * second value or 0), Booleans are combined with a logical AND, anything else yields null.
 */
@Suppress("UNCHECKED_CAST")
infix fun <T> LiveData<T>.mergeSumOrAnd(other: LiveData<T>): LiveData<T> =
    CombinedLiveData(this, other) { a, b -> SumOrAndMerger.invoke(a, b) as T }

fun <X, Y, A : LiveData<X>, B : LiveData<Y>> A.zipPairsNoDefault(that: B): CombinedLiveData<X, Y, Pair<X?, Y?>> =
    CombinedLiveData(this, that, false) { a, b -> a to b }

/** Two-source forms of the combiners above, as most of their callers write them. */
@JvmName("zipPairsOf")
fun <X, Y> zipPairs(a: LiveData<X>, b: LiveData<Y>) = a.zipPairs(b)

fun allTrue(a: LiveData<Boolean>, b: LiveData<Boolean>): LiveData<Boolean> = a.combineBothTrue(b)

@JvmName("negateOf")
fun <T> negate(source: LiveData<T>) = source.negate()
