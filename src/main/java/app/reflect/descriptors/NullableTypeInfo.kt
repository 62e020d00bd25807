package app.reflect.descriptors

import kk.d0_2

/**
 * Holds a d0_2 value together with a read-only nullable flag.
 */
class NullableTypeInfo(val type: d0_2, val nullable: Boolean)
