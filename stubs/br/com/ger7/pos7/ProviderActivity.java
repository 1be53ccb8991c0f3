// Stand-in for the POS app's provider: answers an app's permission query with what it grants the
// app id, as jsonResp {"permissao", "configuracao"}; an app it doesn't know is granted nothing.
package br.com.ger7.pos7;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class ProviderActivity extends Activity {
    /** The jsonResp per app id; the start's --provider-json sets the app's. */
    public static final Map<String, String> grants = new HashMap<>();
    /** Set by a test: the user backs out of the provider, which then answers RESULT_CANCELED. */
    public static boolean cancelled;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!cancelled) {
            setResult(RESULT_OK, new Intent().putExtra("jsonResp", grants.getOrDefault(
                    getIntent().getStringExtra("HC_APPID"), "{\"permissao\":0,\"configuracao\":0}")));
        }
        finish();
    }
}
