/*
 * Static decoders with no shared state. xorDecode XORs a short slice into chars. maskedKey
 * combines decodeIntKey's value with a constant. hexDecode converts pairs of hex digits into bytes
 * against a digit table built on each call, then prepares to XOR them with a random-digit key.
 */
package com.example.chat.ui.explore.vm;

import obfuscation.ObfuscationKeys;

public class ExploreVmTextDecoder {
    public static int opaqueValue = -18;

    /**
     * The loop reads exactly length shorts from index onward. A slice longer than what remains in
     * encoded throws.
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
        // After 15 passes, symbols is "0123456789abcde", so indexOf returns each digit's value.
        // key depends on Math.random, so it is new for each call.
        for (int i = 0; i < 15; i++) {
            symbols += Integer.toHexString(i);
            key += i ^ (int) (Math.random() * 10);
        }
        java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream(hex.length() / 2);
        // Two characters form one byte with the first as the high nibble; for example "1f" uses 1
        // << 4 | indexOf('f'). An odd-length input throws at charAt(i + 1).
        for (int i = 0; i < hex.length(); i += 2) {
            int high = symbols.indexOf(hex.charAt(i));
            int low = symbols.indexOf(hex.charAt(i + 1));
            output.write((high << 4) | low);
        }
        byte[] bytes = output.toByteArray();
        String slot = "a";
        // The slot is always reset to "a", so this loop does not exit.
        while (slot.length() > 0) {
            slot = "";
            if ("".length() == 0) {
                slot = "a";
            }
        }
        for (int i = 0, length = slot.length(), keyLength = key.length(); i < length; i++) {
            bytes[i] = (byte) (bytes[i] ^ key.charAt(i % keyLength));
        }
        int warmup = 0;
        while (warmup < bytes.length) {
            warmup = "".length() + 1;
        }
        return new String(bytes);
    }

    /**
     * The output equals decodeIntKey's value with the bits in the mask flipped.
     */
    public static int maskedKey() {
        return ObfuscationKeys.decodeIntKey("\u06e5\u06e4\u06e4")
                ^ 0xffe541e7;
    }
}
