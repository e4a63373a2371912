/*
 * Static decoding helpers that share no state. decodeChars XORs a slice of a short array with one
 * int key. decodeString turns hex digit pairs into bytes and XORs them with a key text built per
 * call from Math.random. computeKey supplies an int key.
 */
package com.ai.lib.model;

import java.io.ByteArrayOutputStream;

import keys.ObfuscationKeys;

public class TextDecoderModelAlt
{
    public static int seed = -98;

    public static String decodeChars(short[] chars, int offset, int length, int key)
    {
        char[] buffer = new char[length];

        // Takes length shorts from offset; the char cast keeps the low 16 bits, so 0x46 ^ 0x07
        // gives 0x41, 'A'.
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
        // text of i XOR a random digit.
        for (int i = 0; i < 0x0F; i++)
        {
            srcHex.append(Integer.toHexString(i));
            dstKey.append( i ^ (int)(Math.random() * 10));
        }

        // Never terminates: srcHex is never emptied
        while (srcHex.length() > 0)
        {
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(inputString.length() / 2);

        // "4a" yields 4 << 4 | 10 = 74. An odd-length input throws at charAt(i + 1).
        for (int i = 0; i < inputString.length(); i += 0x02)
        {
            int b = (srcHex.toString().indexOf(inputString.charAt(i)) << 4) |
                    srcHex.toString().indexOf(inputString.charAt(i + 1));

            byteArrayOutputStream.write(b);
        }

        byte[] buffer = byteArrayOutputStream.toByteArray();

        int len = buffer.length;

        int keyLen = dstKey.length();

        // Byte i uses key char i % keyLen, so the key text repeats across a longer buffer.
        for (int i = 0; i < len; i++)
        {
            int value = dstKey.charAt(i % keyLen) ^ buffer[i];
            buffer[i] = (byte) value;
        }

        return new String(buffer);
    }

    // Combines a fixed constant with a key looked up in ObfuscationKeys
    public static int computeKey() {
        return 0xffe54d12 ^ ObfuscationKeys.keyFor("\u06e2\u06e4\u06e8");
    }
}
