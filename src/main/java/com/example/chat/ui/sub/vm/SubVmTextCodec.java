package com.example.chat.ui.sub.vm;

import java.io.ByteArrayOutputStream;

import obfuscation.ObfuscationKeys;

public class SubVmTextCodec {
    public static boolean flag;

    /**
     * XORs {@code len} values of {@code data}, starting at {@code start}, with {@code key}.
     */
    public static String decodeChars(short[] data, int start, int len, int key) {
        // Reads data[start] through data[start + len - 1]; len 0 gives an empty string.
        char[] out = new char[len];
        for (int i = 0 ; i < len; i++) {
            // The cast keeps the low 16 bits; e.g. 0x0043 ^ 0x0002 gives 'A'.
            out[i] = (char) (data[start + i] ^ key);
        }
        return new String(out);
    }


    /**
     * Parses {@code s} as pairs of hex digits and XORs the bytes with a randomly built pad.
     */
    public static String decodeHex(String s) {
        int pos = 0;
        String cs1 = "";
        String cs2 = "";
        // cs1 ends as "0123456789abcde", so each lowercase digit's index is its nibble value.
        for (int i = 0; i < 15; i++) {
            cs1 += Integer.toHexString(i);
            cs2 += (int) (Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(s.length() / 2);
        // Needs an even-length s, or charAt(i + 1) throws; e.g. "4a" gives 0x4a.
        for (int i = 0; i < s.length(); i += 2) {
            baos.write((cs1.indexOf(s.charAt(i)) << 4 | cs1.indexOf(s.charAt(i + 1))));
        }
        byte[] bytes = baos.toByteArray();
        int l = bytes.length;
        // j is at least 15, so the pad repeats; byte 20 uses cs2.charAt(20 % j).
        int j = cs2.length();
        for (int i = 0; i < l; i++) {

            bytes[i] ^= cs2.charAt(i % j);
        }

        for (; pos < bytes.length; pos = "".length() + 1) {

        }
        return new String(bytes);
    }

    public static int getKey() {
        return 0xffe54d9b ^ ObfuscationKeys.keyFor("\u06e2\u06e0\u06e2");
    }
}
