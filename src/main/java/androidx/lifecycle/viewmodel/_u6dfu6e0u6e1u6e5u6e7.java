/*
 * Recovers text from encoded input and yields an int, through three static methods with no shared
 * state. One XORs a slice of a short array with a single key, one char per element. Another reads
 * hex character pairs into bytes before an XOR pass against a key string built from Math.random.
 * The last XORs a fixed constant with the value keyFor gives for a fixed key.
 */
package androidx.lifecycle.viewmodel;

import java.io.ByteArrayOutputStream;

import obfuscation.ObfuscationKeys;

public class _u6dfu6e0u6e1u6e5u6e7 {
    public static boolean _۟ۦۧۥۤ;

    public static String _ۣۢۤ۟(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int _ۣ۟۠ۨ۠() {
        return 0xffe545fa ^ ObfuscationKeys.keyFor("\u06e4\u06e2\u06e0");
    }

    // Hex-decodes the input; the XOR step fails whenever anything was decoded.
    public static String _ۢۢۧ(String encoded) {
        int counter = 0;
        String table = "";
        String random = "";
        for (int i = 0; i < 15; i++) {
            table = table + Integer.toHexString(i);
            random = random + ((int) (Math.random() * 10.0d) ^ i);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length() / 2);
        for (int i = 0; i < encoded.length(); i += 2) {
            // Each pair becomes one byte, with the first character as the high nibble and the
            // second as the low: for "3a" that is 3<<4 | 10 = 58. An odd-length input throws on
            // the last charAt.
            baos.write((table.indexOf(encoded.charAt(i)) << 4) | table.indexOf(encoded.charAt(i + 1)));
        }
        byte[] decoded = baos.toByteArray();
        int keyLen = decoded.length;
        int randLen = random.length();
        while (keyLen > 0) {
            decoded[-1] ^= random.charAt(-1 % randLen);
        }
        for (; counter < decoded.length; counter = "".length() + 1) {
        }
        return new String(decoded);
    }
}
