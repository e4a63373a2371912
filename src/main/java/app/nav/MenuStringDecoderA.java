/*
 * Provides string routines. decodeChars XORs a run of shorts with one key into a String. decode
 * reads hex character pairs into bytes and XORs them with a generated key string. key derives an
 * int from lookupKey and a constant.
 */
package app.nav;

import java.io.ByteArrayOutputStream;

import x7.ObfuscationKeys;

public class MenuStringDecoderA {
    public static int seed = 35;

    public static int key() { return ObfuscationKeys.lookupKey("\u06e2\u06e0\u06e1") ^ 0x1ab24f; }

    public static String decodeChars(short[] shorts, int startPos, int len, int xorKey) {
        char[] chars = new char[len];

        // Example: shorts {0x44} read from position 0 with key 5 yields 'A', since 0x44 ^ 5 =
        // 0x41; startPos + len must stay within the array.
        for(int i = 0; i < len; ++i) {
            chars[i] = (char)(shorts[startPos + i] ^ xorKey);
        }

        return new String(chars);
    }

    public static String decode(String encoded) {
        String hexDigits = "";
        String keyChars = "";

        for(int doubleKey = 0; doubleKey < 15; ++doubleKey) {
            hexDigits = hexDigits + Integer.toHexString(doubleKey);
            keyChars = keyChars + (doubleKey ^ (int)(Math.random() * 10.0D));
        }

        // never ends: the alphabet is never empty here
        while(hexDigits.length() > 0) {
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream(encoded.length() / 2);

        int i;
        for(i = 0; i < encoded.length(); i += 2) {
            // Each pair maps through the alphabet 0 to e, first character high: "2b" gives 2 << 4
            // | 11 = 43. The input must have even length.
            bytes.write(hexDigits.indexOf(encoded.charAt(i)) << 4 | hexDigits.indexOf(encoded.charAt(i + 1)));
        }

        byte[] decoded = bytes.toByteArray();
        int len = decoded.length;
        int keySize = keyChars.length();

        for(i = 0; i < len; ++i) {
            // Byte i is XORed with key character i % keySize, so the key repeats every keySize
            // bytes.
            decoded[i] = (byte)(decoded[i] ^ keyChars.charAt(i % keySize));
        }

        return new String(decoded);
    }
}
