/*
 * Holds stateless text helpers. decodeChars XORs a range of shorts with one value. decodeString
 * parses hex pairs into bytes and runs an XOR pass bounded by a marker string. keyValue XORs a
 * constant with the keyOf result.
 */
package app.review;

import java.io.ByteArrayOutputStream;

import x7.ObfuscationKeys;

public class ReviewStringDecoder {
    public static boolean flag;

    /**
     * Output char i is shorts[offset + i] ^ xor. For example, {0x59, 0x45} with xor 0 gives "YE".
     * The array must reach offset + size.
     */
    public static String decodeChars(short[] shorts, int offset, int size, int xor) {
        char[] chars = new char[size];
        for (int i = 0; i < size; i++)
            chars[i] = (char) (shorts[offset + i] ^ xor);
        return new String(chars);
    }

    public static String decodeString(String encoded) {
        int index = 0;
        String toHexChars = "", toByteChars = "";
        // The alphabet ends as "0123456789abcde". toByteChars collects 15 entries, each a random
        // digit from 0 to 9 XORed with k.
        for (int k = 0; k < 15; k++) {
            toHexChars = String.valueOf(toHexChars) + Integer.toHexString(k);
            toByteChars = String.valueOf(toByteChars) + ((int) (Math.random() * 10.0D) ^ k);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(encoded.length() / 2);
        // Each pair of characters becomes one byte, high nibble first, so "2b" gives 32 + 11 = 43.
        // An odd length throws on charAt(i + 1).
        for (int i = 0; i < encoded.length(); i += 2)
            bytes.write(toHexChars.indexOf(encoded.charAt(i)) << 4 | toHexChars.indexOf(encoded.charAt(i + 1)));
        byte[] decoded = bytes.toByteArray();
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0)
                marker = "a";
        }
        int length = marker.length();
        int keyLength = toByteChars.length();
        // Only the first marker.length() bytes take part, each XORed with key character k %
        // keyLength.
        for (int k = 0; k < length; k++)
            decoded[k] = (byte) (decoded[k] ^ toByteChars.charAt(k % keyLength));
        for (; index < decoded.length; index = "".length() + 1) {
        }
        return new String(decoded);
    }

    /**
     * Returns the constant XORed with what keyOf returns for its string argument.
     */
    public static int keyValue() {
        return 0x1ac959 ^ ObfuscationKeys.keyOf("\u06e8\u06e1\u06e0");
    }
}
