/*
 * Launches the app with DropboxRouting sending the SDK to an in-process DropboxApiStub, waits
 * until the splash gives way to the first real screen, and saves a PNG of the window's decor view
 * to target/screen.png. NATIVE graphics mode makes the canvas draw real pixels, and the qualifiers
 * fix a 360x640 dp xhdpi screen, so the image is 720x1280.
 */
package pro.mynotes

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import pro.mynotes.ui.fragments.SplashFragment
import stubs.dropbox.DropboxApiStub
import stubs.dropbox.DropboxRouting
import java.io.File

/**
 * The start command (see README): runs MainActivity in Robolectric with App as the application,
 * lets the splash route on, and saves a PNG of what the screen shows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp : AppTest() {

    @Test
    fun start() {
        val dropbox = DropboxApiStub().start()
        DropboxRouting.install(dropbox)
        try {
            val controller = launch()
            await("the first screen") { screen(controller).let { it != null && it !is SplashFragment } }
            idle(1000)
            val view = controller.get().window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File("target/screen.png").absoluteFile
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen saved to $file")
        } finally {
            // The server is stopped in finally, so a failed wait still closes it.
            dropbox.stop()
        }
    }
}
