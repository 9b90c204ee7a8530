package app.dao

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import melon.mods.feature.main.domain.ModsManagerWorker

/**
 * Continuation that resumes ModsManagerWorker.doWork, passing itself back in.
 */
class ModsWorkerContinuation
    (private val worker: ModsManagerWorker, continuation: Continuation<Any?>?) :
    ContinuationImpl(continuation) {
        var label : Int = 0
        var result: Result<Any?>? = null
    override fun invokeSuspend(result : Result<Any?>): Any? {
        this.result = result
        // Sets the top bit of label and leaves its lower bits unchanged.
        this.label = this.label or (Integer.MIN_VALUE)
        return worker.doWork(this)
    }

}
