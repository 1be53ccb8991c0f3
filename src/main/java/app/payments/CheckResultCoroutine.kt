package app.payments

import com.selrivan.intimapassion.MainActivity
import t3.j_2

suspend fun MainActivity.checkResult(callback: j_2) {
    // Forwards the developer-options result as is; no suspension happens before the callback.
    callback.b(isDeveloperOptionsEnabled())
}
