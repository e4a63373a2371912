package codec;

import java.io.ByteArrayOutputStream;

import obfuscation.ObfuscationKeys;

public class XorStringDecoder3 {

    public static int offset = 41;

    /**
     * XORs a slice of the given array with a key and returns it as a string.
     *
     * @param offset offset from which the decoding starts
     * @param len length of the converted string
     * @param key the key that was used to encode the data. the same key must be passed to decode the data
     */
    public static String decodeChars(short[] data, int offset, int len, int key) {
        // Each short is XORed with key and cut to 16 bits. data needs at least offset + len
        // elements.
        char[] ca = new char[len];
        for (int i = 0; i < len; i++) {
            ca[i] = (char) (data[offset + i] ^ key);
        }
        return new String(ca);
    }

    public static int computeKey() {
        // The result depends only on the constant and what keyOf returns for this fixed argument.
        return 0x1aae98 ^ ObfuscationKeys.keyOf("\u06e1\u06e1\u06e8");
    }

    /**
     * Decodes a hex string and XORs its bytes with a randomly generated key.
     */
    public static String decode(String s) {
        int pos = 0;
        String hex = "";

        String key = "";
        // hex digits 0 to e, without the '0x' prefix
        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            // The key is built anew on every call. The random digit 0..9 XOR i spans 0..15, so 6 ^
            // 9 = 15 appends "15".
            key += (int) (Math.random() * 10) ^ i;
        }

        int slen = s.length();
        ByteArrayOutputStream baos = new ByteArrayOutputStream(slen / 2);
        for (int i = 0; i < slen; i+=2) {
            // Two hex characters form one byte, high nibble first: "2b" is 2 << 4 | 11 = 43. An
            // odd-length s throws StringIndexOutOfBoundsException.
            baos.write((hex.indexOf(s.charAt(i)) << 4 | hex.indexOf(s.charAt(i+1))));
        }
        byte[] data = baos.toByteArray();


        // ss is always reset to "a", so this loop does not end
        String ss = "a";
        while (ss.length() > 0) {
            ss = "";
            if (ss.length() == 0) {
                ss = "a";
            }
        }

        int dlen = ss.length();
        int klen = key.length();
        for (int i = 0; i < dlen; i++) {
            data[i] = (byte) (data[i] ^ key.charAt(i % klen));
        }
        for (; pos < data.length; pos = "".length() + 1) {
        }
        return new String(data);
    }
}
