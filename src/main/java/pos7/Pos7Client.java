/*
 * A lazily created singleton that opens the POS app's activities by explicit component name. Every
 * start uses Session's packageName and an activity name, attaches Session's token, and launches
 * from Session's activity, so Session must be filled before any call. launch opens activityName
 * with only the token. send first seals the message with the shared SessionCipher and then targets
 * Session's targetActivity. Any failure, in sealing or in starting, comes out as a
 * ServiceException.
 */
package pos7;

import android.content.Intent;

import app2app.ServiceException;

import java.nio.charset.StandardCharsets;

import session.Session;

/** Starts the POS app's activities from the Session's activity, with the app's token. */
public final class Pos7Client {
    private static Pos7Client instance;

    public String activityName;

    public static synchronized Pos7Client get() {
        if (instance == null) {
            instance = new Pos7Client();
        }
        return instance;
    }

    public void launch() throws ServiceException {
        start(new Intent(), activityName);
    }

    /** Encrypts the message with the session's key and hands it to the POS's target activity. */
    public void send(String message) throws ServiceException {
        Intent intent = new Intent();
        try {
            // The message is sealed as UTF-8 bytes and travels as Base64 text in the
            // encrypted_message extra.
            intent.putExtra("encrypted_message",
                    Session.cipher.encrypt(message.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            // This catches a GeneralSecurityException, such as when no key has been agreed yet,
            // and also the NullPointerException that a null message causes.
            throw new ServiceException(e.getMessage());
        }
        start(intent, Session.getInstance().targetActivity);
    }

    private static void start(Intent intent, String activity) throws ServiceException {
        Session session = Session.getInstance();
        try {
            intent.setClassName(session.packageName, activity).putExtra("token", session.token);
            session.activity.startActivity(intent);
        } catch (RuntimeException e) {
            throw new ServiceException(String.valueOf(e));
        }
    }
}
