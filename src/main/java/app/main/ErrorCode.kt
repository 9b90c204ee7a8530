/*
 * Each constant is one message the error sheet can show. Routes carry a code by constant name, so
 * renaming a constant changes the route value it accepts.
 */
package app.main

/**
 * Codes shown by the error sheet (route "error?code="): install failures from the mod screen and
 * the missing fields of the add-mod form. The sheet uses secondary colours for [INSTALL_SAFE_DIR].
 */
enum class ErrorCode {
    INSTALL_SAFE_DIR,
    INSTALL_INCORRECT,
    ADD_NO_NAME,
    ADD_NO_DESCRIPTION,
    ADD_NO_AUTHOR,
    ADD_NO_SCREENSHOT,
    ADD_NO_MOD,
    ADD_MOD_UNREADABLE,
    ADD_SCREENSHOT_UNREADABLE,
}

/** The add-mod form's name for the same codes. */
typealias AddModError = ErrorCode
