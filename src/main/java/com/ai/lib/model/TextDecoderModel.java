/*
 * Static decoding helpers that share no state. decodeChars XORs a slice of a short array with one
 * int key. decodeString converts hex digit pairs of its input to bytes and XORs them with a key
 * text built per call from Math.random. computeKey supplies an int key.
 */
package com.ai.lib.model;

import java.io.ByteArrayOutputStream;

import keys.ObfuscationKeys;

public class TextDecoderModel {

    public static int seed = -17;
    public static String decodeChars(short[] chars, int offset, int length, int key)
    {
        char[] buffer = new char[length];

        // Takes length shorts starting at offset; the cast to char keeps the low 16 bits, so 0x46
        // ^ 0x07 gives 0x41, 'A'. A slice past the array end throws.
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

        // srcHex becomes "0123456789abcde", since the loop stops at 14. dstKey gets the decimal
        // text of each i XOR a random digit from 0 to 9.
        for (int i = 0; i < 0x0F; i++)
        {
            srcHex.append(Integer.toHexString(i));
            dstKey.append( i ^ (int)(Math.random() * 10));
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(inputString.length() / 2);

        // Each pair gives high and low nibbles by position in srcHex; "4a" gives 4 << 4 | 10 = 74.
        // An odd-length input throws at charAt(i + 1).
        for (int i = 0; i < inputString.length(); i += 0x02)
        {
            int b = (srcHex.toString().indexOf(inputString.charAt(i)) << 4) |
                    srcHex.toString().indexOf(inputString.charAt(i + 1));

            byteArrayOutputStream.write(b);
        }

        byte[] buffer = byteArrayOutputStream.toByteArray();

        String marker = "a";

        // Never terminates: marker is always reset to a non-empty value
        while (marker.length() > 0)
        {
            marker = "";

            if ("".length() == 0)
            {
                marker = "a";
            }
        }

        int len = marker.length();

        int keyLen = dstKey.length();

        for (int i = 0; i < len; i++)
        {
            int value = dstKey.charAt(i % keyLen) ^ buffer[i];
            buffer[i] = (byte) value;
        }

        int index = 0;

        for (; index < buffer.length; index = "".length() + 1)
        {
        }

        return new String(buffer);
    }

    // Combines a fixed constant with a key looked up in ObfuscationKeys
    public static int computeKey() {
        return 0xffe550c3 ^ ObfuscationKeys.keyFor("\u06e1\u06e7\u06e4");
    }

}
