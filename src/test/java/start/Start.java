/*
 * A runnable entry under JUnit. It parses newline-separated words from the start.args system
 * property into device settings, POS behaviour and a list of calls, and starts MainActivity
 * through Host. It then sends each call, lets Host run everything the call started, and prints the
 * method with its answer. Every word is parsed before the activity starts, so an option takes
 * effect wherever it stands.
 */
package start;

import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.provider.Settings;

import br.com.ger7.pos7.KeyagreementActivity;
import br.com.ger7.pos7.ProviderActivity;

import com.selrivan.intimapassion.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import response.Response;

/**
 * The start: runs the app under Robolectric and, as the Flutter front end would, sends
 * MainActivity.onMethodCall the calls in the system property start.args (one word a line: options
 * first, then each method name, followed by a JSON object of its arguments where it takes some),
 * and prints each answer.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        boolean posInstalled = true;
        boolean finishing = false;
        List<String> words = new ArrayList<>();
        // The property defaults to empty text, which splits into one empty word and therefore no
        // calls.
        for (String word : System.getProperty("start.args", "").split("\n")) {
            // This takes the text after the first '='; a word without one yields itself whole,
            // since indexOf gives -1.
            String value = word.substring(word.indexOf('=') + 1);
            if (word.startsWith("--android-id=")) {
                Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, value);
            } else if (word.startsWith("--developer-options=")) {
                // A device reads this setting through Secure as well.
                Settings.Secure.putInt(resolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, Integer.parseInt(value));
            } else if (word.equals("--finishing")) {
                finishing = true;
            } else if (word.equals("--pos=absent")) {
                posInstalled = false;
            } else if (word.equals("--pos-key=broken")) {
                KeyagreementActivity.offCurve = true;
            } else if (word.startsWith("--provider-json=")) {
                // The grant is keyed by the manifest's pos7_app_id.
                ProviderActivity.grants.put(appId(), value);
            } else if (!word.isEmpty()) {
                // Any other non-empty word is a method name or an arguments object.
                words.add(word);
            }
        }
        MainActivity activity = Host.start(posInstalled);
        // Finishing before any call lets methods be tried on a finishing activity, as the tests do
        // with tryRunLog.
        if (finishing) {
            activity.finish();
        }
        for (int i = 0; i < words.size(); i++) {
            String method = words.get(i);
            // A word starting with '{' right after a method is taken as that method's arguments
            // and consumed. For example, the words paymentRequest, {...}, boolResult send
            // paymentRequest with the object and boolResult with null. A JSON object must stay on
            // one line.
            JSONObject arguments = i + 1 < words.size() && words.get(i + 1).startsWith("{")
                    ? new JSONObject(words.get(++i)) : null;
            MethodChannel.Result result = new MethodChannel.Result();
            activity.onMethodCall(new MethodCall(method, arguments), result);
            // Runs the activities this call started, so answers that depend on the POS arrive
            // before printing.
            Host.run();
            // A method still unanswered at this point prints (no answer).
            System.out.println(method + " -> " + (result.answered ? show(result.value) : "(no answer)"));
        }
    }

    private static String appId() throws PackageManager.NameNotFoundException {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getApplicationInfo("com.selrivan.intimapassion", PackageManager.GET_META_DATA)
                .metaData.getString("pos7_app_id");
    }

    /** A Response as a JSON object of its fields that are set; anything else as it prints. */
    static String show(Object value) throws Exception {
        if (!(value instanceof Response)) {
            return String.valueOf(value);
        }
        JSONObject json = new JSONObject();
        for (Field field : Response.class.getFields()) {
            // put drops a key whose value is null, so unset strings are left out, while int fields
            // always appear, 0 included.
            json.put(field.getName(), field.get(value));
        }
        return "Response " + json;
    }
}
