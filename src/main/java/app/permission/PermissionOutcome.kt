/*
 * A plain enum with no data; callers act on which of the three constants they receive.
 */
package app.permission

/**
 * The answer to a permission request: granted, denied (the app may ask again after a rationale),
 * or denied for good (only the system settings can grant it now).
 */
enum class PermissionOutcome {
    GRANTED,
    DENIED,
    DENIED_PERMANENTLY,
}
