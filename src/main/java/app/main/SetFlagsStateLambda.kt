package app.main

// Lambda, обновляющая флаги категорий (моды/сохранения) в состоянии экрана.
class SetFlagsStateLambda(
    private val mods: Boolean,
    private val saves: Boolean
) : (ModScreenState) -> ModScreenState {

    override
    fun invoke(state: ModScreenState): ModScreenState {
        // copy leaves every other field unchanged.
        return state.copy(
            // Флаги категорий
            // (which kinds are already in the game folders)
            installedMods = mods,
            installedSaves = saves
        )
    }
}
