package app.payments

import kotlinx.coroutines.CompletableDeferred

/** The ResponseCallback of transactions and of the provider query. */
class TransactionCallback(result: CompletableDeferred<Any>) : ResponseCallback(result)
