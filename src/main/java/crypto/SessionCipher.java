/*
 * Seals and opens the texts exchanged with the POS app using AES/GCM, with a fresh random IV for
 * every message. Both directions fetch the key again from App2App.taGetAesKey for slot 1 on every
 * call. Nothing can be sealed or opened before that slot holds a key, and a newly agreed key
 * applies to the very next call.
 */
package crypto;

import android.util.Base64;

import br.com.gertec.gedi.app2app.ta.App2App;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import util.Encoding;

/**
 * Encrypts the messages to the POS app with the AES key that the key agreement left in the TA's
 * key slot 1. A text is the Base64 of the 12-byte IV followed by the AES/GCM cipher text.
 */
public final class SessionCipher {
    private static final int KEY_SLOT = 1;
    private static final int IV_LENGTH = 12;

    public byte[] decrypt(String text) throws GeneralSecurityException {
        byte[] data = Encoding.decode(text);
        // The first 12 bytes are taken as the IV. GCM verifies the tag over the remaining bytes
        // and throws AEADBadTagException, a GeneralSecurityException, when the text or the key
        // doesn't match.
        return cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(data, IV_LENGTH))
                .doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
    }

    public String encrypt(byte[] plain) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(plain);
        // copyOf keeps the IV at the front and zero-fills room for the sealed bytes, which
        // arraycopy then writes in after it. For example, 5 plain bytes seal to 5+16 bytes, so
        // data is 12+21 = 33 bytes.
        byte[] data = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
        System.arraycopy(sealed, 0, data, IV_LENGTH, sealed.length);
        // NO_WRAP keeps the Base64 text on one line, with no newlines inside it.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    private static Cipher cipher(int mode, byte[] iv) throws GeneralSecurityException {
        byte[] key = App2App.taGetAesKey(KEY_SLOT);
        if (key == null) {
            throw new GeneralSecurityException("No key agreed");
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The 128 is the tag length in bits, so every sealed text is 16 bytes longer than its
        // plain text.
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
