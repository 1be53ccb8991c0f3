// Stand-in for Firebase's app instance: its context and its settings store.
package core;

import android.content.Context;

import java.util.function.Supplier;

import settings.Settings;

public class AppInstance {
    public final Context context;
    public final Supplier<Settings> configStorage;
    public boolean deleted;

    public AppInstance(Context context, Supplier<Settings> configStorage) {
        this.context = context;
        this.configStorage = configStorage;
    }

    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
