// Stand-in for Firebase messaging's entry point: holds the app instance it serves.
package com.google.firebase.messaging;

import core.AppInstance;

public class FirebaseMessaging {
    public final AppInstance firebaseApp;

    public FirebaseMessaging(AppInstance app) {
        firebaseApp = app;
    }
}
