// Stand-in for the Flutter engine's tracing: opens the trace section that the caller ends.
package trace;

import android.os.Trace;

public final class Tracer {
    public static void begin(String name) {
        Trace.beginSection(name);
    }
}
