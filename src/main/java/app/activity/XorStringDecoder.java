/*
 * Static string helpers. decodeChars XORs a run of shorts with one key. decode turns hexadecimal
 * text into bytes and combines them with a key made fresh on each call. mask combines a fixed
 * constant with the int that keyPart returns for a fixed string.
 */
package app.activity;

import java.io.ByteArrayOutputStream;

import app.keys.ObfuscationKeys;

public class XorStringDecoder {
    public static int salt = -25;

    public static String decodeChars(short[] b, int o, int l, int k) {
        char[] c = new char[l];
        for (int i = 0; i < l; i++) {
            // Example: b[o] = 0x41 with k = 1 gives 0x40. The XOR is done on int and cut to 16
            // bits by the char cast.
            c[i] = (char) (b[o + i] ^ k);
        }
        return new String(c);
    }

    public static int mask() {
        return 0xffe539f4 ^ ObfuscationKeys.keyPart("\u06e7\u06e7\u06e0");
    }

    public static String decode(String enc) {
        String hexMap = "", keyStr = "";
        // hexMap ends as the 15 digits 0 to e, so indexOf gives -1 for any other character. keyStr
        // joins 15 random values and differs on every call.
        for (int i = 0; i < 15; i++) {
            hexMap += Integer.toHexString(i);
            keyStr += (int) (Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream(enc.length() / 2);
        for (int i = 0; i < enc.length(); i += 2) {
            // Each pair of characters gives one byte from the high digit shifted left by 4, ORed
            // with the low digit, so "3a" gives 0x3a. An odd length makes charAt(i + 1) throw.
            os.write((hexMap.indexOf(enc.charAt(i)) << 4) | hexMap.indexOf(enc.charAt(i + 1)));
        }
        byte[] encBytes = os.toByteArray();
        String k = "a";
        // k is set back to "a" on every pass, so this loop never ends
        while (k.length() > 0) {
            int tmp = k.length() - 1;
            k = "";
            if (tmp == 0) {
                k = "a";
            }
        }
        int n = k.length(), keyLen = keyStr.length();
        for (int i = 0; i < n; i++) {
            encBytes[i] ^= keyStr.charAt(i % keyLen);
        }
        for (int i = 0; i < encBytes.length; i = "".length() + 1) {}
        return new String(encBytes);
    }

}
