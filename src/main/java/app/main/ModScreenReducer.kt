/*
 * Computes the mod screen's next state, with the change chosen by variant. 0 reads the stored vote
 * for this mod and the coin balance and marks loading. 1 records a like and raises the like count.
 * 2 toggles favourite. Any other value marks what was just installed and ends installing. Variants
 * other than 0 read the view model's current state as well as the passed one.
 */
package app.main

import app.dao.ModType
import app.data.Reaction
import app.preferences.PreferenceKeys
import app.files.readPreference
import org.json.JSONObject

/**
 * variant is fixed at construction, so each instance applies only one kind of change.
 */
class ModScreenReducer(
    private val viewModel: ModViewModel,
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

                // isLoading is set here, so the list is replaced by the spinner until a later
                // update clears it.
                state.copy(isLoading = true, reaction = userSelection,
                    coins = viewModel.coinsDelegate.loadPoints())
            }
            1 -> {
                // The new count is the view model's current likes plus one, not the passed
                // state's.
                state.copy(
                    mod = state.mod.withLikes(
                        viewModel.currentState().mod.likes + 1
                    ),
                    reaction = Reaction.LIKED
                )
            }
            2 -> {
                // The toggle starts from the view model's current flag, not the passed state's:
                // with a current value of true, the result is false whatever state holds.
                state.copy(isFavorite = !viewModel.currentState().isFavorite)
            }
            else -> {
                // The kinds just installed are marked installed; a flag already set in the passed
                // state stays set. The install ends here.
                val modScreenState = viewModel.currentState()
                // installType comes from the view model's current state, while the install flags
                // are taken from or written into the passed state.
                when (modScreenState.installType) {
                    ModType.ALL -> {
                        // For ALL, the installed flags take the passed state's isMods and isSaves
                        // values.
                        state.copy(installedMods = state.isMods, installedSaves = state.isSaves, isInstalling = false)
                    }

                    ModType.MODS -> {
                        state.copy(installedMods = true, isInstalling = false)
                    }

                    ModType.SAVES -> {
                        state.copy(installedSaves = true, isInstalling = false)
                    }
                }
            }
        }
    }
}
