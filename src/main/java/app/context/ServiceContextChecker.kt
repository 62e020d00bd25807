package app.context

import android.app.Service
import android.content.Context
import android.view.ContextThemeWrapper

object ServiceContextChecker {
    fun isService(context: Context): Boolean {
        var context: Context? = context

        // a themed wrapper hides the context it was built on
        if (context is ContextThemeWrapper) {
            context = context.baseContext
        }
        // Only one wrapper layer is unwrapped; a null base context gives false instead of
        // throwing.
        return Service::class.java.isInstance(context)
    }
}
