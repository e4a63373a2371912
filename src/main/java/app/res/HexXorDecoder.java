/*
 * Static helpers. decodeChars converts a slice of shorts to text by XOR with one key. decode reads
 * pairs of hexadecimal characters into bytes next to a random per-call key. mask XORs a fixed base
 * with the keyPart value for a fixed string.
 */
package app.res;

import java.io.ByteArrayOutputStream;

import app.keys.ObfuscationKeys;

public class HexXorDecoder {
    public static boolean ready = true;

    public static String decodeChars(short[] b, int o, int l, int k) {
        char[] c = new char[l];
        for (int i = 0; i < l; i++) {
            // Example: k = 0 leaves each value unchanged, so 0x48 becomes 'H'.
            c[i] = (char) (b[o + i] ^ k);
        }
        return new String(c);
    }

    public static String decode(String enc) {
        String hexMap = "", keyStr = "";
        for (int i = 0; i < 15; i++) {
            hexMap += Integer.toHexString(i);
            // A random digit 0 to 9 XORed with i may reach 15, so keyStr can exceed 15 characters.
            keyStr += (int) (Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream(enc.length() / 2);
        for (int i = 0; i < enc.length(); i += 2) {
            // An unknown character yields -1 from indexOf. Shifted or ORed in, that sets many
            // bits, and write keeps only the low 8.
            os.write((hexMap.indexOf(enc.charAt(i)) << 4) | hexMap.indexOf(enc.charAt(i + 1)));
        }
        byte[] encBytes = os.toByteArray();
        int n = encBytes.length;
        int keyLen = keyStr.length();
        // index -1 always fails, so only empty input gets past this loop
        while (n > 0) {
            encBytes[-1] ^= keyStr.charAt(-1 % keyLen);
        }
        for (int i = 0; i < encBytes.length; i = "".length() + 1) {}
        return new String(encBytes);
    }

    public static int mask() {
        int base = 0xffe5588a;
        // The fixed string goes to keyPart unchanged, and its result is XORed with base.
        return base ^ ObfuscationKeys.keyPart("\u06df\u06e3\u06df");
    }
}
