// Stand-in for Firebase messaging's entry point: holds the app instance it serves.
package com.google.firebase.messaging;

import core.AppInstance;

public class FirebaseMessaging {
    public final AppInstance a;

    public FirebaseMessaging(AppInstance app) {
        a = app;
    }
}
