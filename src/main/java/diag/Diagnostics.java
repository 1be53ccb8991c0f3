/*
 * Logs a warning under the tag Diagnostics, kind first and then code; for example, record(3, "x")
 * logs "x 3".
 */
package diag;

import android.util.Log;

public final class Diagnostics {

    public static void record(int code, String kind) {
        Log.w("Diagnostics", kind + " " + code);
    }
}
