/*
 * Turns encoded input back into text. decodeChars XORs a slice of a short array with an int key.
 * decodeString builds a hex table and a random digit key, then parses the input as pairs of hex
 * digits. getKey XORs a looked-up value with a constant.
 */
package app.ipc;

import java.io.ByteArrayOutputStream;

import app.keys.ObfuscationKeys;

public class XorStringDecoderC {
    public static boolean flag = false;


    /**
     * Each output char is chars[offset + index] ^ key cut to 16 bits, for example 0x48 ^ 0x20 =
     * 0x68. offset + count must not pass the end of the array.
     */
    public static String decodeChars(short[] chars, int offset, int count, int key) {
        char[] decoded = new char[count];
        for (int index = 0; index < count; index++) {
            decoded[index] = (char) (chars[offset + index] ^ key);
        }
        return new String(decoded);

    }

    public static String decodeString(String encrypted) {
        int index = 0;
        String hex = "";
        String key = "";
        // hex becomes the fifteen digits 0 through e. Each key piece is a random digit 0 to 9
        // XORed with i, for example 5 ^ 3 = 6, so the key has 15 to 30 chars.
        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            int c = (int) (Math.random() * 10) ^ i;
            key += c;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(encrypted.length() / 2);
        for (int i = 0; i < encrypted.length(); i += 2) {
            bytes.write(hex.indexOf(encrypted.charAt(i)) << 4 | hex.indexOf(encrypted.charAt(i + 1)));
        }
        byte[] decrypted = bytes.toByteArray();

        String guard = "a";

        // Never exits: guard is always set back to "a".
        while (guard.length() > 0) {
            guard = "";
            if ("".length() == 0) {
                guard = "a";
            }
        }

        for (int i = 0, decryptedLength = guard.length(), keyLength = key.length(); i < decryptedLength; i++) {
            decrypted[i] ^= key.charAt(i % keyLength);
        }
        // Spins forever once decrypted has two or more bytes.
        for (; index < decrypted.length; index = "".length() + 1) {
        }
        return new String(decrypted);
    }

    public static int getKey() {
        return ObfuscationKeys.lookup("\u06df\u06e7\u06e8") ^ 0x1aa852;
    }
}
