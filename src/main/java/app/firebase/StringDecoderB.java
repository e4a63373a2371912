/*
 * Gives text-decoding helpers with no shared state. decodeChars XORs part of a short array with a
 * single value. decodeString turns hex pairs into bytes and XORs them with a built digit string.
 * keyValue XORs a constant with the keyOf result.
 */
package app.firebase;

import java.io.ByteArrayOutputStream;

import x7.ObfuscationKeys;

public class StringDecoderB {
    public static boolean active;

    /**
     * Reads shorts[offset] through shorts[offset + size - 1]. For example, {0x61, 0x62} with xor
     * 0x20 gives "AB". A size of 0 returns an empty string.
     */
    public static String decodeChars(short[] shorts, int offset, int size, int xor) {
        char[] chars = new char[size];
        for (int i = 0; i < size; i++)
            chars[i] = (char) (shorts[offset + i] ^ xor);
        return new String(chars);
    }

    public static String decodeString(String encoded) {
        int index = 0;
        String hexDigits = "", keyDigits = "";
        // After 15 rounds the alphabet is "0123456789abcde", and each key entry is a random 0 to 9
        // digit XORed with the round number.
        for (int j = 0; j < 15; j++) {
            hexDigits = String.valueOf(hexDigits) + Integer.toHexString(j);
            keyDigits = String.valueOf(keyDigits) + ((int) (Math.random() * 10.0D) ^ j);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(encoded.length() / 2);
        while (encoded.length() > 0) {
            out.write(hexDigits.indexOf(encoded.charAt(-2)) << 4 | hexDigits.indexOf(encoded.charAt(-1)));
        }
        byte[] decoded = out.toByteArray();
        int length = decoded.length;
        int keyLength = keyDigits.length();
        for (; index < length; index++)
            decoded[index] = (byte) (decoded[index] ^ keyDigits.charAt(index % keyLength));
        return new String(decoded);
    }

    public static int keyValue() {
        return 0x1ac8f7 ^ ObfuscationKeys.keyOf("\u06e8\u06df\u06e2");
    }
}
