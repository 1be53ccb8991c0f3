package com.selrivan.intimapassion

import client.ActivityTask
import android.provider.Settings
import android.util.Log
import app.payments.ResponseCallback
import app.payments.TransactionCallback
import app.payments.activityString
import app.payments.boolResult
import app.payments.checkResult
import app.payments.clearFlag
import app.payments.documentLookup
import app.payments.paymentRequest
import app.payments.stringResult
import app.payments.tryRunLog
import app2app.Config
import base.BaseActivity
import session.ActivityCallbacks
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class MainActivity : BaseActivity(), ActivityCallbacks {

    private val scheme                  = "app2app"
    val logTag                          = "storefront"

    companion object
    {
        const val DEFAULT_STATE = 0
    }


    /**
     * The Flutter front end's method channel: each call runs, on the main thread, the extension of
     * its method's name, which answers through the result. Other names get no answer.
     */
    fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        CoroutineScope(Dispatchers.Main).launch {
            when (call.method) {
                "activityString"    -> activityString(result)
                "checkResult"       -> checkResult(result)
                "boolResult"        -> boolResult(result)
                "paymentRequest"    -> paymentRequest(call, result)
                "documentLookup"    -> documentLookup(call, result)
                "stringResult"      -> stringResult(result)
                "clearFlag"         -> clearFlag(result)
                "tryRunLog"         -> tryRunLog(result)
            }
        }
    }

    /**
     * Both clients are read before their first assignment only at the cost of an
     * UninitializedPropertyAccessException.
     */
    lateinit var transactionClient: ActivityTask
    lateinit var apiClient: ActivityTask

    /**
     * The deferred is handed to the callback and then awaited, so the call stays suspended until
     * it is completed. Any exception returns false rather than null.
     */
    suspend fun connect(): Any? = CompletableDeferred<Any>().run {
        try
        {

            val client = ActivityTask(this@MainActivity)

            client.bind(ResponseCallback(this))

            this.await()

        }
        catch (e: Exception)
        {
            Log.i(logTag, "DEU RUIM")
            false
        }
    }

    /**
     * Null mode, category, timeout or gateway each default to 1.
     */
    suspend fun sendTransaction(label: String?, trxCode: String?, trxMode: Int?, timeout: Int?, category:Int?, gateway : Int?): Any? = CompletableDeferred<Any>().run {
        try
        {
            val trxMode         = (trxMode      ?: 1).toInt()
            val trxCategory     = (category     ?: 1).toInt()
            val trxTimeout      = (timeout      ?: 1).toInt()
            val trxGateway      = (gateway      ?: 1).toInt()

            // Each call replaces the previous client instance.
            transactionClient = ActivityTask(this@MainActivity)

            transactionClient.bind(null)

            val config = Config().also {
                it.label       = label
                it.code        = trxCode
                it.mode        = trxMode
                it.timeout     = trxTimeout
                it.kind        = trxCategory
                it.retries     = trxGateway
            }

            transactionClient.execute(config, TransactionCallback(this))

            this.await()

        }
        catch (e: Exception)
        {
            Log.i(logTag, "DEU RUIM")
            null
        }
    }

    suspend fun getAndroidId(): String? = CompletableDeferred<String>().run {
        try {
            this.complete(
                Settings.Secure.getString(this@MainActivity.contentResolver, Settings.Secure.ANDROID_ID)
            )

            this.await()

        } catch (e: Exception) {
            Log.i(logTag, "DEU RUIM")
            null
        }
    }

    /**
     * A missing setting reads as 0, which means disabled. If reading fails, developer options are
     * reported as enabled.
     */
    suspend fun isDeveloperOptionsEnabled(): Boolean = CompletableDeferred<Boolean>().run {
        try {
            this.complete(
                Settings.Secure.getInt(
                    this@MainActivity.contentResolver,
                    Settings.Global.DEVELOPMENT_SETTINGS_ENABLED ,
                    0
                ) != 0
            )
            this.await()

        } catch (e: Exception) {
            Log.i(logTag, "DEU RUIM")
            true
        }
    }

    suspend fun sendApiRequest(version:String?, token:String?): Any? = CompletableDeferred<Any>().run {
        // Twelve digits with one-second resolution, so two requests in the same second share a
        // label.
        val label = SimpleDateFormat("yyMMddHHmmss")
            .format(Date())

        try
        {
            Config().also {
                it.label      = label
                it.version    = version
                it.token      = token
                it.kind       = 3

            }.apply {
                apiClient = ActivityTask(this@MainActivity)

                // Inside apply, this is the Config, and this@run is the deferred that the callback
                // receives.
                apiClient.execute(
                    this,
                    ResponseCallback(this@run)
                )
            }

            this.await()

        }
        catch (e: Exception) {
            Log.i(logTag, "DEU RUIM")
            false
        }
    }

    override suspend fun startSession() : Any? = CompletableDeferred<Any>().run {

        try {

            val client = ActivityTask(this@MainActivity).apply {

                    // this@run names the deferred, because plain this here is the ActivityTask.
                    listen(TransactionCallback(this@run))

                }

            this.await()
        }
        catch (e: Exception) {
            Log.i(logTag, "DEU RUIM")
            null
        }
    }

}
