// Stand-in for the terminal's trusted application that keeps the app-to-app keys: it takes the
// POS app's P-256 point, refuses one off the curve, and keeps SHA-256(x || y), cut to the asked
// bits, as the AES key of the slot.
package br.com.gertec.gedi.app2app.ta;

import com.trustonic.tsdk.MemRefInput;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class App2App {
    private static final BigInteger P = new BigInteger(
            "ffffffff00000001000000000000000000000000ffffffffffffffffffffffff", 16);
    private static final BigInteger B = new BigInteger(
            "5ac635d8aa3a93e7b3ebbd55769886bc651d06b0cc53b0f63bce3c3e27d2604b", 16);
    private static final Map<Integer, byte[]> keys = new HashMap<>();

    /** 0 when the key is derived; 1 for a point off the curve; 2 for a size it can't give. */
    public static int taDeriveAesKey(int slot, int bits, MemRefInput x, MemRefInput y)
            throws NoSuchAlgorithmException {
        BigInteger px = new BigInteger(1, x.buffer);
        BigInteger py = new BigInteger(1, y.buffer);
        // y^2 = x^3 - 3x + b (mod p)
        if (!py.pow(2).mod(P).equals(px.pow(3).subtract(px.multiply(BigInteger.valueOf(3))).add(B).mod(P))) {
            return 1;
        }
        if (bits != 128 && bits != 192 && bits != 256) {
            return 2;
        }
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(x.buffer);
        digest.update(y.buffer);
        keys.put(slot, Arrays.copyOf(digest.digest(), bits / 8));
        return 0;
    }

    /** The AES key of the slot, null before one is derived. */
    public static byte[] taGetAesKey(int slot) {
        return keys.get(slot);
    }
}
