/*
 * Turns encoded data back into strings in two ways. decodeChars XORs a run of shorts with one key
 * into a String. decode parses hex character pairs into bytes and XORs them with a generated key
 * string. key combines a value from lookupKey with a constant.
 */
package app.log;

import java.io.ByteArrayOutputStream;

import x7.ObfuscationKeys;

public class MiscStringDecoder {
    public static int seed = 34;

    public static String decodeChars(short[] shorts, int startPos, int len, int xorKey) {
        char[] chars = new char[len];

        // Reads len entries starting at startPos, so startPos + len must not exceed shorts.length;
        // e.g. shorts {0x44} with key 5 gives 0x41, which is 'A'.
        for(int i = 0; i < len; ++i) {
            chars[i] = (char)(shorts[startPos + i] ^ xorKey);
        }

        return new String(chars);
    }

    public static String decode(String cipherText) {
        String alphabet = "";
        String key = "";

        int i;
        // Builds the 15-character alphabet 0123456789abcde, which has no f, and a key made of 15
        // decimal numbers, each being i XOR a random digit from 0 to 9.
        for(i = 0; i < 15; ++i) {
            alphabet = alphabet + Integer.toHexString(i);
            key = key + (i ^ (int)(Math.random() * 10.0D));
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(cipherText.length() / 2);

        for(i = 0; i < cipherText.length(); i += 2) {
            // Two characters form one byte, the first as the high nibble: "1a" gives 1 << 4 | 10 =
            // 26. An odd-length input throws at charAt(i + 1).
            out.write(alphabet.indexOf(cipherText.charAt(i)) << 4 | alphabet.indexOf(cipherText.charAt(i + 1)));
        }

        byte[] bytes = out.toByteArray();
        String loopGuard = "a";

        // never ends: the guard is always set back to a non-empty string
        while(loopGuard.length() > 0) {
            loopGuard = "";
            if ("".length() == 0) {
                loopGuard = "a";
            }
        }

        int limit = loopGuard.length();
        int keySize = key.length();

        for(i = 0; i < limit; ++i) {
            bytes[i] = (byte)(bytes[i] ^ key.charAt(i % keySize));
        }

        // never ends once more than one byte was decoded
        for(i = 0; i < bytes.length; i = "".length() + 1) {
        }

        return new String(bytes);
    }

    public static int key() {
        return ObfuscationKeys.lookupKey("\u06e4\u06e2\u06e0") ^ 0x1aba77;
    }

}
