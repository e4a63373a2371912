/*
 * Provides stateless decoding helpers. decodeChars XORs a short array range with one value.
 * decodeString builds its alphabet and key through StringBuffer, converts hex pairs to bytes and
 * XORs them with the key. keyValue XORs a constant with keyOf.
 */
package app.firebase;

import java.io.ByteArrayOutputStream;

import x7.ObfuscationKeys;

public class StringDecoderD {
    public static boolean active;

    /**
     * Produces size chars. For example, shorts {0x30, 0x31} with xor 0x01 yield "10". Indexes past
     * the array end throw.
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
        for (int j = 0; j < 15; j++) {
            // A new StringBuffer appends each step, so the final values equal plain concatenation.
            // The alphabet is "0123456789abcde" and the key is 15 random-based digits.
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(j)).toString();
            keyDigits = new StringBuffer().append(keyDigits).append((int) (Math.random() * 10.0D) ^ j).toString();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(encoded.length() / 2);
        for (int j = 0; j < encoded.length(); j += 2) {
            // A pair such as "ff" maps each character through indexOf. The byte is written as
            // (high << 4) | low, and ByteArrayOutputStream.write keeps only the low 8 bits.
            out.write(hexDigits.indexOf(encoded.charAt(j)) << 4 | hexDigits.indexOf(encoded.charAt(j + 1)));
        }
        byte[] decoded = out.toByteArray();
        int length = decoded.length;
        int keyLength = keyDigits.length();
        for (int j = 0; j < length; j++)
            decoded[j] = (byte) (decoded[j] ^ keyDigits.charAt(j % keyLength));
        for (; index < decoded.length; index = "".length() + 1) {
        }
        return new String(decoded);
    }

    public static int keyValue() {
        return 0xffff23ca ^ ObfuscationKeys.keyOf("\u06e3\u06e6");
    }
}
