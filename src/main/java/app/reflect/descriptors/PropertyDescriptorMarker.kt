/*
 * Extends c_2 with one Boolean query, hasBackingField, for implementers to answer.
 */
package app.reflect.descriptors

import ui.c_2

public interface PropertyDescriptorMarker : c_2 {
    public fun hasBackingField(): Boolean
}
