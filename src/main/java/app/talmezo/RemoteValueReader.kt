package app.talmezo

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.favorite.screen.FavoritesViewModel
import app.data.ItemsResponseEntity
import kotlinx.serialization.decodeFromString

// num 0 and 1 read a JSON string map from remote config; any other num compares two items
// by their position in the favorites list
class RemoteValueReader(private val holder: Any, private val num: Int) : (Any?, Any?) -> Any? {

    private fun getStringMapFlag(
        remoteConfig: FirebaseRemoteConfig, key: String
    ): Map<String, String> {
        val string = remoteConfig.getString(key)
        // Throws if the holder is not a JsonHolder or the remote string is not a flat JSON object
        // of strings.
        return (holder as JsonHolder).json.decodeFromString<Map<String, String>>(string)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = when (num) {
        0 -> getStringMapFlag(p1 as FirebaseRemoteConfig, p2 as String)
        1 -> getStringMapFlag(p1 as FirebaseRemoteConfig, p2 as String)
        else -> {
            val first = p1 as ItemsResponseEntity
            val second = p2 as ItemsResponseEntity
            val viewModel = holder as FavoritesViewModel
            // Ids missing from the favorites list get index -1, so those items sort first.
            viewModel.currentState.favorites.indexOf(first.id).compareTo(
                viewModel.currentState.favorites.indexOf(second.id)
            )
        }
    }
}
