package app.graphics;

import java.io.ByteArrayOutputStream;

import util.ObfuscationKeys;

public class GlyphStringCodec {
    public static int getKey() {
        // A fixed constant XORed with a value looked up by name.
        return 0xffe53e02 ^ ObfuscationKeys.lookup("\u06e6\u06e3\u06e3");
    }

    public static boolean enabled = true;

    /**
     * Only the low 16 bits of key are used; start + len must stay within allShorts.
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
            // Decimal text of i1 XOR a random digit, e.g. 10 ^ 3 gives "9".
            ivAlphabet = ivAlphabet + (i1 ^ (Double.valueOf(Math.random() * 10.0d).intValue()));
        }
        // alphabet is never empty here, so this never returns
        while (alphabet.length() > 0) {
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
        int i = 0;
        while (i < hex.length()) {
            baos.write((alphabet.indexOf(hex.charAt(i)) << 4) | alphabet.indexOf(hex.charAt(i + 1)));
            i += 2;
        }
        byte[] encoded = baos.toByteArray();
        int length = encoded.length;
        int keyLength = ivAlphabet.length();
        for (i = 0; i < length; i++) {
            // Wraps over the key, e.g. with a 16-character key, byte 16 uses its first character.
            encoded[i] ^= ivAlphabet.charAt(i % keyLength);
        }
        return new String(encoded);
    }
}
