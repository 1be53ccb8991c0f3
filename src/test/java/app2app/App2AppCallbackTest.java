/*
 * Exercises App2AppCallback under Robolectric in three unrelated roles. Each test fills its
 * loosely typed delegate, listener and callback fields with the collaborator that role needs. The
 * auto-init test builds several callbacks over one Settings and one EventBus, changing the
 * manifest and preference sources between them. The channel test checks forwarding to a Bridge and
 * its Engine, and the last test checks that a Dart entrypoint runs only once.
 */
package app2app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.AssetManager;

import autoinit.AutoInitListener;

import bridge.Bridge;

import channel.Envelope;
import channel.Frame;
import channel.Request;

import com.google.firebase.messaging.FirebaseMessaging;

import components.EventBus;

import core.AppInstance;

import engine.DartEntrypoint;
import engine.Engine;

import io.flutter.embedding.engine.FlutterJNI;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import response.Response;

import settings.Settings;

/** App2AppCallback's library roles, each with the objects its caller hands it. */
@RunWith(RobolectricTestRunner.class)
public class App2AppCallbackTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Settings settings = new Settings();
    private final EventBus bus = new EventBus();

    /**
     * Each call builds a new callback over the same Settings and EventBus, so the sources set so
     * far decide its value, and listeners pile up on one bus.
     */
    private App2AppCallback autoInit() {
        App2AppCallback callback = new App2AppCallback();
        callback.delegate = new FirebaseMessaging(new AppInstance(context, () -> settings));
        callback.listener = bus;
        return callback;
    }

    @Test
    public void autoInitTakesPreferenceThenManifestThenSettings() throws Exception {
        settings.enabled = true;
        App2AppCallback fromSettings = autoInit();
        // With no preference and no manifest value, Settings.enabled decides. This first callback
        // also registers an AutoInitListener on the bus that points back to it.
        assertTrue(fromSettings.isAutoInitEnabled());
        assertSame(fromSettings, ((AutoInitListener) bus.listeners.get(0)).owner);

        // The manifest flag, set to false, now overrides Settings.enabled being true.
        org.robolectric.Shadows.shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.putBoolean("firebase_messaging_auto_init_enabled", false);
        assertFalse(autoInit().isAutoInitEnabled());

        // A stored auto_init preference outranks the manifest, so true beats the manifest's false.
        // commit writes synchronously, so the next callback sees the value.
        context.getSharedPreferences("com.google.firebase.messaging", 0).edit()
                .putBoolean("auto_init", true).commit();
        assertTrue(autoInit().isAutoInitEnabled());
        // The bus still holds one listener, so the two later callbacks, decided by the manifest
        // and by the preference, added none.
        assertEquals(1, bus.listeners.size());
    }

    @Test
    public void channelTrafficReachesTheBridgeAndRequestsItsEngine() {
        Bridge bridge = new Bridge();
        Engine engine = new Engine();
        bridge.engine = engine;
        App2AppCallback callback = new App2AppCallback();
        callback.delegate = bridge;
        ByteBuffer buffer = ByteBuffer.allocate(1);
        Envelope envelope = new Envelope();
        Frame frame = new Frame();
        Response response = new Response(0);
        Request request = new Request();
        // The four message calls must be recorded in order on bridge.messages, each with its name
        // and exact arguments. request, by contrast, must go to the bridge's engine and not to
        // messages.
        callback.send("m", buffer);
        callback.reply("c1", envelope, response);
        callback.dispatch("c2", buffer, frame);
        callback.publish("c3", envelope);
        callback.request(request);
        assertEquals(Arrays.asList(
                Arrays.asList("send", "m", buffer),
                Arrays.asList("reply", "c1", envelope, response),
                Arrays.asList("dispatch", "c2", buffer, frame),
                Arrays.asList("publish", "c3", envelope)), bridge.messages);
        assertEquals(Collections.singletonList(request), engine.requests);
    }

    @Test
    public void dartEntrypointRunsOnce() {
        FlutterJNI jni = new FlutterJNI();
        App2AppCallback callback = new App2AppCallback();
        callback.listener = jni;
        callback.callback = context.getAssets();
        DartEntrypoint entrypoint = new DartEntrypoint("flutter_assets", "main", "package:app/main.dart");
        callback.executeDartEntrypoint(entrypoint, null);
        // The second call with the same entrypoint must not run again.
        callback.executeDartEntrypoint(entrypoint, null);
        assertEquals(1, jni.runs.size());
        // The single run carries the entrypoint's asset path, function name and library URI, then
        // the AssetManager stored in callback, then a null.
        assertEquals(Arrays.asList("flutter_assets", "main", "package:app/main.dart", context.getAssets(), null),
                Arrays.asList(jni.runs.get(0)));
    }
}
