/*
 * Title-cases the first character by default locale; empty strings come back unchanged.
 */
package app.util2

import java.util.Locale

object CapitalizeFirstLetter : (String) -> CharSequence {

    override fun invoke(it: String): CharSequence =
        it.takeIf { it.isNotEmpty() }?.run {
            "${this[0].titlecase(Locale.getDefault())}${substring(1)}"
        } ?: it
}
