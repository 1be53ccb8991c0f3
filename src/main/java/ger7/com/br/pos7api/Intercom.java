/*
 * Activity that handles one incoming intent and then finishes. onCreate first stores itself and
 * the App2AppCallback singleton in the Session singleton, so every branch reports through
 * session.callback. It then handles the action: fixed error replies, decrypting an attested
 * message into JSON, or deriving a key from an attested public point. After that it copies the
 * callback's token and package name into Session. It reads POS7API_ReqTransaction to either send a
 * payment request built by buildPaymentJson or start key agreement, and finish() closes it on
 * every path.
 */
package ger7.com.br.pos7api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import br.com.gertec.gedi.app2app.ta.App2App;

import com.trustonic.tsdk.MemRefInput;
import com.trustonic.tsdk.TeeException;

import app2app.App2AppCallback;
import app2app.Config;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import session.Session;

import tee.TeeService;

import util.Encoding;

public class Intercom extends Activity {

    /**
     * Numeric Config fields are written as decimal strings and booleans as "1" or "0", beside the
     * fixed Action "Payment" and apiversion 2. Any exception, including a null config at the first
     * field read, returns null instead of a partial object.
     */
    public static JSONObject buildPaymentJson(Config config, String appId) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("Action", "Payment");
            jSONObject.put("appid", appId);
            jSONObject.put("apiversion", 2);
            jSONObject.put("type", Integer.toString(config.kind));
            jSONObject.put("id", config.label);
            jSONObject.put("amount", config.code);
            jSONObject.put("installments", Integer.toString(config.timeout));
            jSONObject.put("instmode", Integer.toString(config.retries));
            jSONObject.put("product", Integer.toString(config.mode));
            jSONObject.put("receipt", config.enabled ? "1" : "0");
            jSONObject.put("refundid", config.terminal);
            jSONObject.put("voidid", config.merchant);
            jSONObject.put("pwdmerchant", config.printEnabled ? "1" : "0");
            jSONObject.put("refundpixid", config.name);
            jSONObject.put("CNPJ", config.version);
            // CNPJ and taxpayer both take config.version, so the two keys always carry the same
            // value.
            jSONObject.put("taxpayer", config.version);

            jSONObject.put("terminal", config.token);
            jSONObject.put("merchant", config.extra);

