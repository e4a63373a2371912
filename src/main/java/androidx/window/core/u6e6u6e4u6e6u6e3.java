/*
 * Decodes text and supplies an integer key. _۟۠ۡۨۡ XORs what keyOf returns for a fixed tag with a
 * constant. _ۣ۟ۤ۟ۨ XORs a short-array slice with a key the caller gives. _۟ۤۦۦۦ parses hex pairs
 * into bytes, then XORs every byte with a digit string built from Math.random. No fields are
 * shared by the methods.
 */
package androidx.window.core;

import java.io.ByteArrayOutputStream;

import keys.ObfuscationKeys;

public class u6e6u6e4u6e6u6e3 {
    public static boolean _ۣۣ۟ۧ۟;

    public static int _۟۠ۡۨۡ(){
        int key = ObfuscationKeys.keyOf("\u06e5\u06e7\u06e0");
        // A fixed constant keeps this one-to-one with keyOf's result.
        key = key ^ 0x1ABE60;
        return key;
    }

    // XORs each short with the key to build a string
    public static String _ۣ۟ۤ۟ۨ(short[] shortArray, int offset, int length, int key){
        char[] charArray = new char[length];
        for (int i = 0; i < length; i++) {
            // Example: 0x0068 ^ 0x20 gives 0x48, 'H'. An out-of-range slice throws
            // ArrayIndexOutOfBoundsException.
            charArray[i] = (char) (shortArray[offset + i] ^ key);
        }
        return new String(charArray);
    }

    // Hex-decodes the input and XORs it with a randomly generated key
    public static String _۟ۤۦۦۦ(String hexString){
        String hexChars = "";
        String keyPart = "";

        for (int i = 0; i < 15; i++) {
            hexChars = hexChars + Integer.toHexString(i);
            // The table is "0123456789abcde" (15 entries), and each key entry i ^ r lies in 0–15,
            // giving a digit string 15 to 30 characters long.
            keyPart = keyPart + (i ^ (int)(Math.random() * 10));
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(hexString.length() / 2);

        for (int i = 0; i < hexString.length(); i += 2) {
            int high = hexChars.indexOf(hexString.charAt(i));
            int low = hexChars.indexOf(hexString.charAt(i + 1));
            // For "3d", high is 3 and low is 13, which writes 61. Odd-length input throws at
            // charAt(i + 1).
            baos.write((high << 4) | low);
        }

        byte[] bytes = baos.toByteArray();

        int key1 = bytes.length;
        int key2 = keyPart.length();

        for (int i = 0; i < key1; i++) {
            // i % key2 wraps the digit string over longer byte arrays, and each digit's char code
            // is 48 to 57.
            bytes[i] = (byte) (bytes[i] ^ keyPart.charAt(i % key2));
        }

        for (int i = 0; i < bytes.length; i = "".length() + 1) {
        }

        return new String(bytes);
    }
}
