/*
 * Treats a nullable Boolean as false unless it is exactly true.
 */
package com.ixrito.app.ui.feature.detail

object IsTrueCheck : (Boolean?) -> Boolean {
    override fun invoke(value: Boolean?): Boolean {
        return value == true
    }
}
