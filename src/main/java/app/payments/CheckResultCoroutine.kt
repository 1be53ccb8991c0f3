/*
 * Replies to a Flutter method-channel call with the result of isDeveloperOptionsEnabled.
 */
package app.payments

import com.selrivan.intimapassion.MainActivity
import io.flutter.plugin.common.MethodChannel

suspend fun MainActivity.checkResult(callback: MethodChannel.Result) {
    callback.success(isDeveloperOptionsEnabled())
}
