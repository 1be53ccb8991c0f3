package app.payments

import com.selrivan.intimapassion.MainActivity
import t3.j_2

suspend fun MainActivity.stringResult(callback: j_2) {
    // If startSession() throws, the callback is skipped and the exception propagates.
    callback.b(startSession())
}
