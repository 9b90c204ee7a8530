/*
 * Shares untyped events, replaying the latest one to new collectors.
 */
package app.main

import kotlinx.coroutines.flow.MutableSharedFlow

class EventFlowHolder {
    val mutableSharedFlow = MutableSharedFlow<Any>(1)


}
