/*
 * Replies to a Flutter method-channel call with whatever getAndroidId returns.
 */
package app.payments

import com.selrivan.intimapassion.MainActivity
import io.flutter.plugin.common.MethodChannel

suspend fun MainActivity.activityString(callback: MethodChannel.Result) {
    callback.success(getAndroidId())
}
