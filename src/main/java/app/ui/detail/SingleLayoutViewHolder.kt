/*
 * Wraps a view as a LifecycleViewHolder, adding nothing.
 */
package app.ui.detail

import android.view.View
import app.base.LifecycleViewHolder

class SingleLayoutViewHolder(item: View) : LifecycleViewHolder(item)
