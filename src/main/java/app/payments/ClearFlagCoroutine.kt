package app.payments

import com.selrivan.intimapassion.MainActivity
import kotlinx.coroutines.delay
import t3.j_2

suspend fun MainActivity.clearFlag(callback: j_2) {
    // Suspends at least 1 ms before reporting false, so the callback never runs before this call
    // suspends.
    delay(timeMillis = 1)
    callback.b(false)
}
