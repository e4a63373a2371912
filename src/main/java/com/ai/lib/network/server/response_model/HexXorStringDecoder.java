/*
 * Decodes text. decodeChars XORs each short in an array slice with one key, and decodeHex turns
 * hex into bytes and XORs them with a key string that repeats cyclically.
 */
package com.ai.lib.network.server.response_model;

import java.io.ByteArrayOutputStream;

import obfuscation.ObfuscationKeys;

/**
 * Hex + XOR string decoder.
 */
public class HexXorStringDecoder {
    public static boolean enabled = true;

    /**
     * XORs a fixed constant with the value keyFor gives for a fixed string.
     */
    public static int computeMask2() {
        return 0xFFE550A9 ^ ObfuscationKeys.keyFor("\u06E1\u06E6\u06E3");
    }

    public static String decodeHex(String encodedHex) {
        String xorKey = "";
        String hexKey = "";
        for (int i = 0; i < 15; i++) {
            hexKey += Integer.toHexString(i);
        }
        for (int i2 = 0; i2 < 15; i2++) {
            // Each step appends, in decimal, a random digit from 0 to 9 XORed with i2, which is
            // one or two characters, so xorKey runs 15 to 30 characters and changes between calls.
            xorKey += (int) (Math.random() * 10) ^ i2;
        }
        int i2;
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encodedHex.length() / 2);
        while (encodedHex.length() > 0) {
            baos.write((hexKey.indexOf(encodedHex.charAt(-2)) << 4)
                     | (hexKey.indexOf(encodedHex.charAt(-1))));
        }
        byte[] decodedHex = baos.toByteArray();
        int dataLength = decodedHex.length;
        int keyLength = xorKey.length();
        for (i2 = 0; i2 < dataLength; i2++) {
            decodedHex[i2] = (byte) (decodedHex[i2] ^ xorKey.charAt(i2 % keyLength));
        }
        return new String(decodedHex);
    }

    /**
     * Reads array[initialPos] through array[initialPos + len - 1]; a range past the end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeChars(final short[] array, final int initialPos, final int len, final int xorKey) {
        final char[] destination = new char[len];
        for (int i = 0; i < len; i++) {
            destination[i] = (char) (array[initialPos + i] ^ xorKey);
        }
        return new String(destination);
    }
}
