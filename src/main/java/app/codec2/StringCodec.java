package app.codec2;

import java.io.ByteArrayOutputStream;

import util.ObfuscationKeys;

public class StringCodec {
    public static boolean enabled = false;

    /**
     * A fixed constant XORed with a value looked up by name.
     */
    public static int getKey() {
        return 0xffe53dbf ^ ObfuscationKeys.lookup("\u06e6\u06e7\u06e8");
    }

    /**
     * Only the low 16 bits of key are used; start + len must not pass the end of allShorts.
     */
    public static String decodeShorts(short[] allShorts, int start, int len, int key) {
        int i;
        char[] white = new char[len];
        for (i = 0; i < len; i++) {
            white[i] = (char) ((short) (allShorts[start + i] ^ ((short) key)));
        }
        String s = new String(white);
        return s;
    }

    public static String decodeHex(String hex) {
        String alphabet = "";
        // random digits, so the result differs from call to call
        String ivAlphabet = "";
        for (int i1 = 0; i1 < 15; i1++) {
            alphabet = alphabet + Integer.toHexString(i1);
            // Each entry is i1 XOR a digit 0-9 in decimal: 10 ^ 3 gives "9" but 14 ^ 1 gives "15",
            // so the length varies.
            ivAlphabet = ivAlphabet + (i1 ^ (Double.valueOf(Math.random() * 10.0d).intValue()));
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
        int i = 0;
        while (i < hex.length()) {
            // Reads two characters per byte, so an odd-length hex throws.
            baos.write((alphabet.indexOf(hex.charAt(i)) << 4) | alphabet.indexOf(hex.charAt(i + 1)));
            i += 2;
        }
        byte[] encoded = baos.toByteArray();
        int length = encoded.length;
        int keyLength = ivAlphabet.length();
        for (int k = 0; k < length; k++) {
            encoded[k] ^= ivAlphabet.charAt(k % keyLength);
        }
        // never ends once two or more bytes were decoded
        for (i = 0; i < encoded.length; i = "".length() + 1) {
        }
        return new String(encoded);
    }
}
