// Stand-in for the POS app's key agreement screen: makes a P-256 key pair and answers the app's
// Intercom with its public point, attested. Both sides key AES with SHA-256(x || y). Under
// Robolectric the POS app shares the app's process, so the app's package is its own.
package br.com.ger7.pos7;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECPoint;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class KeyagreementActivity extends Activity {
    /** Set by the start's --pos-key=broken: the point sent lies off the curve. */
    public static boolean offCurve;
    private static byte[] key;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            ECPoint w = ((ECPublicKey) generator.generateKeyPair().getPublic()).getW();
            byte[] x = unsigned(w.getAffineX());
            byte[] y = unsigned(w.getAffineY());
            if (offCurve) {
                y[31] ^= 1;
            }
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(x);
            key = digest.digest(y);
            Base64.Encoder base64 = Base64.getEncoder();
            answer(this, "msg_key_agreement_response", "auth_data", new JSONObject()
                    .put("curveX", base64.encodeToString(x))
                    .put("curveY", base64.encodeToString(y)).toString());
        } catch (Exception e) {
            answer(this, "ACTION_KEY_RESPONSE_ERROR", null, null);
        }
        finish();
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        byte[] out = new byte[32];
        int length = Math.min(bytes.length, 32);
        System.arraycopy(bytes, bytes.length - length, out, 32 - length, length);
        return out;
    }

    /** Starts the app's Intercom with the action and, attested, the text under the extra. */
    static void answer(Activity from, String action, String extra, String text) {
        Intent intent = new Intent(action)
                .setClassName(from.getPackageName(), "ger7.com.br.pos7api.Intercom");
        if (text != null) {
            intent.putExtra(extra, Base64.getEncoder()
                    .encodeToString(text.getBytes(StandardCharsets.UTF_8)));
        }
        from.startActivity(intent);
    }

    /** The app's message format: Base64 of a 12-byte IV and the AES/GCM cipher text. */
    static String seal(String text) throws GeneralSecurityException {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(iv, 12 + sealed.length);
        System.arraycopy(sealed, 0, out, 12, sealed.length);
        return Base64.getEncoder().encodeToString(out);
    }

    static String open(String message) throws GeneralSecurityException {
        byte[] data = Base64.getDecoder().decode(message);
        return new String(cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(data, 12))
                .doFinal(data, 12, data.length - 12), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
