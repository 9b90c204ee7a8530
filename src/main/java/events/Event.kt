package events

/**
 * Something a view model sends to the screen once: a snackbar to show, a route to open.
 */
interface Event
