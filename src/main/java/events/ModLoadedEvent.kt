package events

import app.data.ItemsResponseEntity

/**
 * A mod's details were loaded: its mod files and save files, each name prefixed with the mod id.
 */
class ModLoadedEvent(
    val mod: ItemsResponseEntity,
    val mods: List<String>,
    val saves: List<String>,
) : Event
