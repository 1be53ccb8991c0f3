package app.payments

import com.selrivan.intimapassion.MainActivity
import t3.j_2

suspend fun MainActivity.activityString(callback: j_2) {
    // Reports getAndroidId() as is; an exception there keeps the callback from running.
    callback.b(getAndroidId())
}
