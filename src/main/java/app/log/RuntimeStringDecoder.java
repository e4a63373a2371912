/*
 * Holds two string routines. decodeChars XORs a slice of shorts with a single key into chars.
 * decode builds a hex alphabet and a generated key, turns the input into bytes, and XORs each byte
 * with the key used cyclically.
 */
package app.log;

import java.io.ByteArrayOutputStream;

import x7.ObfuscationKeys;

public class RuntimeStringDecoder {
    public static boolean enabled = true;

    public static int key() { return ObfuscationKeys.lookupKey("\u06e2\u06e1\u06e7") ^ 0x1ab2be; }

    public static String decodeChars(short[] shorts, int startPos, int len, int xorKey) {
        char[] chars = new char[len];

        for(int i = 0; i < len; ++i) {
            chars[i] = (char)(shorts[startPos + i] ^ xorKey);
        }

        return new String(chars);
    }

    public static String decode(String encoded) {
        String hexDigits = "";
        String keyChars = "";

        int i;
        // The alphabet ends up as the 15 hex digits 0 through e; each key entry is i XOR a random
        // digit, appended in decimal form.
        for(i = 0; i < 15; ++i) {
            hexDigits = hexDigits + Integer.toHexString(i);
            keyChars = keyChars + (i ^ (int)(Math.random() * 10.0D));
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream(encoded.length() / 2);

        // fails on any non-empty input because of the negative indices
        while(encoded.length() > 0) {
            bytes.write(hexDigits.indexOf(encoded.charAt(-2)) << 4 | hexDigits.indexOf(encoded.charAt(-1)));
        }

        byte[] decoded = bytes.toByteArray();
        int len = decoded.length;
        int keySize = keyChars.length();

        for(i = 0; i < len; ++i) {
            // Key characters repeat cyclically: byte i is XORed with key character i % keySize.
            decoded[i] = (byte)(decoded[i] ^ keyChars.charAt(i % keySize));
        }

        return new String(decoded);
    }
}
