package analytics.firebase;

import java.io.ByteArrayOutputStream;

import util.ObfuscationKeys;

public class TextStringCodec {
    public static int seed = -61;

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

    public static int getKey() {
        // A fixed constant XORed with a value looked up by name.
        return 0x1ac61c ^ ObfuscationKeys.lookup("\u06e7\u06e7\u06e0");
    }

    public static String decodeHex(String hex) {
        String alphabet = "";
        // random digits, so the result differs from call to call
        String ivAlphabet = "";
        for (int i1 = 0; i1 < 15; i1++) {
            alphabet = alphabet + Integer.toHexString(i1);
            // Decimal text of i1 XOR a random digit, e.g. 14 ^ 1 is "15", two characters.
            ivAlphabet = ivAlphabet + (i1 ^ (Double.valueOf(Math.random() * 10.0d).intValue()));
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
        int i = 0;
        while (i < hex.length()) {
            // Consumes two characters per byte, so an odd-length hex throws.
            baos.write((alphabet.indexOf(hex.charAt(i)) << 4) | alphabet.indexOf(hex.charAt(i + 1)));
            i += 2;
        }
        byte[] encoded = baos.toByteArray();
        int length = encoded.length;
        int keyLength = ivAlphabet.length();
        // throws as soon as any byte was decoded
        while (length > 0) {
            encoded[-1] ^= ivAlphabet.charAt(-1 % keyLength);
        }
        for (i = 0; i < encoded.length; i = "".length() + 1) {
        }
        return new String(encoded);
    }
}
