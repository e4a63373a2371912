/*
 * Turns encoded data back into text with stateless static methods: decodeChars XORs a slice of a
 * short table with one value, decode reads hex-digit pairs as bytes and XORs them with a digit key
 * built anew per call, and mask mixes a constant with the int keyOf returns.
 */
package com.example.chat.room;

import java.io.ByteArrayOutputStream;

import obfuscation.ObfuscationKeys;

public class RoomStringCodec {

    public static boolean flag = false;

    /**
     * Each char keeps the low 16 bits of table[offset + index] ^ i, so an entry 0x41 with i = 0x20
     * gives 'a'.
     */
    public static String decodeChars(short[] table, int offset, int length, int i) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (table[offset + index] ^ i);
        }
        return new String(chars);
    }

    public static int mask() {
        int i = 0xffff23ef;
        i ^= ObfuscationKeys.keyOf("\u06e3\u06e1");
        return i;
    }

    public static String decode(String str) {
        // Create Map for Convert String to hexa and Create Key String
        String hex = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            key += ((int) (Math.random() * 10) ^ i);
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
            // The compound XOR narrows the result back to a byte, and the key repeats every keyLen
            // bytes.
            d[i] ^= key.charAt(i % keyLen);
        }

        // never ends once d holds two or more bytes
        for (int i = 0; i < d.length; i = "".length() + 1) {

        }
        return new String(d);
    }

}
