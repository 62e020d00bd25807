/*
 * Wraps showUserById as a two-argument function value, created per property read.
 */
package app.ui.detail

import android.view.View

val DetailViewHolder.showUserByIdRef: (userId: Int?, view: View) -> Unit
    get() = { id, v ->
        showUserById(id, v)
    }
