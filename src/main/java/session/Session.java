/*
 * A lazily created, process-wide holder of the state that must outlive one intent: the activity to
 * launch from, the POS package, token and target activity, and the key-agreement flag. The cipher
 * is static and shared by every caller.
 */
package session;

import android.app.Activity;

import app2app.App2AppCallback;

import crypto.SessionCipher;

/** What Intercom knows of the POS app between intents. */
public final class Session {
    public static final SessionCipher cipher = new SessionCipher();
    private static Session instance;

    public Activity activity;
    public App2AppCallback callback;
    public boolean keyAgreed;
    public String token;
    public String packageName;
    public String targetActivity;

    /**
     * The method is synchronized so that racing first calls still create only one instance.
     */
    public static synchronized Session getInstance() {
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }
}
