package host

import com.ixrito.app.util.ext.Info

/** A screen that shows the info messages the activity relays to the current screen. */
interface InfoHost {
    val infoReceiver: InfoReceiver?

    fun interface InfoReceiver {
        fun onInfo(info: Info)
    }
}
