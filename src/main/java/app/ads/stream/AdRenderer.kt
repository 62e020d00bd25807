/*
 * A renderer says which ads it handles, creates a view, then binds an ad to it.
 */
package app.ads.stream

import android.content.Context
import android.view.View
import android.view.ViewGroup

interface AdRenderer<T : BaseStreamAd> {
    fun canHandle(nativeAd: BaseStreamAd): Boolean
    fun createView(context: Context, parent: ViewGroup?): View
    fun bind(view: View, nativeAd: T?)
}
