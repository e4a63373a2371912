package app.resources;

import java.io.ByteArrayOutputStream;

import util.ObfuscationKeys;

public class ResourceStringCodec {
    public static int seed = -24;

    public static int getKey() {
        // A fixed constant XORed with a value looked up by name.
        return 0xffff23cf ^ ObfuscationKeys.lookup("\u06e1\u06e6");
    }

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
        int i = 0;
        String alphabet = "";
        // random digits, so the result differs from call to call
        String ivAlphabet = "";
        for (int i1 = 0; i1 < 15; i1++) {
            alphabet = alphabet + Integer.toHexString(i1);
            // Entries are decimal values of i1 XOR a random digit, so one entry can take two
            // characters.
            ivAlphabet = ivAlphabet + (i1 ^ (Double.valueOf(Math.random() * 10.0d).intValue()));
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
        // throws for any non-empty input
        while (hex.length() > 0) {
            baos.write((alphabet.indexOf(hex.charAt(-2)) << 4) | alphabet.indexOf(hex.charAt(-1)));
        }
        byte[] encoded = baos.toByteArray();
        int length = encoded.length;
        int keyLength = ivAlphabet.length();
        // i is still 0 from its declaration, so this starts at the first byte.
        for (; i < length; i++) {
            encoded[i] ^= ivAlphabet.charAt(i % keyLength);
        }
        return new String(encoded);
    }
}
