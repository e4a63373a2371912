package app.res2;

import java.io.ByteArrayOutputStream;

import app.keys.ObfuscationKeys;

public class StringHelper {
    public static boolean enabled = true;

    /**
     * Each char is the short at start+i XORed with key, keeping the low 16 bits; start+length past
     * shorts.length throws.
     */
    public static String decodeShorts(short[] shorts, int start, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char)(shorts[start + i] ^ key);
        }
        return new String(chars);
    }

    public static int getKeyMask() {
        return ObfuscationKeys.getKey("\u06e5\u06e6\u06e4") ^ 0xffe541bb;
    }

    // Decodes a hex string and XORs it with a random digit key.
    public static String decodeString(String s) {
        final int n = 0xf; // 15
        String hexCharsPool = "";
        String otpCode = "";
        // With n at 15 the pool holds hex digits 0 to e in order, so indexOf gives each digit's
        // value.
        for (int i = 0; i < n; i++) {
            hexCharsPool += Integer.toHexString(i);
            // Appends the decimal form of i XOR a random 0..9, one or two chars per step; e.g.
            // 12^3 appends "15".
            otpCode += i ^ ((int) (Math.random() * 0xa)); // 10
        }
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(s.length() / 2);
        // Two chars make one byte, high nibble first; e.g. "4a" gives 0x4a. An odd-length s throws
        // at charAt(i + 1).
        for (int i = 0; i < s.length(); i += 2) {
            byteStream.write(
                    (byte) ((hexCharsPool.indexOf(s.charAt(i)) << 0x4) // 4
                            | hexCharsPool.indexOf(s.charAt(i + 1))));
        }
        byte[] bytes = byteStream.toByteArray();
        // The inner check always sets the marker back to "a", so this loop does not end
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        // bytes xor
        for (int i = 0, l = marker.length(), o = otpCode.length(); i < l; i++) {
            bytes[i] ^= otpCode.charAt(i % o);
        }
        // i is set back to 1 on every step
        for (int i = 0; i < bytes.length; i = "".length() + 1) {
        }
        // Bytes are read with the platform default charset.
        return new String(bytes);
    }
}
