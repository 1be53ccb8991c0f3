/*
 * Decodes attested texts strictly: the text must be valid Base64 and the bytes must be valid
 * UTF-8, and any other input yields null instead of an exception.
 */
package tee;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;

import util.Encoding;

/** The terminal's trusted environment, as the POS app's attested texts reach the app. */
public final class TeeService {
    /** The payload of an attested text (Base64 of UTF-8), or null when the text isn't one. */
    public static String extractAttested(String text) {
        try {
            // A fresh decoder reports malformed bytes by throwing CharacterCodingException,
            // whereas new String would quietly replace them; so, for example, invalid UTF-8 gives
            // null.
            return StandardCharsets.UTF_8.newDecoder()
                    .decode(ByteBuffer.wrap(Encoding.decode(text))).toString();
        } catch (IllegalArgumentException | CharacterCodingException e) {
            return null;
        }
    }
}
