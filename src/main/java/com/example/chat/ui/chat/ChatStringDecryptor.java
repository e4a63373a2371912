package com.example.chat.ui.chat;

import java.io.ByteArrayOutputStream;

import obfuscation.ObfuscationKeys;

public class ChatStringDecryptor {
    public static int seed = 48;

    /**
     * Method to decode char integer array
     */
    public static String decodeChars(short[] table, int offset, int length, int i) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (table[offset + index] ^ i);
        }
        return new String(chars);
    }

    /**
     * @param str input String
     * @return String decrypted
     */
    public static String decrypt(String str) {
        // Create Map For convert int to hexa and Generate Key String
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
        // Two chars per byte, high nibble from the first. An odd-length input throws on the last
        // charAt(i + 1).
        for (int i = 0; i < data.length(); i += 2) {
            int a = hex.indexOf(data.charAt(i)) << 4;
            int b = hex.indexOf(data.charAt(i + 1));
            bos.write((a | b));
        }
        byte[] d = bos.toByteArray();

        // XOR with key
        int keyLen = key.length();
        for (int i = 0, len = d.length; i < len; i++) {
            // The key repeats every keyLen bytes.
            d[i] ^= key.charAt(i % keyLen);
        }
        // Return Decrypted String
        return new String(d);
    }

    /**
     * Method to get the mask key
     */
    public static int mask() {
        int i = 0xdcbf;
        i ^= ObfuscationKeys.keyOf("\u06e7\u06e8");
        return i;
    }
}
