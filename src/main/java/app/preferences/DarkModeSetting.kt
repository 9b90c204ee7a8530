/*
 * A plain enum with no data; callers pick a theme by matching the constant.
 */
package app.preferences

/**
 * The app's theme choice: always light, always dark, or as the device is set.
 */
enum class DarkModeSetting {
    LIGHT,
    DARK,
    SYSTEM,
}
