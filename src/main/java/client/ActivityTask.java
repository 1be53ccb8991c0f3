/*
 * Starts the exchanges with the POS app from a host activity. Each public call first stores its
 * callback and settings on a shared singleton, App2AppCallback for bind and execute and
 * ActivityResultHandler for listen, and then starts the activity that carries the exchange on.
 * bind and execute both start Intercom: bind sets POS7API_ReqTransaction to 2 and execute sets it
 * to 1 and adds the Config and app id. listen starts IntercomActivity instead. Every call reads
 * manifest meta-data before startActivity, so if that lookup throws, nothing is started.
 */
package client;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.payments.ResponseCallback;
import app.payments.TransactionCallback;

import app2app.ActivityResultHandler;
import app2app.App2AppCallback;
import app2app.Config;
import app2app.ResultCallback;

import ger7.com.br.pos7api.Intercom;
import ger7.com.br.pos7api.IntercomActivity;

/**
 * The app's client of the POS app. The app id and token that the POS app knows the app by are
 * the manifest's meta-data pos7_app_id and pos7_token.
 */
public final class ActivityTask {
    public static final String POS_PACKAGE = "br.com.ger7.pos7";

    private final Activity activity;

    public ActivityTask(Activity activity) {
        this.activity = activity;
    }

    /** With a callback, starts the key agreement, whose outcome completes it. */
    public void bind(ResponseCallback callback) throws PackageManager.NameNotFoundException {
        App2AppCallback app2App = App2AppCallback.getInstance();
        // These values are stored on the singleton before the start because that singleton is the
        // only thing carrying them into the exchange; autoInitValue receives the token and
        // delegate receives the package name.
        app2App.callback = callback;
        app2App.autoInitValue = setting("pos7_token");
        app2App.delegate = POS_PACKAGE;
        // A null callback still overwrites the singleton's callback with null, but no key
        // agreement is started.
        if (callback != null) {
            activity.startActivity(new Intent(activity, Intercom.class)
                    .putExtra("POS7API_ReqTransaction", 2));
        }
    }

    /** Sends the config to the POS app; its answer reaches the callback. */
    public void execute(Config config, ResultCallback callback) throws PackageManager.NameNotFoundException {
        // This replaces any earlier listener, so only the callback of the latest execute receives
        // an answer.
        App2AppCallback.getInstance().listener = callback;
        activity.startActivity(new Intent(activity, Intercom.class)
                .putExtra("POS7API_ReqTransaction", 1)
                .putExtra("POS7API_ParamIn", config)
                .putExtra("POS7API_AppId", setting("pos7_app_id")));
    }

    /** Asks the POS provider what it grants this app; the answer completes the callback. */
    public void listen(TransactionCallback callback) throws PackageManager.NameNotFoundException {
        ActivityResultHandler handler = ActivityResultHandler.getInstance();
        handler.pendingCallback = callback;
        handler.requestCode = 1000;
        handler.appId = setting("pos7_app_id");
        handler.posPackage = POS_PACKAGE;
        activity.startActivity(new Intent(activity, IntercomActivity.class));
    }

    /**
     * Reads one string from the app's own manifest meta-data; Bundle.getString gives null when the
     * key is absent.
     */
    private String setting(String name) throws PackageManager.NameNotFoundException {
        return activity.getPackageManager()
                .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString(name);
    }
}
