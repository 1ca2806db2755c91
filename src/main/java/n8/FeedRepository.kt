package n8

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import java.net.URL
import ru.craftica.roblox.games.R
import u7.AddonItem

/**
 * Reads the catalogue (a JSON list of add-ons) from the content server on a worker thread and
 * answers on the main thread.
 */
class FeedRepository(private val context: Context) {

    fun getCategories(onFinish: (List<AddonItem>) -> Unit, onError: (Throwable) -> Unit) {
        // The server URL string must end with a slash for this join to form a valid path.
        val url = context.getString(R.string.content_server_url) + "addons.json"
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                // An empty body parses to null, so toList() throws and that case ends in onError
                // too.
                val items = Gson().fromJson(URL(url).readText(), Array<AddonItem>::class.java).toList()
                main.post { onFinish(items) }
            } catch (e: Exception) {
                main.post { onError(e) }
            }
        }.start()
    }
}
