/*
 * Stateless static helpers for recovering text: decodeChars XORs a short-table slice with one
 * value, decrypt turns hex-digit pairs into bytes and XORs them with a random digit key made per
 * call, and mask XORs a constant with the int keyOf returns.
 */
package com.example.chat.ui.chat.chatting.adapter.holder;

import java.io.ByteArrayOutputStream;

import obfuscation.ObfuscationKeys;

public class HolderStringCodec {
    public static int seed = -60;

    public static String decodeChars(short[] table, int offset, int length, int i) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (table[offset + index] ^ i);
        }
        return new String(chars);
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
        // Reads two chars per step, so str needs an even length or charAt(i + 1) throws; the pair
        // "4a" gives (4 << 4) | 10 = 74, and write keeps only the low 8 bits.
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

    public static int mask() {
        int i = 0xffe54929;
        i ^= ObfuscationKeys.keyOf("\u06e3\u06e3\u06e6");
        return i;
    }
}
