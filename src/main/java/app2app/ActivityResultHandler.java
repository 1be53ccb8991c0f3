/*
 * Singleton that turns the result of a launched activity into the outcome of a waiting
 * TransactionCallback stored in pendingCallback. Only request code 1000 completes anything. A
 * result without data completes the callback with null, and a result with data completes it with a
 * JSON string built from two parsed integers. Either way, the callback is cleared and the
 * activity's task is finished, so pendingCallback must be set before the result arrives.
 */
package app2app;

import app.payments.TransactionCallback;

import collections.Maps;

import diag.Diagnostics;

import json.JsonWriter;

import perm.Permissions;

import util.Entry;

import android.util.Log;

import ger7.com.br.pos7api.IntercomActivity;

import java.util.Map;

import org.json.JSONObject;

public final class ActivityResultHandler {
    public static ActivityResultHandler instance = null;
    public int requestCode;
    public Object pendingCallback;
    public String appId;
    public String posPackage;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ActivityResultHandler getInstance() {
        if (instance == null) {
            instance = new ActivityResultHandler();

            instance.appId = null;
            instance.pendingCallback = null;
        }
        return instance;
    }

    public void onActivityResult(IntercomActivity activity, int resultCode, int requestCode) {
        switch (requestCode) {
            case 1000:
                {
                    // The cast requires pendingCallback to hold a TransactionCallback; any other
                    // type throws ClassCastException.
                    TransactionCallback transactionCallback = (TransactionCallback)pendingCallback;
                    if (transactionCallback != null) {
                        Diagnostics.record(resultCode, "error");
                        // On the no-data path the waiter receives null rather than a result
                        // string.
                        transactionCallback.result.complete(null);
                        // Clearing the callback means a repeated result for the same request fails
                        // the null check and only logs.
                        pendingCallback = null;
                        activity.finishAndRemoveTask();
                        break;
                    }
                }
                // Without a pending callback this falls through to the log below.
            default:
                Log.d("[POS7API]", "onActivityResult fluxo resposta da intent");
                break;
        }
    }

    public void onActivityResultWithData(IntercomActivity activity, String jsonResp, int requestCode) {
        Permissions res = null;
         switch (requestCode) {
             // Codes 998 and 999 are accepted but do nothing.
             case 998:
             case 999:
                 break;
             case 1000:
                 if ((TransactionCallback)pendingCallback != null) {
                     Log.d("JSON", "JSON " + jsonResp);

                     // Defaults of permission 1 and config 0 are overwritten by the parsed values
                     // when parsing succeeds.
                     res = new Permissions(7);
                     res.permission = 1;
                     res.config = 0;

                     try {
                         JSONObject obj = new JSONObject(jsonResp);

                         res.permission = obj.getInt("permissao");
                         res.config = obj.getInt("configuracao");

                     } catch (Exception e) {
                         res = null;
                     }

                     TransactionCallback transactionCallback = (TransactionCallback)pendingCallback;
                     Entry[] entries = new Entry[2];
                     // The output key is "config", not the input key "configuracao"; for example,
                     // {"permissao":2,"configuracao":5} yields a map of permissao=2 and config=5.
                     entries[0] = new Entry("permissao", Integer.valueOf(res.permission));
                     entries[1] = new Entry("config", Integer.valueOf(res.config));
                     Map map = Maps.mapOf(entries);
                     String json = new JsonWriter().toJson(map);
                     transactionCallback.result.complete(json);
                     pendingCallback = null;
                     activity.finishAndRemoveTask();
                 }
                 break;
             default:
                 Log.d("[POS7API]", "!onActivityResult fluxo resposta da intent");
                 break;
         }
    }
}
