package app.payments

import com.selrivan.intimapassion.MainActivity
import t3.j_2
import u3.n_2

suspend fun MainActivity.paymentRequest(
    params: n_2,
    callback: j_2,
) {
    // Valor arrives as String and the others as Int; a value of another type throws
    // ClassCastException before sendTransaction runs, while null passes through.
    val idtransacao = params.a("idtransacao") as String?        // (ID TRANSACAO)
    val valor = params.a("valor") as String?        // (VALOR)
    val forma = params.a("forma") as Int?        // (FORMA)
    val parcelas = params.a("parcelas") as Int?        // (PARCELAS)
    val tipo = params.a("tipo") as Int?        // (TIPO)
    val tipoparcela = params.a("tipoparcela") as Int?        // (TIPO PARCELA)
    callback.b(
        sendTransaction(
            label = idtransacao, trxCode = valor, trxMode = forma,
            timeout = parcelas, category = tipo, gateway = tipoparcela
        )
    )
}
