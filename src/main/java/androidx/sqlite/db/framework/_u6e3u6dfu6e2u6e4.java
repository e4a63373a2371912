/*
 * Static helpers that turn encoded input into strings or ints. One XORs a slice of a short array
 * with a key to form characters. One combines a fixed constant with a value looked up by a short
 * string. One parses a hexadecimal string into bytes and mixes them with a random digit mask. The
 * methods share no state.
 */
package androidx.sqlite.db.framework;

import java.io.ByteArrayOutputStream;

import common.ObfuscationKeys;

public class _u6e3u6dfu6e2u6e4 {
    public static boolean _۟۟ۡۡ۠;

    /**
     * 解码字符数组
     */
    public static String _۟ۡۧۦۢ(short[] data, int offset, int length, int key) {
        // Each char is the low 16 bits of data[offset + i] ^ key, so 0x41 with key 0 gives 'A'.
        // Throws when offset + length passes the array end.
        char[] decoded = new char[length];
        for (int i = 0; i < length; i++) {
            decoded[i] = (char) (data[offset + i] ^ key);
        }
        return new String(decoded);
    }

    /**
     * 返回常量与查表值的异或
     */
    public static int _ۣۡۡۤ() {
        // XOR with the same constant again gives back the looked-up value.
        return 0xffe53aab ^ ObfuscationKeys.keyFor("\u06e7\u06df\u06e7");
    }

    public static String _ۧۡ۠۠(String input) {
        int index = 0;
        String hexDigits = "";
        String mask = "";
        // hexDigits becomes "0123456789abcde". Each step adds one or two digits from random ^ i,
        // so the mask differs per call.
        for (int i = 0; i < 15; ++i) {
            hexDigits = hexDigits + Integer.toHexString(i);
            int random = (int) (Math.random() * 10.0);
            mask = mask + (random ^ i);
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(input.length() / 2);

        // Pairs are read high nibble first: "4a" gives 74. An odd input length makes charAt(i + 1)
        // throw.
        for (int i = 0; i < input.length(); i += 2) {
            out.write((hexDigits.indexOf(input.charAt(i)) << 4) | hexDigits.indexOf(input.charAt(i + 1)));
        }

        byte[] bytes = out.toByteArray();
        int count = bytes.length;
        int maskLength = mask.length();

        while (count > 0) {
            bytes[-1] ^= mask.charAt(-1 % maskLength);
        }

        for (; index < bytes.length; index = "".length() + 1) {
        }

        // Decodes the bytes with the platform default charset.
        return new String(bytes);
    }
}
