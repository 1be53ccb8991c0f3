/*
 * Passes the documento and numLogico arguments of a Flutter method call to sendApiRequest, as
 * version and token, and replies with its result.
 */
package app.payments

import com.selrivan.intimapassion.MainActivity
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodCall

suspend fun MainActivity.documentLookup(
    params: MethodCall,
    callback: MethodChannel.Result,
) {
    // An absent key gives null; a value that is not a String makes the cast throw.
    val documento = params.argument("documento") as String?
    val numLogico = params.argument("numLogico") as String?        // (NUMERO LOGICO)
    callback.success(
        sendApiRequest(
            version = documento, token = numLogico
        )
    )
}
