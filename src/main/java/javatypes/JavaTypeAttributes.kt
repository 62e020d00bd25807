/*
 * Immutable attribute bundle where each with-method returns a copy with one field changed and
 * leaves the receiver untouched.
 */
package javatypes

import dj.k_2
import javatypes.b_2
import kk.k0_2
import ti.a1_2

data class JavaTypeAttributes(
    val howThisTypeIsUsed: k_2,
    val flexibility: b_2 = b_2.INFLEXIBLE,
    val isForAnnotationParameter: Boolean = false,
    val visitedTypeParameters: Set<a1_2>? = null,
    val defaultType: k0_2? = null
) {

    fun withFlexibility(flexibility: b_2): JavaTypeAttributes = copy(flexibility = flexibility)

    /**
     * A null set becomes a one-element set; otherwise plus builds a new set, so re-adding a
     * visited parameter changes nothing.
     */
    fun withVisitedTypeParameter(typeParameter: a1_2): JavaTypeAttributes =
        copy(visitedTypeParameters = visitedTypeParameters?.plus(typeParameter) ?: setOf(typeParameter))

    fun withDefaultType(defaultType: k0_2?): JavaTypeAttributes {
        return copy(defaultType = defaultType)
    }

}
