package app.dao

import app.data.RemoteInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Holds the repository that ObserveModIdsFlow casts to AppDatabase for the server info
 * (v3/info.php).
 */
class ModIdsRepositoryHolder(val repository: ContentRepository) {
    /** Loads the server info once. */
    operator fun invoke(): Flow<RemoteInfo> = flow { ObserveModIdsFlow(this@ModIdsRepositoryHolder)(this) }

    fun load(): Flow<RemoteInfo> = invoke()
}

/** The server-info use case (v3/info.php). */
typealias RepositoryInteractor = ModIdsRepositoryHolder

/** The server-info use case, under the name the screens take it by. */
typealias RemoteInfoUseCase = ModIdsRepositoryHolder
