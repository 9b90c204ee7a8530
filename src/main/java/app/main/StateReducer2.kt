package app.main

import app.data.Reaction
import app.preferences.PreferenceKeys
import app.files.readPreference
import org.json.JSONObject

class StateReducer2(
    private val viewModel: ModsViewModel,
    private val variant: Int,
) : Function1<ModScreenState, ModScreenState> {
    override fun invoke(state: ModScreenState): ModScreenState {
        return when (variant) {
            0 -> {
                // Votes are a JSON object keyed by mod id; a missing preference gives an empty
                // object.
                val prefData = viewModel.preferences.dataStore.readPreference(PreferenceKeys.VOTES)?.let {
                    JSONObject(it)
                } ?: JSONObject()

                val userSelection = viewModel.modId.let {
                    // True both for an absent key and for an explicit JSON null.
                    if (prefData.isNull(it.toString())) {
                        Reaction.NONE
                    } else {
                        // valueOf throws IllegalArgumentException if the stored text is not a
                        // Reaction name.
                        Reaction.valueOf(prefData.getString(it.toString()))
                    }
                }

                state.copy(isLoading = true, userSelection = userSelection,
                    userPoints = viewModel.coinsDelegate.currentCoins())
            }
            1 -> {
                // The new count is the view model's current likes plus one, not the passed
                // state's.
                state.copy(
                    mod = state.mod.withLikes(
                        viewModel.currentState().mod.likes + 1
                    ),
                    userSelection = Reaction.LIKED
                )
            }
            2 -> {
                state.copy(isFavorite = !viewModel.currentState().isFavorite)
            }
            else -> {
                // Buttons are only switched on here; a flag already set in the passed state stays
                // set.
                val modScreenState = viewModel.currentState()
                when (modScreenState.installType) {
                    InstallType.INSTALLED_AND_OUTDATED -> {
                        state.copy(showInstall = true, showPlay = true)
                    }

                    InstallType.NOT_INSTALLED -> {
                        state.copy(showInstall = true)
                    }

                    InstallType.INSTALLED -> {
                        state.copy(showPlay = true)
                    }
                }
            }
        }
    }
}
