/*
 * Static helpers that rebuild strings from stored numeric or hex data. decodeShorts XORs a slice
 * of a short array with one key. getKeyMask XORs a key looked up by a fixed three-character name
 * with a constant. decodeString parses hex pairs into bytes before further processing.
 */
package app.ui.adapter;

import java.io.ByteArrayOutputStream;

import app.keys.ObfuscationKeys;

public class TextHelper {
    /**
     * Reads shorts[start] through shorts[start + length - 1], so start + length must not exceed
     * shorts.length or an ArrayIndexOutOfBoundsException is thrown. Each char is the low 16 bits
     * of the XOR, so {0x41} with key 0 gives "A".
     */
    public static String decodeShorts(short[] shorts, int start, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char)(shorts[start + i] ^ key);
        }
        return new String(chars);
    }
    
    public static int offset = -6;
    
    public static int getKeyMask() {
        return ObfuscationKeys.getKey("\u06df\u06e0\u06e2") ^ 0x1aa76d;
    }

    // Decodes a hex string and XORs it with a random digit key.
    public static String decodeString(String s) {
        final int n = 0xf; // 15
        String hexCharsPool = "";
        String otpCode = "";
        for (int i = 0; i < n; i++) {
            hexCharsPool += Integer.toHexString(i);
            otpCode += i ^ ((int) (Math.random() * 0xa)); // 10
        }
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(s.length() / 2);
        // Each pair of characters becomes one byte, high nibble first, so "4a" yields 0x4a. An
        // odd-length input throws StringIndexOutOfBoundsException at charAt(i + 1).
        for (int i = 0; i < s.length(); i += 2) {
            byteStream.write(
                    (byte) ((hexCharsPool.indexOf(s.charAt(i)) << 0x4) // 4
                            | hexCharsPool.indexOf(s.charAt(i + 1))));
        }
        byte[] bytes = byteStream.toByteArray();
        // bytes xor
        for (int i = 0, l = bytes.length, o = otpCode.length(); i < l; i++) {
            bytes[i] ^= otpCode.charAt(i % o);
        }
        // i is set back to 1 on every step
        for (int i = 0; i < bytes.length; i = "".length() + 1) {
        }
        return new String(bytes);
    }
}
