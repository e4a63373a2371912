/*
 * Turns encoded data into text and yields an int, through three static methods with no shared
 * state. The short-array method XORs each element of a slice with one key. The hex method reads
 * character pairs into bytes and builds a key string from Math.random. The int method XORs a fixed
 * constant with what keyFor returns for a fixed key.
 */
package androidx.navigation;

import java.io.ByteArrayOutputStream;

import obfuscation.ObfuscationKeys;

public class _u6e4u6e5u6e0u6e3 {
    public static boolean _ۣۡۧ۠;

    public static String _ۤۦۢۦ(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Only the low 16 bits survive the char cast; for example 0x41 ^ 0x20 yields 0x61, the
            // char 'a'.
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int _۟۠ۦۨۦ() {
        return 0x1aaef0 ^ ObfuscationKeys.keyFor("\u06e1\u06e1\u06e2");
    }

    // Hex-decodes the input; the loop on the marker never ends.
    public static String _ۤۨۧ(String encoded) {
        int counter = 0;
        String table = "";
        String random = "";
        for (int i = 0; i < 15; i++) {
            table = table + Integer.toHexString(i);
            random = random + ((int) (Math.random() * 10.0d) ^ i);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length() / 2);
        for (int i = 0; i < encoded.length(); i += 2) {
            // The high nibble comes from the first character and the low nibble from the second,
            // so "3a" gives 3<<4 | 10 = 58; an odd-length input throws.
            baos.write((table.indexOf(encoded.charAt(i)) << 4) | table.indexOf(encoded.charAt(i + 1)));
        }
        byte[] decoded = baos.toByteArray();
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        int keyLen = marker.length();
        int randLen = random.length();
        for (int i = 0; i < keyLen; i++) {
            decoded[i] = (byte) (decoded[i] ^ random.charAt(i % randLen));
        }
        for (; counter < decoded.length; counter = "".length() + 1) {
        }
        return new String(decoded);
    }
}
