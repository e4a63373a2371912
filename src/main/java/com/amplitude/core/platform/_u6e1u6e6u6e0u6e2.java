/*
 * Holds the same three static helpers as StringDecoder: a short-array XOR decoder, a hex-pair
 * decoder that XORs bytes with a key string built on each call, and an int derived from a constant
 * and a lookup result.
 */
package com.amplitude.core.platform;

import java.io.ByteArrayOutputStream;

import obfuscation.ObfuscationKeys;

public class _u6e1u6e6u6e0u6e2 {
    public static boolean _۠ۦۣۡ = true;

    /**
     * Each short is XORed with key and cast to char, keeping 16 bits; a range past the array end
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String _ۨۢۡۨ(short[] chars, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (chars[offset + i] ^ key);
        }
        return new String(result);
    }

    public static int _۟ۡۧ() {
        // The result depends only on this constant and the lookup of a fixed string.
        return 0xffe53aa3 ^ ObfuscationKeys.keyOf("\u06e7\u06e1\u06e8");
    }

    // Hex-decodes the input and XORs it with a generated key string.
    public static String _ۣ۠ۨۨ(String encoded) {
        int i = 0;
        String alphabet = "";
        String keys = "";
        // The alphabet becomes the digits 0 through e, so indexOf yields each digit's value.
        for (int j = 0; j < 15; j++) {
            alphabet = new StringBuffer().append(alphabet).append(Integer.toHexString(j)).toString();
            keys = new StringBuffer().append(keys).append((int) (Math.random() * 10) ^ j).toString();
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length() / 2);

        // Each pair forms one byte, high nibble first, so "1f" becomes 0x1f; input of odd length
        // throws at the final charAt.
        for (int j = 0; j < encoded.length(); j += 2) {
            baos.write((alphabet.indexOf(encoded.charAt(j)) << 4 | alphabet.indexOf(encoded.charAt(j + 1))));
        }

        byte[] decoded = baos.toByteArray();
        int length = decoded.length;
        int keyLength = keys.length();
        // Byte j is XORed with key character j modulo the key length, cycling the key.
        for (int j = 0; j < length; j++) {
            decoded[j] ^= keys.charAt(j % keyLength);
        }
        for (; i < decoded.length; i = "".length() + 1) {
        }

        return new String(decoded);
    }
}
