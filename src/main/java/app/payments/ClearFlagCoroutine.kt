/*
 * Answers a Flutter method-channel call with a fixed false after suspending the coroutine for one
 * millisecond.
 */
package app.payments

import com.selrivan.intimapassion.MainActivity
import kotlinx.coroutines.delay
import io.flutter.plugin.common.MethodChannel

suspend fun MainActivity.clearFlag(callback: MethodChannel.Result) {
    delay(timeMillis = 1)
    callback.success(false)
}
