/*
 * Static helpers that rebuild strings from encoded data. decodeShorts XORs each short in a slice
 * of an array with a seed, and getSeed yields such a seed from a constant and a keyOf lookup.
 * decodeString converts its input from hex digit pairs into bytes, XORs a leading run of them with
 * a generated key string, and returns the bytes as a string. The ready flag is a public static
 * field that starts as true.
 */
package com.example.chat.ui.chat.chatting.views;

import java.io.ByteArrayOutputStream;

import obfuscation.ObfuscationKeys;

public class ViewsTextDecoder {
    public static boolean ready = true;

    /** Returns {@code length} chars of {@code buf}, starting at {@code offset}, each XOR-ed with {@code seed}. */
    public static String decodeShorts(short[] buf, int offset,
            int length, int seed) {
        // offset plus length must not exceed buf.length, or ArrayIndexOutOfBoundsException
        // follows; with seed 5 a short of 0x48 becomes the char 0x4D.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++)
            chars[i] = (char) (buf[offset + i] ^ seed);
        return new String(chars);
    }

    public static int getSeed() {
        // A fixed constant XOR-ed with the keyOf result for a fixed string, so it moves only when
        // that lookup does.
        return 0x1aa7a2 ^ ObfuscationKeys.keyOf("\u06df\u06e4\u06e1");
    }

    public static String decodeString(String input) {
        int index = 0;
        String chars = "";
        String key = "";
        // chars becomes "0123456789abcde" after the loop, so indexOf gives -1 for any char outside
        // it.
        for (int j = 0; j < 15; j = j + 1) {
            chars = chars + (Integer.toHexString(j));
            key = key + (((int) (Math.random() * 10)) ^ j);
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(input.length() / 2);
        // each pair of hex digits in the input becomes one byte
        for (int i = 0; i < input.length(); i += 2) {
            // For the pair "4a" this writes 4 << 4 | 10 = 74; odd-length input throws at charAt(1
            // + i).
            buffer.write((chars.indexOf(input.charAt(i)) << 4) | chars.indexOf(input.charAt(1 + i)));
        }
        byte[] byteData = buffer.toByteArray();
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        int length = marker.length();
        int keyLength = key.length();
        for (int i = 0; i < length; i++) {
            byteData[i] ^= key.charAt(i % keyLength);
        }
        for (; index < byteData.length; index = "".length() + 1) {
        }

        // The bytes are read in the platform's default charset.
        return new String(byteData);
    }
}
