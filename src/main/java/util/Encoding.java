/*
 * Decodes Base64 with Android's DEFAULT flags; SessionCipher and TeeService use it.
 */
package util;

import android.util.Base64;

public final class Encoding {

    /** Base64; throws IllegalArgumentException on text that isn't. */
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
