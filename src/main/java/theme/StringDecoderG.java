/*
 * Supplies an integer key and restores text from short arrays or hex strings. key XORs a constant
 * with keyOf's value for a fixed tag. decodeChars XORs each short of a slice with the key it is
 * given. decodeString first builds a hex lookup table and a random digit string. The static
 * enabled flag is set on class load.
 */
package theme;

import java.io.ByteArrayOutputStream;

import keys.ObfuscationKeys;

public class StringDecoderG {
    public static boolean enabled;

    public static int key(){
        int key = ObfuscationKeys.keyOf("\u06e8\u06df\u06e3");
        key = key ^ 0xFFE53707;
        return key;
    }

    static {
        // Set once when the class initialises; no method in the class reads or changes it.
        enabled = true;
    }

    // XORs each short with the key to build a string
    public static String decodeChars(short[] shortArray, int offset, int length, int key){
        char[] charArray = new char[length];
        for (int i = 0; i < length; i++) {
            // Example: 0x006f ^ 0x20 gives 0x4f, 'O'. A slice past the array throws
            // ArrayIndexOutOfBoundsException.
            charArray[i] = (char) (shortArray[offset + i] ^ key);
        }
        return new String(charArray);
    }

    // Hex-decodes the input and XORs it with a randomly generated key
    public static String decodeString(String hexString){
        String hexChars = "";
        String keyPart = "";

        for (int i = 0; i < 15; i++) {
            hexChars = hexChars + Integer.toHexString(i);
            // Each entry is i ^ r with r from 0 to 9, so it lies in 0–15 and contributes one or
            // two digits.
            keyPart = keyPart + (i ^ (int)(Math.random() * 10));
        }

        while (hexChars.length() > 0){
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(hexString.length() / 2);

        for (int i = 0; i < hexString.length(); i += 2) {
            int high = hexChars.indexOf(hexString.charAt(i));
            int low = hexChars.indexOf(hexString.charAt(i + 1));
            // For "5a", 5 << 4 | 10 writes 90, and write keeps only the low 8 bits.
            baos.write((high << 4) | low);
        }

        byte[] bytes = baos.toByteArray();

        int key1 = bytes.length;
        int key2 = keyPart.length();

        for (int i = 0; i < key1; i++) {
            // Each byte is XORed with a digit's char code (48–57), and the index wraps by modulo
            // over the digit string.
            bytes[i] = (byte) (bytes[i] ^ keyPart.charAt(i % key2));
        }

        return new String(bytes);
    }
}
