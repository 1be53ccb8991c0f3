/*
 * Replies true when A3.e(this).N() returns normally, and false, after an info log, when it throws
 * h3.e.
 */
package app.payments

import android.util.Log
import com.selrivan.intimapassion.MainActivity
import io.flutter.plugin.common.MethodChannel

suspend fun MainActivity.tryRunLog(callback: MethodChannel.Result) {
    val state = try {
        A3.e(this).N(); true
    } catch (e: h3.e) {
        Log.i(logTag, "DEU RUIM"); false
    }
    callback.success(state)
}
