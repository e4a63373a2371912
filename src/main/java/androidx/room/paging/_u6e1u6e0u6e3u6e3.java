/*
 * Static helpers that turn encoded input into strings or ints. One XORs a slice of a short array
 * with a key to form characters. One combines a fixed constant with a value looked up by a short
 * string. One parses hex into bytes and XORs every byte with a random digit mask. The methods
 * share no state.
 */
package androidx.room.paging;

import java.io.ByteArrayOutputStream;

import common.ObfuscationKeys;

public class _u6e1u6e0u6e3u6e3 {
    public static boolean _۟۠ۦۡۨ = true;

    public static String _۟ۥ۟ۡۤ(short[] codes, int offset, int size, int key) {
        char[] decoded = new char[size];
        for (int i = 0; i < size; i++) {
            // For example, 0x41 ^ 0 gives 'A'. Throws when offset + size passes the array end.
            int decodedChar = codes[offset + i] ^ key;
            decoded[i] = (char) decodedChar;
        }
        return new String(decoded);
    }

    /**
     * 返回常量与查表值的异或
     */
    public static int _۟ۦۨۥۥ() {
        // XOR with the same constant again gives back the looked-up value.
        return 0xffe548a5 ^ ObfuscationKeys.keyFor("\u06e3\u06e8\u06e1");
    }

    public static String _۟ۦۦۣ۟(String input) {
        int index = 0;
        String hexDigits = "";
        String mask = "";

        // hexDigits becomes "0123456789abcde". The mask gets one or two digits per step from
        // random ^ i.
        for (int i = 0; i < 15; ++i) {
            hexDigits = hexDigits + Integer.toHexString(i);
            int random = (int) (Math.random() * 10.0D);
            mask = mask + (random ^ i);
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(input.length() / 2);

        while (input.length() > 0) {
            out.write(hexDigits.indexOf(input.charAt(-2)) << 4 | hexDigits.indexOf(input.charAt(-1)));
        }

        byte[] bytes = out.toByteArray();
        int count = bytes.length;
        int maskLength = mask.length();

        // The mask wraps around by modulo. If mask starts with '7' (0x37), byte 0 is XORed with
        // 0x37.
        for (; index < count; ++index) {
            bytes[index] = (byte) (bytes[index] ^ mask.charAt(index % maskLength));
        }

        // Decodes the bytes with the platform default charset.
        return new String(bytes);

    }
}
