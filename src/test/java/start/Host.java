/*
 * Runs activity launches by hand under Robolectric. start registers the POS components when asked
 * and brings up MainActivity. run then repeatedly settles the main looper, builds each intent the
 * app has started, and hands results back to the activity that asked for them. Callers alternate a
 * channel call with run, so every chain of activities that a call sets off finishes before its
 * answer is checked.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.selrivan.intimapassion.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The Android host under Robolectric: starts each activity that the app or the POS app's
 * stand-ins ask for, and hands an activity's result back to the one that asked for it.
 */
public final class Host {

    /** Installs the POS app's stand-ins when asked, and starts MainActivity. */
    public static MainActivity start(boolean posInstalled) {
        Application app = RuntimeEnvironment.getApplication();
        // Starting an activity that nothing resolves now throws ActivityNotFoundException, so an
        // absent POS app fails as it would on a device.
        shadowOf(app).checkActivities(true);
        if (posInstalled) {
            // These components are registered only when the POS is to be present. The class names
            // must also exist on the test classpath, because run loads them with Class.forName.
            for (String name : new String[] {"KeyagreementActivity", "POSPlugActivity", "ProviderActivity"}) {
                shadowOf(app.getPackageManager()).addActivityIfNotPresent(
                        new ComponentName("br.com.ger7.pos7", "br.com.ger7.pos7." + name));
            }
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Runs what the main looper holds and each activity started, until nothing is left; gives the
     * class names of the activities started.
     */
    public static List<String> run() throws ClassNotFoundException {
        List<String> names = new ArrayList<>();
        Map<Intent, Activity> requesters = new IdentityHashMap<>();
        Application app = RuntimeEnvironment.getApplication();
        while (true) {
            // Lets posted work, including work delayed up to 100 ms of looper time, run before the
            // next started intent is taken.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) {
                return names;
            }
            names.add(intent.getComponent().getClassName());
            // Each started activity goes through setup, so whatever it does in create, start and
            // resume has happened by the next lines; that includes setting a result or starting
            // another activity.
            Activity started = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            ShadowActivity.IntentForResult forResult = shadowOf(started).getNextStartedActivityForResult();
            if (forResult != null) {
                // The map is keyed by identity, so the result is routed back only when this very
                // Intent object is later taken as a started activity.
                requesters.put(forResult.intent, started);
            }
            // The requester gets the result code and data that the started activity set during
            // setup. The entry is removed, so each result goes back only once.
            Activity requester = requesters.remove(intent);
            if (requester != null) {
                shadowOf(requester).receiveResult(intent, shadowOf(started).getResultCode(),
                        shadowOf(started).getResultIntent());
            }
        }
    }
}
