/*
 * Replies to a Flutter method-channel call with the result of startSession.
 */
package app.payments

import com.selrivan.intimapassion.MainActivity
import io.flutter.plugin.common.MethodChannel

suspend fun MainActivity.stringResult(callback: MethodChannel.Result) {
    callback.success(startSession())
}
