package app.payments

import com.selrivan.intimapassion.MainActivity
import t3.j_2

suspend fun MainActivity.boolResult(callback: j_2) {
    // If connect() throws, the exception reaches the caller and the callback never runs.
    callback.b(connect())
}
