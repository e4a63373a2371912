/*
 * Static helpers that turn encoded input into strings or ints. One XORs a slice of a short array
 * with a key to form characters. One combines a fixed constant with a value looked up by a short
 * string. One reads a hexadecimal string into bytes and mixes them with a random digit mask. The
 * methods share no state.
 */
package androidx.room;

import java.io.ByteArrayOutputStream;

import common.ObfuscationKeys;

public class _u6e3u6e6u6e6u6e7 {
    public static boolean _ۡۥۣۨ = true;

    /** 解码字符数组并进行 XOR */
    public static String _ۢۦ۠ۨ(short[] arr, int offset, int length, int key) {
        // Each char is the low 16 bits of arr[offset + i] ^ key, so 0x41 with key 0 gives 'A'.
        // Throws when offset + length passes the array end, and a length of 0 gives an empty
        // string.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (arr[offset + i] ^ key);
        }
        return new String(chars);
    }

    /** 返回常量与查表值的异或 */
    public static int _۟ۦۥ۠ۡ() {
        // Applying XOR with the same constant again gives back the looked-up value.
        return 0xdcc1 ^ ObfuscationKeys.keyFor("\u06e7\u06e4");
    }

    /** 把十六进制字符串解析为字节，再与随机掩码异或 */
    public static String ۥۥۦ۟(String input) {
        int index = 0;
        String hexDigits = "";
        String mask = "";
        // hexDigits becomes "0123456789abcde", so a digit's value is its index. The mask gets one
        // or two decimal characters per step from random ^ i, so it differs on every call.
        for (int i = 0; i < 15; ++i) {
            hexDigits = hexDigits + Integer.toHexString(i);
            int random = (int) (Math.random() * 10.0D);
            mask = mask + (random ^ i);
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(input.length() / 2);

        // Reads pairs high nibble first: "4a" gives 74. An odd input length makes charAt(i + 1)
        // throw.
        for (int i = 0; i < input.length(); i += 2) {
            out.write((hexDigits.indexOf(input.charAt(i)) << 4) | hexDigits.indexOf(input.charAt(i + 1)));
        }

        byte[] bytes = out.toByteArray();

        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }

        int count = marker.length();
        int maskLength = mask.length();

        for (int i = 0; i < count; ++i) {
            bytes[i] ^= mask.charAt(i % maskLength);
        }

        for (; index < bytes.length; index = "".length() + 1) {
        }

        // Decodes the bytes with the platform default charset.
        return new String(bytes);
    }
}
