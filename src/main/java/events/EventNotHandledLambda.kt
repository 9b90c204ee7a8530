/*
 * Default fallback that reports every event as unhandled by returning false.
 */
package events

object EventNotHandledLambda : (Event) -> Boolean {
    override fun invoke(it: Event): Boolean {
        return false
    }
}
