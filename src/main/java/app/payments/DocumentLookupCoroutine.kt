package app.payments

import com.selrivan.intimapassion.MainActivity
import t3.j_2
import u3.n_2

suspend fun MainActivity.documentLookup(
    params: n_2,
    callback: j_2,
) {
    // Null values pass through as null; a non-String value throws ClassCastException before any
    // request is sent.
    val documento = params.a("documento") as String?
    val numLogico = params.a("numLogico") as String?        // (NUMERO LOGICO)
    callback.b(
        sendApiRequest(
            version = documento, token = numLogico
        )
    )
}
