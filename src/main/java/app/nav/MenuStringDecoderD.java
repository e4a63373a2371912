/*
 * Decodes stored strings. decodeChars XORs shorts from a start position with one key. decode
 * converts hex pairs to bytes and XORs them with a key string generated per call. key, placed at
 * the end of the class, XORs a lookupKey result with a constant.
 */
package app.nav;

import java.io.ByteArrayOutputStream;

import x7.ObfuscationKeys;

public class MenuStringDecoderD {
    public static boolean enabled = true;

    public static String decodeChars(short[] shorts, int startPos, int len, int xorKey) {
        char[] chars = new char[len];

        // Example: shorts {0x44} with xorKey 5 produce "A" (0x44 ^ 5 = 0x41); startPos + len must
        // not pass the array's end.
        for(int i = 0; i < len; ++i) {
            chars[i] = (char)(shorts[startPos + i] ^ xorKey);
        }

        return new String(chars);
    }

    public static String decode(String encoded) {
        String hexDigits = "";
        String keyChars = "";

        int i;
        for(i = 0; i < 15; ++i) {
            // The alphabet holds the 15 hex digits 0 through e; each key piece is i XOR a random
            // digit from 0 to 9, in decimal.
            hexDigits = hexDigits + Integer.toHexString(i);
            keyChars = keyChars + (i ^ (int)(Math.random() * 10.0D));
        }

        // never ends: the alphabet is never empty here
        while(hexDigits.length() > 0) {
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream(encoded.length() / 2);

        for(i = 0; i < encoded.length(); i += 2) {
            // Two characters make one byte: "0f" cannot map because f is missing from the
            // alphabet, while "1e" gives 1 << 4 | 14 = 30.
            bytes.write(hexDigits.indexOf(encoded.charAt(i)) << 4 | hexDigits.indexOf(encoded.charAt(i + 1)));
        }

        byte[] decoded = bytes.toByteArray();
        int len = decoded.length;
        int keySize = keyChars.length();

        for(i = 0; i < len; ++i) {
            // The key wraps around: byte i is XORed with key character i % keySize.
            decoded[i] = (byte)(decoded[i] ^ keyChars.charAt(i % keySize));
        }

        return new String(decoded);
    }

    public static int key() { return ObfuscationKeys.lookupKey("\u06e7\u06e7\u06e8") ^ 0xffe539aa; }
}
