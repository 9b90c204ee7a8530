package app.dao

/**
 * The kinds of mod files and the game folders they go to: mods (.melmod) into Mods, saves
 * (.melsave) into Saves. ALL stands for both when installing.
 */
enum class ModType(val dirName: String, val nameMarker: String) {
    ALL("", ""),
    MODS("Mods", ".melmod"),
    SAVES("Saves", ".melsave");

    /** The lowercase part of a file name that marks this kind. */
    val keyWord: String get() = nameMarker
}
