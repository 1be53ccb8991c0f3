/*
 * Drives MainActivity.onMethodCall under Robolectric as the Flutter side would, one channel method
 * at a time. After each call, Host runs every activity the call started, so the POS activities
 * answer and their results flow back before the reply is checked. Before each test, the static
 * state of the library singletons and the POS activities is reset. Otherwise key agreements,
 * grants and flags would carry from one test into the next.
 */
package com.selrivan.intimapassion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import app2app.ActivityResultHandler;
import app2app.App2AppCallback;

import br.com.ger7.pos7.KeyagreementActivity;
import br.com.ger7.pos7.ProviderActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import response.Response;

import start.Host;

/** Each channel method, sent to onMethodCall as the Flutter front end sends it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Each value in these payment arguments comes back in a different Response field, so a mix-up
     * between fields shows in the checks.
     */
    private static final String PAYMENT =
            "{\"idtransacao\":\"T7\",\"valor\":\"2500\",\"forma\":2,\"parcelas\":3,\"tipo\":1,\"tipoparcela\":2}";

    private MainActivity activity;
    private List<String> started;

    @Before
    public void setUp() {
        App2AppCallback.instance = null;
        ActivityResultHandler.instance = null;
        KeyagreementActivity.offCurve = false;
        ProviderActivity.grants.clear();
        ProviderActivity.cancelled = false;
    }

    private Object call(String method, String arguments) throws Exception {
        // The activity is started with the POS installed unless the test already made one. started
        // then lists the classes launched by this call only.
        if (activity == null) {
            activity = Host.start(true);
        }
        MethodChannel.Result result = new MethodChannel.Result();
        activity.onMethodCall(new MethodCall(method, arguments == null ? null : new JSONObject(arguments)), result);
        started = Host.run();
        // Every method must have answered by the time Host.run finds nothing more to start.
        assertTrue(method + " answered", result.answered);
        return result.value;
    }

    @Test
    public void deviceMethods() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3");
        // The ANDROID_ID written just above is exactly what activityString answers.
        assertEquals("a1b2c3", call("activityString", null));
        // checkResult follows the development settings flag: false while it is unset, and true
        // once it is 1.
        assertEquals(false, call("checkResult", null));
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        assertEquals(true, call("checkResult", null));
        assertEquals(false, call("clearFlag", null));
        // tryRunLog answers true on a live activity and false once the activity is finishing.
        assertEquals(true, call("tryRunLog", null));
        activity.finish();
        assertEquals(false, call("tryRunLog", null));
    }

    @Test
    public void keyAgreementFailsOnAPointOffTheCurve() throws Exception {
        KeyagreementActivity.offCurve = true;
        // When the POS key agreement activity is set to fail, boolResult answers false.
        assertEquals(false, call("boolResult", null));
    }

    @Test
    public void paymentAndLookupGoThroughThePosAfterKeyAgreement() throws Exception {
        activity = Host.start(true);
        MethodChannel.Result early = new MethodChannel.Result();
        activity.onMethodCall(new MethodCall("paymentRequest", new JSONObject(PAYMENT)), early);
        // Before any key agreement, a payment neither starts POSPlugActivity nor answers.
        assertFalse(Host.run().contains("br.com.ger7.pos7.POSPlugActivity"));
        assertFalse(early.answered);

        // boolResult performs the key agreement; after it, the same payment goes through the POS.
        assertEquals(true, call("boolResult", null));
        Response payment = (Response) call("paymentRequest", PAYMENT);
        assertTrue(started.contains("br.com.ger7.pos7.POSPlugActivity"));
        // Each field maps from one JSON key: idtransacao to id, valor to amount, parcelas to
        // installments, tipoparcela to instmode and forma to product; tipo comes back as the text
        // 1.
        assertEquals("T7", payment.id);
        assertEquals("2500", payment.amount);
        assertEquals(3, payment.installments);
        assertEquals(2, payment.instmode);
        assertEquals(2, payment.product);
        assertEquals("1", payment.type);
        assertEquals(payment.display, payment.errmsg);

        // The lookup answers with type 3, returning documento as merchant and numLogico as
        // terminal.
        Response lookup = (Response) call("documentLookup", "{\"documento\":\"11222333000181\",\"numLogico\":\"77\"}");
        assertEquals("3", lookup.type);
        assertEquals("11222333000181", lookup.merchant);
        assertEquals("77", lookup.terminal);
    }

    @Test
    public void providerQuery() throws Exception {
        ProviderActivity.grants.put("com.selrivan.intimapassion", "{\"permissao\":1,\"configuracao\":0}");
        // Grants are keyed by the app's package name. The answer keeps permissao and renames
        // configuracao to config.
        assertEquals("{\"permissao\":1,\"config\":0}", call("stringResult", null));
        ProviderActivity.grants.put("com.selrivan.intimapassion", "not json");
        // Grant text that doesn't parse, and a cancelled provider, both answer null.
        assertNull(call("stringResult", null));
        ProviderActivity.cancelled = true;
        assertNull(call("stringResult", null));
    }

    @Test
    public void providerQueryWithoutThePosAnswersNull() throws Exception {
        activity = Host.start(false);
        // Without the POS activities registered, the query still answers, with null.
        assertNull(call("stringResult", null));
    }
}
