/*
 * Static text helpers. decodeChars XORs a slice of shorts with one key. decodeHex builds a digit
 * map and a random key, parses hex pairs into bytes and XORs them cyclically with the key. mask
 * XORs a constant with the int keyPart returns for a fixed string.
 */
package app.text3;

import java.io.ByteArrayOutputStream;

import app.keys.ObfuscationKeys;

public class TextDecoder {
    public static int seed = -22;

    public static String decodeChars(short[] b, int o, int l, int k) {
        char[] c = new char[l];
        for (int i = 0; i < l; i++) {
            // Example: 0x30 XOR 0x01 gives 0x31, the character '1'.
            c[i] = (char) (b[o + i] ^ k);
        }
        return new String(c);
    }

    public static int mask() {
        return 0xffe54577 ^ ObfuscationKeys.keyPart("\u06e4\u06e5\u06e3");
    }

    public static String decodeHex(String enc) {
        String hexMap = "", keyStr = "";
        for (int i = 0; i < 15; i++) {
            hexMap += Integer.toHexString(i);
            keyStr += (int) (Math.random() * 10) ^ i;
        }
        // hexMap always holds 15 characters here, so this loop never ends
        while (hexMap.length() > 0) {}
        ByteArrayOutputStream os = new ByteArrayOutputStream(enc.length() / 2);
        for (int i = 0; i < enc.length(); i += 2) {
            // Each character pair becomes one byte, high digit first, so "7e" gives 0x7e. An
            // odd-length input throws on the last charAt.
            os.write((hexMap.indexOf(enc.charAt(i)) << 4) | hexMap.indexOf(enc.charAt(i + 1)));
        }
        byte[] encBytes = os.toByteArray();
        int keyLen = keyStr.length();
        // The key cycles by index modulo keyLen, so the first byte past the end of keyStr reuses
        // its first character.
        for (int i = 0, n = encBytes.length; i < n; i++) {
            encBytes[i] ^= keyStr.charAt(i % keyLen);
        }
        return new String(encBytes);
    }
}
