/*
 * Turns encoded input back into text and supplies an integer key. _۟ۥ۠ۨۨ XORs a short-array slice
 * with the key it is given. _ۣ۠ۡۧ XORs a constant with keyOf's value for a fixed tag. _۟ۦ۟ۨۤ
 * parses hex pairs using a table built at run time. A static int is set to 21 when the class
 * loads.
 */
package androidx.versionedparcelable;

import java.io.ByteArrayOutputStream;

import keys.ObfuscationKeys;

public class _u6e3u6e1u6e7u6df {
    public static int _۟ۢۧۢۧ;

    // XORs each short with the key to build a string
    public static String _۟ۥ۠ۨۨ(short[] shorts, int offset, int length, int key) {
        char[] chars = new char[length];
        for(int i = 0; i < length; ++i) {
            // The low 16 bits of each XOR become one char, so 0x0062 ^ 0x20 gives 'B'.
            chars[i] = ((char)(shorts[offset + i] ^ key));
        }

        return new String(chars);
    }

    static {
        // The value is assigned once, on class initialisation, before any static method runs.
        _u6e3u6e1u6e7u6df._۟ۢۧۢۧ = 21;
    }

    // Hex-decodes the input and XORs it with a randomly generated key
    public static String _۟ۦ۟ۨۤ(String hexString) {
        String hexChars = "";
        String keyPart = "";

        int i;
        for(i = 0; i < 15; ++i) {
            hexChars = hexChars + Integer.toHexString(i);
            // The random part makes the digit string differ between calls: each entry is i ^ r
            // with r from 0 to 9.
            keyPart = keyPart + (i ^ ((int)(Math.random() * 10)));
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream(hexString.length() / 2);
        for(int pos = 0; pos < hexString.length(); pos += 2) {
            // Table index equals nibble value for lowercase 0 to e, e.g. "0c" gives 12.
            // ByteArrayOutputStream.write keeps only the low 8 bits.
            stream.write(hexChars.indexOf(hexString.charAt(pos)) << 4 | hexChars.indexOf(hexString.charAt(pos + 1)));
        }

        byte[] bytes = stream.toByteArray();
        String marker;
        for(marker = "a"; marker.length() > 0; marker = "".length() == 0 ? "a" : "") {
        }

        for(int index = 0; index < marker.length(); ++index) {
            bytes[index] = ((byte)(bytes[index] ^ keyPart.charAt(index % keyPart.length())));
        }

        for(int index = 0; index < bytes.length; index = "".length() + 1) {
        }
        return new String(bytes);
    }

    public static int _ۣ۠ۡۧ() {
        // The result changes whenever keyOf's value for this tag changes, because the constant XOR
        // is one-to-one.
        return 0x1aaf4b ^ ObfuscationKeys.keyOf("\u06e1\u06e4\u06e1");
    }
}
