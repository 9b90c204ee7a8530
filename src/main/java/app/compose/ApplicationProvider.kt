/*
 * Exposes Injector.application as a plain no-argument function for code that takes a Function0.
 */
package app.compose

import app.di.Injector

class ApplicationProvider : Function0<Any?> {
    /**
     * Reads the injected repository's application on every call; nothing is cached.
     */
    override fun invoke(): Any? = Injector.application
}
