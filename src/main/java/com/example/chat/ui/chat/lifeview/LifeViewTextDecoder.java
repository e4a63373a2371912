/*
 * Static helpers that rebuild text from encoded input. xorDecode XORs a slice of a short array
 * with a single key, maskedKey XORs the int returned by decodeIntKey with a fixed mask, and
 * hexDecode reads hex digit pairs against a digit table it builds on each call. The methods share
 * no state and need no call order.
 */
package com.example.chat.ui.chat.lifeview;

import obfuscation.ObfuscationKeys;

/**
 * Runtime text decoder.
 */
public class LifeViewTextDecoder {
    public static int opaqueValue = 6;

    /**
     * Each short XOR key is narrowed to a char, keeping the low 16 bits; for example 0x6B ^ 0x23
     * gives 0x48, 'H'. If index + length runs past the array end, ArrayIndexOutOfBoundsException
     * is thrown.
     */
    public static String xorDecode(short[] encoded, int index, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encoded[index + i] ^ key);
        }
        return new String(chars);
    }

    public static int maskedKey() {
        return ObfuscationKeys.decodeIntKey("\u06e3\u06df\u06e6")
                ^ 0xffe549f5;
    }

    public static String hexDecode(String hex) {
        String symbols = "";
        String key = "";
        // symbols becomes "0123456789abcde" from toHexString of 0 to 14. key gets the decimal text
        // of i XOR a random 0 to 9 on each pass, so it differs between calls.
        for (int i = 0; i < 15; i++) {
            symbols += Integer.toHexString(i);
            key += i ^ (int) (Math.random() * 10);
        }
        // The symbol table is never empty here, so this loop does not exit.
        while (symbols.length() > 0) {
        }
        java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            int high = symbols.indexOf(hex.charAt(i));
            int low = symbols.indexOf(hex.charAt(i + 1));
            output.write((high << 4) | low);
        }
        byte[] bytes = output.toByteArray();
        for (int i = 0, length = bytes.length, keyLength = key.length(); i < length; i++) {
            bytes[i] = (byte) (bytes[i] ^ key.charAt(i % keyLength));
        }
        return new String(bytes);
    }
}
