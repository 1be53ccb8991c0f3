/*
 * Forwards six payment arguments from a Flutter method call, two strings and four integers, to
 * sendTransaction and replies with its result.
 */
package app.payments

import com.selrivan.intimapassion.MainActivity
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodCall

suspend fun MainActivity.paymentRequest(
    params: MethodCall,
    callback: MethodChannel.Result,
) {
    // An absent key gives null; a value of another type makes its cast throw before
    // sendTransaction runs.
    val idtransacao = params.argument("idtransacao") as String?        // (ID TRANSACAO)
    val valor = params.argument("valor") as String?        // (VALOR)
    val forma = params.argument("forma") as Int?        // (FORMA)
    val parcelas = params.argument("parcelas") as Int?        // (PARCELAS)
    val tipo = params.argument("tipo") as Int?        // (TIPO)
    val tipoparcela = params.argument("tipoparcela") as Int?        // (TIPO PARCELA)
    callback.success(
        sendTransaction(
            label = idtransacao, trxCode = valor, trxMode = forma,
            timeout = parcelas, category = tipo, gateway = tipoparcela
        )
    )
}
