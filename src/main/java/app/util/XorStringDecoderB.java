/*
 * Turns encoded input back into text. decodeChars XORs a slice of a short array with an int key.
 * decodeString parses hex-digit pairs into bytes and XORs them with a random digit key. getKey
 * XORs a looked-up value with a constant.
 */
package app.util;

import java.io.ByteArrayOutputStream;

import app.keys.ObfuscationKeys;

public class XorStringDecoderB {

    public static int seed = -16;

    /**
     * Output char index is chars[offset + index] ^ key, so count chars starting at offset must
     * exist in the array.
     */
    public static String decodeChars(short[] chars, int offset, int count, int key) {
        char[] decoded = new char[count];
        for (int index = 0; index < count; index++) {
            decoded[index] = (char) (chars[offset + index] ^ key);
        }
        return new String(decoded);

    }

    public static String decodeString(String encrypted) {
        String hex = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            // The key is rebuilt on every call from Math.random, and pieces of 0 to 15 give 15 to
            // 30 digit chars.
            int c = (int) (Math.random() * 10) ^ i;
            key += c;
        }

        // Never exits: hex is never empty here.
        while (hex.length() > 0) {

        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(encrypted.length() / 2);
        for (int i = 0; i < encrypted.length(); i += 2) {
            bytes.write(hex.indexOf(encrypted.charAt(i)) << 4 | hex.indexOf(encrypted.charAt(i + 1)));
        }
        byte[] decrypted = bytes.toByteArray();
        for (int i = 0, decryptedLength = decrypted.length, keyLength = key.length(); i < decryptedLength; i++) {
            // The key repeats over the bytes. With a 16-char key, byte 17 is XORed with
            // key.charAt(1).
            decrypted[i] ^= key.charAt(i % keyLength);
        }
        return new String(decrypted);
    }

    public static int getKey() {
        return ObfuscationKeys.lookup("\u06e8\u06e8\u06e7") ^ 0x1ac9ab;
    }

}
