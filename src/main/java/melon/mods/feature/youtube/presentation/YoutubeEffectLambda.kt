package melon.mods.feature.youtube.presentation

import app.preferences.PreferenceKeys

private class YoutubeEffectLambda(
    private val target: VideosListViewModel,
    private val payload: String,
) : (VideosListScreenState) -> VideosListScreenState {
    override fun invoke(state: VideosListScreenState): VideosListScreenState {
        return target.preferences.run {
            // This builds a new list, so appending leaves tags untouched. Duplicates are kept, so
            // ["a","b"] plus "c" is stored as "a,b,c".
            val tags = tags.toMutableList()
            tags.add(payload)
            putPreference(PreferenceKeys.VIEWED_IDS, tags.joinToString(","))
            state.copy(
                viewedIds = target.getState().viewedIds,
            )
        }
    }
}
