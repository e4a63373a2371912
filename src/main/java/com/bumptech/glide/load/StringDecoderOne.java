/*
 * Turns encoded data back into strings: decodeShorts XORs each short with one key, decodeHexString
 * reads hex digit pairs into bytes, and getSeedOne combines a looked-up key with a fixed constant.
 */
package com.bumptech.glide.load;

import java.io.ByteArrayOutputStream;

import obfuscation.ObfuscationKeys;

public class StringDecoderOne {

    /**
     * Holds -95; it is public and not final, so any code can change it.
     */
    public static int keyOne = -0x5f;

    public static String decodeShorts(short[] arr, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Reads arr[offset] to arr[offset + length - 1]; for example 0x48 with key 0x01 gives
            // char 0x49, and a length of zero gives an empty string.
            chars[i] = (char) (arr[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static String decodeHexString(String encrypted) {
        int index = 0;
        // 动态构造 hexString 和 decodedString
        String hexString = "";
        String decodedString = "";

        // 填充 hexString 和 decodedString 的值
        for (int i = 0; i < 15; i++) {
            // With i from 0 to 14 this yields "0123456789abcde", so each digit's index equals its
            // value.
            hexString += Integer.toHexString(i);
            decodedString += (i ^ (int) (Math.random() * 10));
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(encrypted.length() / 2);

        // 遍历加密字符串，每两个字符解析为一个字节
        for (int i = 0; i < encrypted.length(); i += 2) {
            // Each pair gives one byte, high digit first: "1a" yields (1 << 4) | 10 = 26; an
            // odd-length input makes charAt(i + 1) throw.
            int firstDigit = hexString.indexOf(encrypted.charAt(i));
            int secondDigit = hexString.indexOf(encrypted.charAt(i + 1));

            // 合并两个字符代表的字节
            int byteValue = (firstDigit << 4) | secondDigit;

            // 将字节写入到输出流
            outputStream.write(byteValue);
        }

        // 将输出流转换为字节数组
        byte[] byteArray = outputStream.toByteArray();

        // 下标为 -1：字节数组非空时这里抛出 ArrayIndexOutOfBoundsException
        int length = byteArray.length;
        int keyLength = decodedString.length();
        while (length > 0) {
            byteArray[-1] ^= decodedString.charAt(-1 % keyLength);
        }

        // 只有空数组能到达这里，循环体不会执行
        for (; index < byteArray.length; index = "".length() + 1) {

        }

        // 将字节数组转换为字符串
        return new String(byteArray);
    }

    public static int getSeedOne() {
        String argument = "\u06e3\u06df\u06e2";
        int key = ObfuscationKeys.resolveKey(argument);
        // XOR undoes itself, so applying 0xFFE549D0 again to the result gives back the looked-up
        // key.
        return key ^ 0xFFE549D0;
    }


}
