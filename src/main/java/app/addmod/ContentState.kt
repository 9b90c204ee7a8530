package app.addmod

/**
 * What the success sheet reports: a saved draft, a published mod or a sent request. Passed by name
 * as the sheet's type argument.
 */
enum class ContentState { Draft, Add, Request }
