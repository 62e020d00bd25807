/*
 * Yields true or false for non-null text, and null for null.
 */
package app.ui.detail

val text = { it: String? -> it?.let { it.isNotEmpty() } }
