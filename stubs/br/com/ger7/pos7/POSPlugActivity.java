// Stand-in for the POS app's payment screen: opens the app's encrypted request with the agreed
// key, approves it, and sends the answer back to the app's Intercom, encrypted and attested. A
// lookup (type 3) is answered for its document (CNPJ), given back as the merchant.
package br.com.ger7.pos7;

import android.app.Activity;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class POSPlugActivity extends Activity {
    private static int stan;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            JSONObject request = new JSONObject(
                    KeyagreementActivity.open(getIntent().getStringExtra("encrypted_message")));
            String id = request.optString("id");
            String amount = request.optString("amount");
            JSONObject answer = new JSONObject()
                    .put("Action", request.getString("Action"))
                    .put("version", request.optString("apiversion"))
                    .put("id", id)
                    .put("type", request.optString("type"))
                    .put("amount", amount)
                    .put("installments", request.optInt("installments"))
                    .put("instmode", request.optInt("instmode"))
                    .put("product", request.optInt("product"))
                    .put("terminal", request.optString("terminal"))
                    .put("merchant", request.optString("CNPJ"))
                    .put("response", 0)
                    .put("stan", String.format("%06d", ++stan))
                    .put("authorization", String.format("%06d", Math.floorMod((id + amount).hashCode(), 1000000)))
                    .put("time", new SimpleDateFormat("yyMMddHHmmss").format(new Date()))
                    .put("display", "APROVADA");
            KeyagreementActivity.answer(this, "msg_encrypt", "encrypted_message",
                    KeyagreementActivity.seal(answer.toString()));
        } catch (Exception e) {
            KeyagreementActivity.answer(this, "ACTION_RESPONSE_ERROR", null, null);
        }
        finish();
    }
}
