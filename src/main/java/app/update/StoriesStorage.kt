package app.update

/**
 * In-memory cache of the stories list (PlaybackStateStore).
 */
interface StoriesStorage
