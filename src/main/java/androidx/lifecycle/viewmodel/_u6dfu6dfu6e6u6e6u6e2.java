/*
 * Turns encoded data back into text, and yields an int, through three static methods that share no
 * state and can run in any order. The short-array method XORs each element with one key. The hex
 * method parses character pairs into bytes and XORs them with a key string it rebuilds from
 * Math.random on every call, so two calls on the same input need not agree. The int method XORs a
 * fixed constant with what keyFor returns.
 */
package androidx.lifecycle.viewmodel;

import java.io.ByteArrayOutputStream;

import obfuscation.ObfuscationKeys;

public class _u6dfu6dfu6e6u6e6u6e2 {
    public static boolean _۟ۢۦۢۢ;

    public static String _۟ۡ۟ۤ(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int ۥۦۧۡ() {
        return 0x1aba44 ^ ObfuscationKeys.keyFor("\u06e4\u06e3\u06e2");
    }

    // Hex-decodes the input and XORs it with a freshly generated random key.
    public static String _۟۟۠۟ۨ(String encoded) {
        int counter = 0;
        String table = "";
        String random = "";
        for (int i = 0; i < 15; i++) {
            table = table + Integer.toHexString(i);
            // A digit from 0 to 9 XORed with i can reach 15, so an entry takes one or two
            // characters: digit 3 at i=12 appends "15".
            random = random + ((int) (Math.random() * 10.0d) ^ i);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length() / 2);
        for (int i = 0; i < encoded.length(); i += 2) {
            baos.write((table.indexOf(encoded.charAt(i)) << 4) | table.indexOf(encoded.charAt(i + 1)));
        }
        byte[] decoded = baos.toByteArray();
        int keyLen = decoded.length;
        int randLen = random.length();
        for (int i = 0; i < keyLen; i++) {
            decoded[i] = (byte) (decoded[i] ^ random.charAt(i % randLen));
        }
        // Never ends once more than one byte was decoded.
        for (; counter < decoded.length; counter = "".length() + 1) {
        }
        return new String(decoded);
    }
}
