package testutil

import android.app.Activity
import android.os.Looper
import androidx.navigation.Navigation
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import net.qualenix.realneed.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.craftica.roblox.games.R

/**
 * Serves the files of a folder (the stand-in's data in stubs/server) on the address that the
 * app's content_server_url setting names.
 */
object ContentServer {
    private var server: HttpServer? = null

    fun start(dir: File = File("stubs/server")) {
        // This stops any earlier server first, since a second bind to the fixed port would fail.
        stop()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 8765), 0).apply {
            createContext("/") { exchange ->
                val file = File(dir, exchange.requestURI.path.trimStart('/'))
                val body = if (file.isFile) file.readBytes() else null
                // A length of -1 means no body, which is what a missing file (404) sends.
                exchange.sendResponseHeaders(if (body != null) 200 else 404, body?.size?.toLong() ?: -1)
                exchange.responseBody.use { if (body != null) it.write(body) }
            }
            start()
        }
    }

    fun stop() {
        server?.stop(0)
        server = null
    }
}

/**
 * Runs the main looper until [done] holds (work from other threads posts back to it), for at most
 * ten seconds.
 */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    // done is checked before every idle; the sleep gives other threads time to post.
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    // A final idle runs work posted after done held. A timeout does not throw, so the caller's
    // assertions report it.
    shadowOf(Looper.getMainLooper()).idle()
}

/** Launches the app and, when [destination] is given, opens that screen through the nav graph. */
fun launch(destination: Int? = null): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Navigation happens after setup, and the idle then runs the transaction before returning.
    destination?.let { activity.nav.navigate(it) }
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

val Activity.nav get() = Navigation.findNavController(this, R.id.navHostFragment)
