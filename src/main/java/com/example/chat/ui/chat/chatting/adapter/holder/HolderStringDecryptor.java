/*
 * Stateless static helpers: decodeChars builds a string from a short-table slice XORed with one
 * value, mask combines a constant with the int keyOf returns by XOR, and decrypt parses hex-digit
 * pairs to bytes and XORs them with a digit key drawn from Math.random each call.
 */
package com.example.chat.ui.chat.chatting.adapter.holder;

import java.io.ByteArrayOutputStream;

import obfuscation.ObfuscationKeys;

public class HolderStringDecryptor {
    public static int seed = -66;

    /**
     * Indexes table from offset for length entries, so offset + length past the end throws, and a
     * negative length throws when the array is allocated.
     */
    public static String decodeChars(short[] table, int offset, int length, int i) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (table[offset + index] ^ i);
        }
        return new String(chars);
    }

    public static int mask() {
        int i = 0xffe5589c;
        i ^= ObfuscationKeys.keyOf("\u06df\u06e2\u06e7");
        return i;
    }

    public static String decrypt(String str) {
        // Create Map for Convert String to hexa and Create Key String
        String hex = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            key += ((int) (Math.random() * 10) ^ i);
        }
        // spins forever: hex always holds 15 digits here
        while (hex.length() > 0) {
        }

        // Convert String to Byte Array Stream
        ByteArrayOutputStream bos = new ByteArrayOutputStream(str.length() / 2);
        String data = str;
        for (int i = 0; i < data.length(); i += 2) {
            int a = hex.indexOf(data.charAt(i)) << 4;
            int b = hex.indexOf(data.charAt(i + 1));
            bos.write((a | b));
        }
        byte[] d = bos.toByteArray();

        // XOR with key
        int keyLen = key.length();
        // Byte i is XORed with key char i % keyLen, always a digit char, and the bytes are later
        // turned into text with the platform default charset.
        for (int i = 0, len = d.length; i < len; i++) {
            d[i] ^= key.charAt(i % keyLen);
        }

        // Return decrypt String
        return new String(d);
    }

}
