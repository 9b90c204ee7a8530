/*
 * Every collection builds a fresh RemoteInfoFlow, so each collector triggers its own fetch.
 */
package app.dao

import app.data.RemoteInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Holds the repository that RemoteInfoFlow casts to AppDatabase for the server info
 * (v3/info.php).
 */
class RemoteInfoUseCase(val repository: ContentRepository) {
    /** Loads the server info once. */
    operator fun invoke(): Flow<RemoteInfo> = flow { RemoteInfoFlow(this@RemoteInfoUseCase)(this) }

    /**
     * This is another name for invoke and returns an equivalent cold flow.
     */
    fun load(): Flow<RemoteInfo> = invoke()
}
