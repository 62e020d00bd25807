/*
 * Describes a Snackbar message built from a string resource, literal text, or a resource formatted
 * with the text, plus a duration and an optional action button. makeSnackbar resolves the message
 * and the action label with the view's context and attaches the action's callback.
 */
package com.ixrito.app.util.ext

import android.content.Context
import android.os.Parcelable
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import kotlinx.parcelize.Parcelize

@Parcelize
data class Info(
	@StringRes val resId: Int? = null,
	val text: String? = null,
	val timeout: Int = Snackbar.LENGTH_LONG,
	var action: Action? = null
): Parcelable {

	/**
	 * With both resId and a context, text is used as a format argument, so "Saved %s" with text
	 * "photo" gives "Saved photo"; otherwise the result is the text, or an empty string when text
	 * is null.
	 */
	fun getMessage(context: Context?) = if (resId != null && context != null) {
		if (text != null) {
			context.getString(resId, text)
		} else {
			context.getString(resId)
		}
	} else text ?: ""

	fun makeSnackbar(container: View): Snackbar {
		return Snackbar.make(container, getMessage(container.context), timeout).apply {
			// The action button is only added when an action is set.
			action?.let { snackAction ->
				setAction(snackAction.getMessage(container.context), snackAction.onAction)
			}
		}
	}

	@Parcelize
	data class Action(
		@StringRes val resId: Int? = null,
		val text: String? = null,
		val onAction: (View) -> Unit
	): Parcelable {

		/**
		 * The label is resolved by the same rules as Info.getMessage.
		 */
		fun getMessage(context: Context?) = if (resId != null && context != null) {
			if (text != null) {
				context.getString(resId, text)
			} else {
				context.getString(resId)
			}
		} else text ?: ""
	}

}
