/*
 * Builds a descriptor on AbstractPropertyDescriptor: its name comes from overriddenProperty, its
 * visibility and source from the getter, and its fifth argument is true only when a setter is
 * given.
 */
package app.reflect.descriptors

import ti.e_2
import ti.p0_2
import ti.u0_2

public class SyntheticPropertyDescriptor(
    ownerDescriptor: e_2,
    getterMethod: u0_2,
    setterMethod: u0_2?,
    overriddenProperty: p0_2
) : AbstractPropertyDescriptor(
    ownerDescriptor,
    ui.g_2.I0.b(),
    getterMethod.h(),
    getterMethod.getVisibility(),
    setterMethod != null,
    overriddenProperty.getName(),
    getterMethod.getSource(),
    null,
    ti.b_2.a_2.DECLARATION,
    false,
    null
)
