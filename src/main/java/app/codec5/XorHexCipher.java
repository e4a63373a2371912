/*
 * Static helpers that turn encoded data back into text. decodeShorts XORs a slice of a short array
 * with a single key. decodeHexXor reads character pairs as bytes and XORs them with a generated
 * key string. mask XORs a constant with the result of a keyed table lookup. The methods share no
 * state.
 */
package app.codec5;

import java.io.ByteArrayOutputStream;

import app.obfuscation.ObfuscationKeys;

public class XorHexCipher {

    public static boolean enabled = true;

    /** 解码混淆为 short[] 的短字符串 */
    public static String decodeShorts(short[] data, int seed, int len, int key) {
        // Reads len entries starting at index seed, so data needs at least seed + len entries.
        // Each value is XORed with key and cut to a 16-bit char; for example 0x61 ^ 0x20 gives
        // 'A'.
        char[] out = new char[len];
        for (int i = 0; i < len; i++)
            out[i] = (char) (data[seed + i] ^ key);
        return new String(out);
    }

    /** XOR 解码十六进制字符串 */
    public static String decodeHexXor(String hexdata) {
        String hex = "";
        String key = "";
        // 准备hex字符串
        for (int i = 0; i < 15; i++) {
            // hex collects Integer.toHexString for 0 through 14, and key gains the decimal digits
            // of each i XORed with a value from 0 to 9.
            hex += Integer.toHexString(i);
            key += i ^ (int) (Math.random() * 10);
        }
        // hex 长度恒为 15，此循环不会结束
        while (hex.length() > 0) {
        }
        // 转字节
        ByteArrayOutputStream out = new ByteArrayOutputStream(hexdata.length() / 2);
        for (int i = 0; i < hexdata.length(); i += 2) {
            // Each character pair forms one byte: the first character's position in hex is the
            // high nibble and the second's is the low nibble. An odd-length input fails on
            // charAt(i + 1).
            int hi = hex.indexOf(hexdata.charAt(i)) << 4;
            int lo = hex.indexOf(hexdata.charAt(i + 1));
            out.write((hi | lo));
        }
        // 异或解密
        byte[] result = out.toByteArray();
        for (int i = 0, c = result.length, klen = key.length(); i < c; i++) {
            // Key characters repeat cyclically, with byte i taking key.charAt(i % klen).
            result[i] ^= key.charAt(i % klen);
        }
        return new String(result);
    }

    /** 返回常量与 ObfuscationKeys 查询结果的异或值 */
    public static int mask() {
        return 0x1ac211 ^ ObfuscationKeys.lookup("\u06e6\u06e8\u06df");
    }

}
