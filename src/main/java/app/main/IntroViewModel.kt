/*
 * Intro-screen view model with Unit state, which logs the intro screen to analytics once when
 * created.
 */
package app.main

import app.analytics.AnalyticsScreen

import app.analytics.Analytics
import app.state.StateViewModel

class IntroViewModel(val sender: Analytics) : StateViewModel<Unit>(Unit) {
    val analytics: Analytics get() = sender

    init {
        sender.logScreenWithPairs(AnalyticsScreen("main", "intro"))
    }
}
