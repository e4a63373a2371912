/*
 * Decodes strings in two ways. decodeChars XORs a range of shorts with one key. decode converts
 * hex pairs into bytes and XORs them with a key string generated per call, applied cyclically. key
 * XORs a lookupKey result with a constant.
 */
package app.transition;

import java.io.ByteArrayOutputStream;

import x7.ObfuscationKeys;

public class StringDecoder {
    public static boolean enabled = true;

    public static String decodeChars(short[] shorts, int startPos, int len, int xorKey) {
        char[] chars = new char[len];

        for(int i = 0; i < len; ++i) {
            // Example: shorts {0x44} with xorKey 5 give 'A'; startPos + len must not exceed
            // shorts.length.
            chars[i] = (char)(shorts[startPos + i] ^ xorKey);
        }

        return new String(chars);
    }

    public static String decode(String encoded) {
        String hexAlphabet = "";
        String keyChars = "";

        int i;
        for(i = 0; i < 15; ++i) {
            // Builds the alphabet 0 through e and fifteen key numbers, each i XOR a random digit,
            // appended in decimal.
            hexAlphabet = hexAlphabet + Integer.toHexString(i);
            keyChars = keyChars + (i ^ (int)(Math.random() * 10.0D));
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream(encoded.length() / 2);

        for(i = 0; i < encoded.length(); i += 2) {
            // Each pair gives one byte, high nibble first: "1a" gives 26; odd-length input throws
            // at charAt(i + 1).
            bytes.write(hexAlphabet.indexOf(encoded.charAt(i)) << 4 | hexAlphabet.indexOf(encoded.charAt(i + 1)));
        }

        byte[] decoded = bytes.toByteArray();
        int len = decoded.length;
        int keySize = keyChars.length();

        for(i = 0; i < len; ++i) {
            // Byte i is XORed with key character i % keySize.
            decoded[i] = (byte)(decoded[i] ^ keyChars.charAt(i % keySize));
        }

        // never ends once more than one byte was decoded
        for(i = 0; i < decoded.length; i = "".length() + 1) {
        }

        return new String(decoded);
    }

    public static int key() { return ObfuscationKeys.lookupKey("\u06e3\u06e5") ^ 0xffff2390; }
}
