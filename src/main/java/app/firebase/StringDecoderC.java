/*
 * Decodes text in two ways. decodeChars XORs a range of shorts with one value. decodeString parses
 * hex pairs into bytes and runs an XOR pass governed by a marker string. keyValue returns a
 * constant XORed with the keyOf value of a fixed string.
 */
package app.firebase;

import java.io.ByteArrayOutputStream;

import x7.ObfuscationKeys;

public class StringDecoderC {
    public static int seed = 96;

    /**
     * Each output char is one short XORed with xor. For example, 0x48 ^ 0 is 'H'. The array must
     * hold at least offset + size entries.
     */
    public static String decodeChars(short[] shorts, int offset, int size, int xor) {
        char[] chars = new char[size];
        for (int i = 0; i < size; i++)
            chars[i] = (char) (shorts[offset + i] ^ xor);
        return new String(chars);
    }

    public static String decodeString(String encoded) {
        int index = 0;
        String hexLetters = "", xorHexDigit = "";
        for (int j = 0; j < 15; j++) {
            // The alphabet gains one hex digit per round, ending as "0123456789abcde". The key
            // gains a random digit XORed with the round counter.
            hexLetters = String.valueOf(hexLetters) + Integer.toHexString(j);
            xorHexDigit = String.valueOf(xorHexDigit) + ((int) (Math.random() * 10.0D) ^ j);
        }
        ByteArrayOutputStream arrayOut = new ByteArrayOutputStream(encoded.length() / 2);
        // Each character pair gives one byte, high nibble first. For example, "1a" gives (1 << 4)
        // | 10 = 26. An odd-length input throws StringIndexOutOfBoundsException when reading
        // charAt(j + 1).
        for (int j = 0; j < encoded.length(); j += 2) {
            arrayOut.write(hexLetters.indexOf(encoded.charAt(j)) << 4 | hexLetters.indexOf(encoded.charAt(j + 1)));
        }
        byte[] bytes = arrayOut.toByteArray();
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0)
                marker = "a";
        }
        int length = marker.length();
        int keyLength = xorHexDigit.length();
        // The pass covers marker.length() bytes, not bytes.length, and wraps the key with j %
        // keyLength.
        for (int j = 0; j < length; j++) {
            bytes[j] = (byte) (bytes[j] ^ xorHexDigit.charAt(j % keyLength));
        }
        for (; index < bytes.length; index = "".length() + 1) {
        }
        return new String(bytes);
    }

    public static int keyValue() {
        return 0x1aaf11 ^ ObfuscationKeys.keyOf("\u06e1\u06e5\u06e7");
    }
}
