/*
 * Activity that launches br.com.ger7.pos7.ProviderActivity in the package held by the
 * ActivityResultHandler singleton, passing the handler's app id and request code. It then forwards
 * the outcome back to that singleton. A successful result with a jsonResp extra goes through
 * onActivityResultWithData. Other results go through onActivityResult with the raw result code.
 * Failures to launch or to read the reply are passed on as codes 3 and 4.
 */
package ger7.com.br.pos7api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app2app.ActivityResultHandler;

public class IntercomActivity extends Activity {

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.d("IntercomActivity", "onActivityResult resultCode = " + resultCode);
        // Only the jsonResp path passes the incoming requestCode; the other paths pass the
        // handler's stored requestCode.
        if (resultCode == RESULT_OK) {
            try {
                String stringExtra = intent.getStringExtra("jsonResp");
                if (stringExtra != null) {
                    Log.d("IntercomActivity", "onActivityResult fluxo resposta da intent");
                    ActivityResultHandler.getInstance().onActivityResultWithData(this, stringExtra, requestCode);
                } else {
                    ActivityResultHandler handler = ActivityResultHandler.getInstance();
                    handler.onActivityResult(this, resultCode, handler.requestCode);
                }
            } catch (Exception e) {
                Log.d("IntercomActivity", "onActivityResult exception: " + e.getMessage());
                ActivityResultHandler handler = ActivityResultHandler.getInstance();
                handler.onActivityResult(this, 4, handler.requestCode);
            }
        } else {
            ActivityResultHandler handler = ActivityResultHandler.getInstance();
            handler.onActivityResult(this, resultCode, handler.requestCode);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("IntercomActivity", "onResume");

        try {
            ActivityResultHandler handler = ActivityResultHandler.getInstance();
            Intent intent = new Intent();
            // The package comes from handler.posPackage; the class name is fixed.
            intent.setComponent(new ComponentName(handler.posPackage, "br.com.ger7.pos7.ProviderActivity"));
            intent.putExtra("HC_APPID", handler.appId);
            intent.putExtra("REQ_ID", handler.requestCode);

            // handler.requestCode is used both as the REQ_ID extra and as the request code, so the
            // reply returns with the same value.
            startActivityForResult(intent, handler.requestCode);
        } catch (ActivityNotFoundException e) {
            // A missing target activity is reported as code 3, and any other launch failure as
            // code 4.
            Log.d("IntercomActivity", "onResume erro act =" + e);
            ActivityResultHandler handler = ActivityResultHandler.getInstance();
            handler.onActivityResult(this, 3, handler.requestCode);
        } catch (Exception e) {
            Log.d("IntercomActivity", "onResume erro exception = " + e);
            ActivityResultHandler handler = ActivityResultHandler.getInstance();
            handler.onActivityResult(this, 4, handler.requestCode);
        }
    }
}
