/*
 * Appends one YouTube id to the comma-joined tags preference and returns the state with viewedIds
 * taken from the view model's current state. OpenVideoItem applies it right after putting the same
 * id into the state.
 */
package melon.mods.feature.youtube.presentation

import app.preferences.PreferenceKeys

internal class StoreViewedVideoId(
    private val target: VideosListViewModel,
    private val youtubeId: String,
) : (VideosListScreenState) -> VideosListScreenState {
    override fun invoke(state: VideosListScreenState): VideosListScreenState {
        // Inside run, the right-hand tags below is the preference's value; the local of the same
        // name shadows it only after that line.
        return target.mainPreference.run {
            // This builds a new list, so appending leaves tags untouched. Duplicates are kept, so
            // ["a","b"] plus "c" is stored as "a,b,c".
            val tags = tags.toMutableList()
            tags.add(youtubeId)
            putPreference(PreferenceKeys.tags, tags.joinToString(","))
            state.copy(
                viewedIds = target.currentState.viewedIds,
            )
        }
    }
}
