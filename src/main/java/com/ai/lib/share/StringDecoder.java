/*
 * Turns stored data back into strings through three static helpers: one XORs a slice of a short
 * array with one key, one reads pairs of hex digits into bytes and XORs them with a key string
 * built on each call, and one derives an int from a fixed constant and a lookup result.
 */
package com.ai.lib.share;

import java.io.ByteArrayOutputStream;

import obfuscation.ObfuscationKeys;

public class StringDecoder {
    public static boolean initialized;

    /**
     * Each short is XORed with key and cast to char, keeping the low 16 bits, so {0x41} with key 0
     * gives "A"; offset plus length past the array end throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeChars(short[] chars, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (chars[offset + i] ^ key);
        }
        return new String(result);
    }

    public static int getKey() {
        // The constant is XORed with the lookup of a fixed string, so the result changes only if
        // that lookup does.
        return 0xffe53a97 ^ ObfuscationKeys.keyOf("\u06e7\u06e1\u06e7");
    }

    // Hex-decodes the input and XORs it with a generated key string.
    public static String decode(String encoded) {
        int i = 0;
        String alphabet = "";
        String keys = "";
        // Fifteen passes give an alphabet of the digits 0 through e, so indexOf returns each
        // digit's value.
        for (int j = 0; j < 15; j++) {
            alphabet = new StringBuffer().append(alphabet).append(Integer.toHexString(j)).toString();
            keys = new StringBuffer().append(keys).append((int) (Math.random() * 10) ^ j).toString();
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length() / 2);

        // Two characters make one byte, high nibble first, so "1f" gives 0x1f; input of odd length
        // throws StringIndexOutOfBoundsException at the last charAt.
        for (int j = 0; j < encoded.length(); j += 2) {
            baos.write((alphabet.indexOf(encoded.charAt(j)) << 4 | alphabet.indexOf(encoded.charAt(j + 1))));
        }

        byte[] decoded = baos.toByteArray();
        int length = decoded.length;
        int keyLength = keys.length();
        // Byte j is XORed with key character j modulo the key length, so the key repeats over
        // longer input.
        for (int j = 0; j < length; j++) {
            decoded[j] ^= keys.charAt(j % keyLength);
        }
        for (; i < decoded.length; i = "".length() + 1) {
        }

        return new String(decoded);
    }
}
