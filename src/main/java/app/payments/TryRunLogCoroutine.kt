package app.payments

import android.util.Log
import com.selrivan.intimapassion.MainActivity
import t3.j_2

suspend fun MainActivity.tryRunLog(callback: j_2) {
    // Only h3.e maps to false; any other exception escapes and skips the callback.
    val state = try {
        A3.e(this).N(); true
    } catch (e: h3.e) {
        Log.i(logTag, "DEU RUIM"); false
    }
    callback.b(state)
}
