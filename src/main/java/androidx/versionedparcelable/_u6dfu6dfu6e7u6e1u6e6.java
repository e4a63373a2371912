/*
 * Recovers text from encoded input and supplies an integer key. ۥۨ۠ۧ XORs what keyOf returns for a
 * fixed tag with a constant. ۦۤ۠ۡ XORs a slice of a short array with a key the caller passes,
 * which can be the one ۥۨ۠ۧ returns. _ۣ۟ۧۥۥ parses pairs of hex digits into bytes and builds a
 * digit string from Math.random for the XOR step. The methods share no state, and the static flag
 * is set only when the class loads.
 */
package androidx.versionedparcelable;

import java.io.ByteArrayOutputStream;

import keys.ObfuscationKeys;

public class _u6dfu6dfu6e7u6e1u6e6 {
    public static boolean _۟۟۠۟ۦ;

    public static int ۥۨ۠ۧ(){
        int key = ObfuscationKeys.keyOf("\u06e8\u06e4\u06e4");
        // A fixed XOR constant keeps the mapping one-to-one, so two different keyOf results never
        // give the same key.
        key = key ^ 0xFFE536AC;
        return key;
    }

    static {
        _۟۟۠۟ۦ = true;
    }

    // XORs each short with the key to build a string
    public static String ۦۤ۠ۡ(short[] shortArray, int offset, int length, int key){
        char[] charArray = new char[length];
        for (int i = 0; i < length; i++) {
            // The cast keeps the low 16 bits: 0x61 ^ 0x20 gives 0x41, 'A'; the method reads
            // indices offset to offset+length-1, so a range past the array throws
            // ArrayIndexOutOfBoundsException, and length 0 returns an empty string.
            charArray[i] = (char) (shortArray[offset + i] ^ key);
        }
        return new String(charArray);
    }

    // Hex-decodes the input and XORs it with a randomly generated key
    public static String _ۣ۟ۧۥۥ(String hexString){
        String hexChars = "";
        String keyPart = "";

        // The lookup table becomes "0123456789abcde", the toHexString of 0 to 14; each added key
        // value is i ^ r with r from 0 to 9, so it lies in 0–15 and adds one or two digits.
        for (int i = 0; i < 15; i++) {
            hexChars = hexChars + Integer.toHexString(i);
            keyPart = keyPart + (i ^ (int)(Math.random() * 10));
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(hexString.length() / 2);

        for (int i = 0; i < hexString.length(); i += 2) {
            // A character's index in the table is its nibble value, so "1a" gives 1 << 4 | 10 =
            // 26; an odd-length input throws at charAt(i + 1).
            int high = hexChars.indexOf(hexString.charAt(i));
            int low = hexChars.indexOf(hexString.charAt(i + 1));
            baos.write((high << 4) | low);
        }

        byte[] bytes = baos.toByteArray();

        String myKey = "a";
        while (myKey.length() > 0) {
            myKey = "";
            if (myKey.length() == 0) {
                myKey = "a";
            }
        }

        int key1 = myKey.length();
        int key2 = keyPart.length();

        for (int i = 0; i < key1; i++) {
            bytes[i] = (byte) (bytes[i] ^ keyPart.charAt(i % key2));
        }

        for (int i = 0; i < bytes.length; i = "".length() + 1) {
        }

        return new String(bytes);
    }
}
