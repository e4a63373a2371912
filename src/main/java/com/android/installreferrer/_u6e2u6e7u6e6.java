/*
 * Provides a short-array XOR decoder, a decoder that turns pairs of hex digits into bytes and XORs
 * them with a key string built on each call, and an int derived from a fixed constant and a lookup
 * result.
 */
package com.android.installreferrer;

import java.io.ByteArrayOutputStream;

import obfuscation.ObfuscationKeys;

public class _u6e2u6e7u6e6 {
    public static boolean _ۣ۟ۢۡ۠;

    /**
     * Each short is XORed with key and cast to char, keeping the low 16 bits; offset plus length
     * must stay within the array.
     */
    public static String _ۣۨۤۨ(short[] chars, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (chars[offset + i] ^ key);
        }
        return new String(result);
    }

    public static String ۥ۠ۥ(String encoded) {
        int i = 0;
        String alphabet = "";
        String keys = "";
        // Builds the alphabet of digits 0 through e, so indexOf maps each digit to its value.
        for (int j = 0; j < 15; j++) {
            alphabet = new StringBuffer().append(alphabet).append(Integer.toHexString(j)).toString();
            keys = new StringBuffer().append(keys).append((int) (Math.random() * 10) ^ j).toString();
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length() / 2);

        // Two characters give one byte, high nibble first, so "1f" gives 0x1f; input of odd length
        // throws StringIndexOutOfBoundsException.
        for (int j = 0; j < encoded.length(); j += 2) {
            baos.write((alphabet.indexOf(encoded.charAt(j)) << 4 | alphabet.indexOf(encoded.charAt(j + 1))));
        }

        byte[] decoded = baos.toByteArray();
        int length = decoded.length;
        int keyLength = keys.length();
        while (length > 0) {
            decoded[-1] ^= keys.charAt(-1 % keyLength);
        }
        for (; i < decoded.length; i = "".length() + 1) {
        }

        return new String(decoded);
    }

    public static int ۦۥ۠ۥ() {
        // The result depends only on this constant and the lookup of a fixed string.
        return 0x001aab64 ^ ObfuscationKeys.keyOf("\u06e0\u06e2\u06e2");
    }
}
