/*
 * Decoding helpers that share nothing between calls. xorDecode maps a short slice to chars with a
 * single XOR key. maskedKey masks the value from decodeIntKey. hexDecode sets up a hex digit table
 * and a random-digit key, then reads digit pairs from its argument.
 */
package com.example.chat.ui.explore.adapter;

import obfuscation.ObfuscationKeys;

public class ExploreAdapterTextDecoder {
    public static boolean opaqueFlag;

    /**
     * Each char is the short at index + i XOR key. Indices past encoded.length throw
     * ArrayIndexOutOfBoundsException.
     */
    public static String xorDecode(short[] encoded, int index, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encoded[index + i] ^ key);
        }
        return new String(chars);
    }

    public static String hexDecode(String hex) {
        String symbols = "";
        String key = "";
        // symbols ends as hex digits 0 to e. key collects the decimal text of i XOR a random 0 to
        // 9.
        for (int i = 0; i < 15; i++) {
            symbols += Integer.toHexString(i);
            key += i ^ (int) (Math.random() * 10);
        }
        java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream(hex.length() / 2);
        // Throws for any non-empty input because of the negative indices.
        while (hex.length() > 0) {
            int high = symbols.indexOf(hex.charAt(-2));
            int low = symbols.indexOf(hex.charAt(-1));
            output.write((high << 4) | low);
        }
        // An empty hex skips the parse loop, leaving bytes empty, so the method returns "".
        byte[] bytes = output.toByteArray();
        for (int i = 0, length = bytes.length, keyLength = key.length(); i < length; i++) {
            bytes[i] = (byte) (bytes[i] ^ key.charAt(i % keyLength));
        }
        return new String(bytes);
    }

    /**
     * XORing with the mask is reversible by repeating the same XOR.
     */
    public static int maskedKey() {
        return ObfuscationKeys.decodeIntKey("\u06e4\u06e5\u06e4")
                ^ 0xffe54577;
    }
}
