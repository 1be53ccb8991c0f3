/*
 * Replies to a Flutter method-channel call with the result of connect.
 */
package app.payments

import com.selrivan.intimapassion.MainActivity
import io.flutter.plugin.common.MethodChannel

suspend fun MainActivity.boolResult(callback: MethodChannel.Result) {
    callback.success(connect())
}
