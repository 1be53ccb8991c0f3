/*
 * Runs Intercom under Robolectric with crafted intents and reads the lines that App2AppCallback
 * logs; it also checks that a fully filled Config survives a Parcel unchanged. Each failure path
 * gets its own intent, and the test matches the log line that names the reported action and the
 * reason.
 */
package ger7.com.br.pos7api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;

import app2app.App2AppCallback;
import app2app.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** What reaches Intercom from the POS app and from the app. */
@RunWith(RobolectricTestRunner.class)
public class IntercomTest {

    private String deliver(Intent intent) {
        // Clears earlier logs and starts Intercom through setup, with the intent aimed at the
        // app's own package. It then keeps the last App2AppCallback line that begins with "TAG =
        // ", or null if there is none.
        ShadowLog.reset();
        Robolectric.buildActivity(Intercom.class, intent.setClassName(
                "com.selrivan.intimapassion", Intercom.class.getName())).setup();
        String result = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(App2AppCallback.TAG)) {
            result = item.msg.startsWith("TAG = ") ? item.msg : result;
        }
        return result;
    }

    @Test
    public void errorIntentsReachApp2AppCallback() {
        // Both error actions are reported under their own names, each with its own reason.
        assertTrue(deliver(new Intent("ACTION_RESPONSE_ERROR"))
                .matches("TAG = \\[ACTION_RESPONSE_ERROR\\] .*Empty attested public key.*"));
        assertTrue(deliver(new Intent("ACTION_KEY_RESPONSE_ERROR"))
                .matches("TAG = \\[ACTION_KEY_RESPONSE_ERROR\\] .*Empty attested encrypted text.*"));
        // An empty encrypted_message on msg_encrypt is reported as ACTION_RESPONSE_ERROR, not
        // under the intent's own action.
        assertTrue(deliver(new Intent("msg_encrypt").putExtra("encrypted_message", ""))
                .matches("TAG = \\[ACTION_RESPONSE_ERROR\\] .*Empty attested encrypted text.*"));
        // Text that isn't Base64 fails at decoding, which gives a reason different from the one
        // for empty text.
        assertTrue(deliver(new Intent("msg_encrypt").putExtra("encrypted_message", "@@not base64@@"))
                .matches("TAG = \\[ACTION_RESPONSE_ERROR\\] .*Empty encrypted text.*"));
        // Valid Base64 gets past decoding, and the logged line then holds a status of ERROR.
        assertTrue(deliver(new Intent("msg_encrypt").putExtra("encrypted_message", "QUFBQQ=="))
                .matches("TAG = \\[ACTION_RESPONSE_ERROR\\] .*\"Status\":\"ERROR\".*"));
    }

    @Test
    public void configSurvivesAParcel() throws Exception {
        // Every field except printEnabled gets a non-default value, so a field that is dropped or
        // read out of order shows up as a mismatch.
        Config config = new Config();
        config.label = "L1";
        config.kind = 3;
        config.mode = 4;
        config.code = "990";
        config.timeout = 5;
        config.retries = 6;
        config.terminal = "T";
        config.enabled = true;
        config.merchant = "M";
        config.printEnabled = false;
        config.name = "N";
        config.version = "V";
        config.token = "K";
        config.extra = "E";
        config.extras = new HashMap<>();
        config.extras.put("key", "value");
        Parcel parcel = Parcel.obtain();
        config.writeToParcel(parcel, 0);
        // Rewinds before reading, because writing leaves the position at the end.
        parcel.setDataPosition(0);
        Config back = Config.CREATOR.createFromParcel(parcel);
        // Every public instance field is compared by reflection, so a newly added field is covered
        // once the test gives it a value.
        for (Field field : Config.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                assertEquals(field.getName(), field.get(config), field.get(back));
            }
        }
    }
}
