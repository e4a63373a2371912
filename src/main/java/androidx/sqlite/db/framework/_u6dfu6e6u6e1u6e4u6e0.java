/*
 * Static helpers that turn encoded input into strings or ints. One XORs a slice of a short array
 * with a key to form characters. One combines a fixed constant with a value looked up by a short
 * string. One reads a hexadecimal string into bytes and mixes them with a digit mask built from
 * random numbers. The methods share no state and can be called in any order.
 */
package androidx.sqlite.db.framework;

import java.io.ByteArrayOutputStream;

import common.ObfuscationKeys;

public class _u6dfu6e6u6e1u6e4u6e0 {
    public static boolean _ۣۢۡۨ = true;

    /**
     * 解码字符数组并进行 XOR
     */
    public static String _۟ۡۦۢۢ(short[] data, int offset, int length, int key) {
        // Each char is the low 16 bits of data[offset + i] ^ key, so 0x41 with key 0 gives 'A'.
        // Throws when offset + length passes the array end, and a length of 0 gives an empty
        // string.
        char[] decoded = new char[length];
        for (int i = 0; i < length; i++) {
            decoded[i] = (char) (data[offset + i] ^ key);
        }
        return new String(decoded);
    }

    /**
     * 返回常量与查表值的异或
     */
    public static int _۟ۥ۠ۥۧ() {
        // XOR-ing the result with the same constant again gives back the looked-up value.
        return 0x1aabe5 ^ ObfuscationKeys.keyFor("\u06e0\u06e7\u06e3");
    }

    /** 把十六进制字符串解析为字节，再与随机掩码异或 */
    public static String ۥ۟ۢ۠(String input) {
        int index = 0;
        String hexDigits = "";
        String mask = "";
        // hexDigits ends as "0123456789abcde", so a digit's value is its index. Each step appends
        // random ^ i as one or two decimal characters, so the mask changes per call.
        for (int i = 0; i < 15; ++i) {
            hexDigits = hexDigits + Integer.toHexString(i);
            int random = (int) (Math.random() * 10.0D);
            mask = mask + (random ^ i);
        }

        // Two hex characters make one byte, so half the input length is the expected size.
        ByteArrayOutputStream out = new ByteArrayOutputStream(input.length() / 2);

        // Pairs are read high nibble first: "4a" gives (4 << 4) | 10 = 74. An odd-length input
        // makes charAt(i + 1) throw, and write keeps the low 8 bits.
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
