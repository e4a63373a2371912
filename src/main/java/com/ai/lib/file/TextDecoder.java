/*
 * Static decoding helpers that share no state. decodeChars XORs a slice of a short array with one
 * int key. decodeString turns hex digit text into bytes and XORs them against key text it builds
 * on each call. computeKey supplies an int key.
 */
package com.ai.lib.file;

import java.io.ByteArrayOutputStream;

import keys.ObfuscationKeys;

public class TextDecoder {

    public static boolean flag = false;

    public static String decodeChars(short[] chars, int offset, int length, int key)
    {
        char[] buffer = new char[length];

        // Reads chars[offset] to chars[offset + length - 1] and keeps the low 16 bits; for example
        // 0x46 ^ 0x07 gives 0x41, 'A'. A slice past the array end throws.
        for (int i = 0; i < length; i++)
        {
            buffer[i] = (char) (chars[offset + i] ^ key);
        }

        return new String(buffer);
    }

    public static String decodeString(String inputString)
    {
        StringBuffer srcHex = new StringBuffer("");
        StringBuffer dstKey = new StringBuffer("");

        // Because the loop stops at 14, srcHex is "0123456789abcde", without f. Each dstKey entry
        // is the decimal text of i XOR a random digit from 0 to 9, so the key differs between
        // calls.
        for (int i = 0; i < 0x0F; i++)
        {
            srcHex.append(Integer.toHexString(i));
            dstKey.append( i ^ (int)(Math.random() * 10));
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(inputString.length() / 2);

        // Negative indices make this throw for any non-empty input
        while (inputString.length() > 0)
        {
            int b = (srcHex.toString().indexOf(inputString.charAt(-2)) << 4) |
                    srcHex.toString().indexOf(inputString.charAt(-1));

            byteArrayOutputStream.write(b);
        }

        byte[] buffer = byteArrayOutputStream.toByteArray();
        int len = buffer.length;
        int keyLen = dstKey.length();

        for (int i = 0; i < len; i++)
        {
            int value = dstKey.charAt(i % keyLen) ^ buffer[i];
            buffer[i] = (byte) value;
        }

        return new String(buffer);
    }

    // Combines a fixed constant with a key looked up in ObfuscationKeys
    public static int computeKey() {
        return 0x1ac209 ^ ObfuscationKeys.keyFor("\u06e6\u06e8\u06e1");
    }
}
