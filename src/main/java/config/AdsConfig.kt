package config

import android.content.Context
import ru.craftica.roblox.games.R

/**
 * The server URL must end in a slash, because ads.json is appended directly.
 */
class AdsConfig(context: Context) {
    /** The ads list on the content server. */
    val adsUrl: String = context.getString(R.string.content_server_url) + "ads.json"
}
