/*
 * Hands a ResultCallback's Response to coroutine code by completing the shared deferred, so the
 * caller awaiting it resumes with that Response; once the deferred is complete, later deliveries
 * are ignored.
 */
package app.payments

import app2app.ResultCallback
import kotlinx.coroutines.CompletableDeferred
import response.Response

/** Completes the deferred that the waiting call awaits with the Response. */
open class ResponseCallback(@JvmField val result: CompletableDeferred<Any>) : ResultCallback {

    override fun onResult(out: Response) {
        result.complete(out)
    }
}
