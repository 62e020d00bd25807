package start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.ixrito.app.R
import com.ixrito.app.ui.feature.homeactivity.HomeActivity
import java.io.File
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command's host part (scripts/start.sh): starts the backend stand-in on 127.0.0.1:8080,
 * lets Robolectric launch the launcher activity with the real Application, runs the main looper in
 * real time, performs the taps given in -Dstart.taps (texts or id names, separated by ';') or opens
 * -Dstart.link, then prints the visible texts and the current destination and writes a screenshot.
 * Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = [PlayServicesDevice::class], instrumentedPackages = ["com.google.android.gms.common"])
class StartApp {

    @Test
    fun start() {
        if (System.getProperty("start.log") == "true") org.robolectric.shadows.ShadowLog.stream = System.out
        val backend = Backend(java.nio.file.Paths.get("stubs/backend/data.json").takeIf { java.nio.file.Files.exists(it) })
        backend.start(8080)
        try {
            val link = System.getProperty("start.link").orEmpty()
            val intent = Intent(Intent.ACTION_MAIN).setClassName("com.ixrito.app", HomeActivity::class.java.name)
            if (link.isNotEmpty()) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link))
            // Robolectric runs no manifest ContentProvider: the androidx.startup initializer runs here.
            androidx.startup.AppInitializer.getInstance(ApplicationProvider.getApplicationContext())
                .initializeComponent(com.ixrito.app.launch.AppInitializer::class.java)
            val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
            val root = activity.window.decorView
            runFrames(root, (System.getProperty("start.wait") ?: "8000").toLong())
            for (key in System.getProperty("start.taps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
                val view = find(root, key)
                println("tap '$key': " + if (view == null) "not found" else "done")
                tap(view)
                runFrames(root, 4000)
            }
            println("=== screen texts ===")
            visibleTexts(root).forEach { println(it) }
            val nav = (activity.supportFragmentManager.findFragmentById(R.id.navFragment) as? NavHostFragment)?.navController
            println("=== destination: " + (nav?.currentDestination?.let { activity.resources.getResourceEntryName(it.id) } ?: "none"))
            val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bmp))
            val out = File(System.getProperty("start.screenshot", "target/start.png"))
            out.parentFile?.mkdirs()
            FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("=== screenshot: ${out.absolutePath}")
        } finally {
            backend.stop()
        }
    }
}
