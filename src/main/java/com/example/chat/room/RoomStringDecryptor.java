/*
 * Stateless static helpers: decodeChars XORs a slice of a short table with one value, mask XORs a
 * constant with the int keyOf returns, and decrypt parses hex-digit pairs into bytes and XORs them
 * with a digit key rebuilt from Math.random on each call.
 */
package com.example.chat.room;

import java.io.ByteArrayOutputStream;

import obfuscation.ObfuscationKeys;

public class RoomStringDecryptor {
    public static boolean ready = true;

    public static String decodeChars(short[] table, int offset, int length, int i) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (table[offset + index] ^ i);
        }
        return new String(chars);
    }

    public static int mask() {
        int i = 0x1ab372;
        i ^= ObfuscationKeys.keyOf("\u06e2\u06e8\u06df");
        return i;
    }

    public static String decrypt(String str) {
        // Create Map for Convert String to hexa and Create Key String
        String hex = "";
        String key = "";
        // Each key piece is a random digit 0-9 XOR i, which is 0 to 15 and so adds one or two
        // chars; for i = 12 and digit 3 it adds "15", giving keys of 15 to 30 chars.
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
        for (int i = 0, len = d.length; i < len; i++) {
            d[i] ^= key.charAt(i % keyLen);
        }

        // Return decrypt String
        return new String(d);
    }
}