            // Extras are put last, so an extra whose key matches a fixed key above overwrites that
            // value; a null map adds nothing.
            HashMap<String, String> hashMap = config.extras;
            if (hashMap != null) {
                for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                    jSONObject.put(entry.getKey(), entry.getValue());
                }
            }
            return jSONObject;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Session gets the activity and callback before the switch, because every branch below
        // reports through session.callback.
        App2AppCallback callback = App2AppCallback.getInstance();

        Session session = Session.getInstance();
        session.activity = this;
        session.callback = callback;

        Intent intent = getIntent();
        // A missing action skips the switch, but the code after it still runs; a null intent makes
        // getIntExtra below throw, which is caught and printed before finish().
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            switch (action) {
                // A JSONException while filling the object is ignored, so the callback still runs,
                // with whatever fields were set.
                case "ACTION_KEY_RESPONSE_ERROR": {
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("Status", "ERROR");
                        jSONObject.put("Message", "Empty attested encrypted text");
                    } catch (JSONException ignored) { }

                    session.callback.onAppToAppResult(
                                    "ACTION_KEY_RESPONSE_ERROR",
                            jSONObject);
                    break;
                }
                // Path: the encrypted_message extra, then TeeService.extractAttested, then
                // Session.cipher.decrypt, then UTF-8 JSON parse; an empty value at either of the
                // first two steps is reported as ACTION_RESPONSE_ERROR.
                case "msg_encrypt": {
                    JSONObject jSONObject = new JSONObject();
                    Exception failure;
                    try {
                        String encryptedMessage = intent.getStringExtra("encrypted_message");
                        if (encryptedMessage == null || encryptedMessage.isEmpty()) {
                            jSONObject.put("Status", "ERROR");
                            jSONObject.put("Message", "Empty attested encrypted text");
                            session.callback.onAppToAppResult(
                                            "ACTION_RESPONSE_ERROR",
                                            jSONObject);
                            // A break inside the try leaves the switch, so the error block after
                            // the catch runs only when an exception was caught.
                            break;
                        }
                        String cipherText = TeeService.extractAttested(encryptedMessage);
                        if (cipherText == null || cipherText.isEmpty()) {
                            jSONObject.put("Status", "ERROR");
                            jSONObject.put("Message", "Empty encrypted text");
                            session.callback.onAppToAppResult(
                                                "ACTION_RESPONSE_ERROR",
                                                jSONObject);
                            break;
                        }
                        String plainText = new String(Session.cipher.decrypt(cipherText), StandardCharsets.UTF_8);
                        // From here jSONObject is the decrypted object, so a later failure (say a
                        // missing Action) reports ERROR with the decrypted fields still in it.
                        jSONObject = new JSONObject(plainText);

                        // The Action value from the decrypted JSON becomes the callback's action
                        // name, and Status and Message are set to OK.
                        String responseAction = (String) jSONObject.get("Action");
                        jSONObject.put("Status", "OK");
                        jSONObject.put("Message", "OK");
                        session.callback.onAppToAppResult(
                                responseAction, jSONObject);
                        break;
                    } catch (Exception e) {
                        failure = e;
                    }
                    try {
                        jSONObject.put("Status", "ERROR");
                        jSONObject.put("Message", failure.getMessage());
                        session.callback.onAppToAppResult(
                                "ACTION_RESPONSE_ERROR",
                                jSONObject);
                    } catch (Exception ignored) {}
                    break;
                }
                // Same reply shape as the other error cases, but with the message "Empty attested
                // public key".
                case "ACTION_RESPONSE_ERROR": {
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("Status", "ERROR");
                        jSONObject.put("Message", "Empty attested public key");
                    } catch (JSONException ignored) {
                    }

                    session.callback.onAppToAppResult(
                                    "ACTION_RESPONSE_ERROR",
                            jSONObject);
                    break;
                }
                // Path: the auth_data extra, then extractAttested, then a JSON point whose curveX
                // and curveY are decoded and given to App2App.taDeriveAesKey(1, 256, ...). A
                // status of 0 sets session.keyAgreed. Every outcome except a JSONException is
                // reported as Key_Agreement.
                case "msg_key_agreement_response": {
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("Action", "Key_Agreement");
                        String authData = intent.getStringExtra("auth_data");
                        if (authData != null && !authData.isEmpty()) {
                            String publicKey = TeeService.extractAttested(authData);
                            if (publicKey != null && !publicKey.isEmpty()) {
                                JSONObject keyPoint = new JSONObject(publicKey);
                                byte[] curveX = Encoding.decode((String) keyPoint.get("curveX"));
                                byte[] curveY = Encoding.decode((String) keyPoint.get("curveY"));
                                boolean agreed;
                                try {
                                    int status;
                                    // Any exception from the call is rewrapped as TeeException so
                                    // the outer catch turns it into agreed = false. Without that,
                                    // it would escape past the JSONException handler below.
                                    try {
                                        status = App2App.taDeriveAesKey(1, 256, new MemRefInput(curveX), new MemRefInput(curveY));
                                    } catch (Exception failure) {
                                        throw new TeeException(failure.getMessage());
                                    }
                                    // Any non-zero status counts as failure, just like a thrown
                                    // error.
                                    agreed = status == 0;
                                } catch (TeeException teeError) {
                                    agreed = false;
                                }
                                if (agreed) {
                                    session.keyAgreed = true;
                                    jSONObject.put("Status", "OK");
                                    jSONObject.put("Message", "OK");
                                } else {
                                    jSONObject.put("Status", "ERROR");
                                    jSONObject.put("Message", "Key agreement error");
                                }
                                session.callback.onAppToAppResult(
                                                    "Key_Agreement",
                                                    jSONObject);
                            } else {
                                jSONObject.put("Status", "ERROR");
                                jSONObject.put("Message",
                                        "Empty public key");
                                session.callback.onAppToAppResult(
                                                            "Key_Agreement",
                                                            jSONObject);
                            }
                        } else {
                            jSONObject.put("Status", "ERROR");
                            jSONObject.put("Message", "Empty attested public key");
                            session.callback.onAppToAppResult(
                                                            "Key_Agreement",
                                                            jSONObject);
                        }
                    } catch (JSONException e) {
                        try {
                            jSONObject.put("Status", "ERROR");
                            jSONObject.put("Message", e.getMessage());
                            session.callback.onAppToAppResult("ACTION_KEY_RESPONSE_ERROR", jSONObject);
                        } catch (Exception ignored) { }
                    }
                    break;
                }
                default:
                    break;
            }
        }

        // Logs only whether a token is present.
        Log.d("[App2AppCallback]", "mToken=" + ((String) callback.autoInitValue != null ? "<redacted>" : "null"));
        Log.d("[App2AppCallback]", "mPackageName=" + (String) callback.delegate);

        // These values are stored after the switch, so the branches above ran before Session held
        // them.
        Session.getInstance().token = (String) callback.autoInitValue;
        Session.getInstance().packageName = (String) callback.delegate;
        Session.getInstance().targetActivity = "br.com.ger7.pos7.POSPlugActivity";

        try {
            // 1 sends a payment and 2 starts key agreement; 0 (the default when the extra is
            // missing) or any other value does nothing.
            int request = intent.getIntExtra("POS7API_ReqTransaction", 0);
            if(request != 1) {
                if(request == 2) {
                    callback.launchKeyAgreement();
                }
            } else {
                // A null JSON from buildPaymentJson, as when the Config extra is missing, is still
                // passed to sendKeyAgreementData.
                Config config = intent.getParcelableExtra("POS7API_ParamIn");
                String appId = intent.getStringExtra("POS7API_AppId");
                JSONObject jsonObject = buildPaymentJson(config, appId);
                callback.sendKeyAgreementData(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including after a caught exception, so each launch is handled in
            // a single onCreate.
            finish();
        }
    }
}
