/*
 * Turns encoded input back into text. decodeChars XORs a slice of a short array with an int key.
 * decodeString reads the input as pairs of hex digits into bytes, and getKey XORs a looked-up
 * value with a constant.
 */
package app.util;

import java.io.ByteArrayOutputStream;

import app.keys.ObfuscationKeys;

public class XorStringDecoderA {

    public static boolean flag = false;


    /**
     * Each char is chars[offset + index] ^ key, keeping the low 16 bits. A negative count throws,
     * and so does offset + count past the end of the array.
     */
    public static String decodeChars(short[] chars, int offset, int count, int key) {
        char[] decoded = new char[count];
        for (int index = 0; index < count; index++) {
            decoded[index] = (char) (chars[offset + index] ^ key);
        }
        return new String(decoded);

    }

    public static int getKey() {
        return ObfuscationKeys.lookup("\u06e0\u06e6\u06e1") ^ 0x1aabd9;
    }

    public static String decodeString(String encrypted) {
        String hex = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            // Each key piece is the decimal text of a random digit XORed with i, for example 9 ^
            // 14 = 7 and 8 ^ 7 = 15, so each piece is one or two chars.
            int c = (int) (Math.random() * 10) ^ i;
            key += c;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(encrypted.length() / 2);
        for (int i = 0; i < encrypted.length(); i += 2) {
            bytes.write(hex.indexOf(encrypted.charAt(i)) << 4 | hex.indexOf(encrypted.charAt(i + 1)));
        }
        byte[] decrypted = bytes.toByteArray();
        int decryptedLength = decrypted.length;
        int keyLength = key.length();
        // Indexes -1, so any non-empty input throws here.
        while (decryptedLength > 0) {
            decrypted[-1] ^= key.charAt(-1 % keyLength);
        }
        for (int i = 0; i < decrypted.length; i = "".length() + 1) {
        }
        return new String(decrypted);
    }
}
