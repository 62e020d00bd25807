package com.ixrito.app

import com.ixrito.app.util.Analytics
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import yk.r1_2

@HiltAndroidApp
class Application : Hilt_Application() {

    @Inject
    lateinit var analytics: Analytics

    val applicationScope: r1_2 = r1_2.b

    override fun onCreate() {
        super.onCreate()
        // Reading context before this line throws UninitializedPropertyAccessException.
        context = this
    }

    companion object {
        val debug = false

        lateinit var context: Application
    }
}
