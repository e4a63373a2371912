/*
 * Decoding helpers: decodeString turns pairs of hex digits into bytes and XORs each with a
 * repeating key string assembled from Math.random, decodeShorts XORs a slice of shorts with an int
 * key, and getKey combines a constant with the int keyFor returns.
 */
package app.delegate;

import java.io.ByteArrayOutputStream;

import obfuscation.ObfuscationKeys;

public class HexKeyStringDecoder {
    public static boolean enabled = true;
    public static String decodeString(String str) {
        int index = 0;
        // 生成随机密钥
        String validChars = "";
        String randomKey = "";
        int i = 0;
        while (i < 15) {
            validChars = validChars + Integer.toHexString(i);
            // Each step appends the decimal text of i XOR a random value from 0 to 9.
            randomKey = randomKey + (i ^ ((int) (Math.random() * 10)));
            i++;
        }
        // 将字符串转换为字节数组
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(
            str.length() / 2);
        // 取出每一个字符，从validChars中找到相应的下标，得到对应的byte值
        for (int i2 = 0; i2 < str.length(); i2 += 2) {
            int highIndex = validChars.indexOf(str.charAt(i2));
            int lowIndex = validChars.indexOf(str.charAt(i2 + 1));
            // For "0f"-style pairs, the high char is shifted four bits and ORed with the low one.
            byteStream.write((highIndex << 4) | lowIndex);
        }
        // 与key进行异或操作
        byte[] bytes = byteStream.toByteArray();
        int len = bytes.length;
        int keyLen = randomKey.length();
        for (int i3 = 0; i3 < len; i3++) {
            // The XOR promotes to int, so the cast keeps just the low 8 bits for the byte array.
            bytes[i3] = (byte) (bytes[i3] ^ randomKey.charAt(i3 % keyLen));
        }
        // 空循环：字节数多于一个时不会结束
        for (; index < bytes.length; index = "".length() + 1) {}
        return new String(bytes);
    }

    public static int getKey() {
        return 0x1aab7d ^ ObfuscationKeys.keyFor("\u06e0\u06e2\u06e2");}

    public static String decodeShorts(short[] shorts, int offset, int len, int key) {
        char[] buf = new char[len];
        for (int i = 0; i < len; i++) {
            // Each char is the short XOR key, truncated to 16 bits.
            buf[i] = (char) (shorts[offset + i] ^ key);
        }
        return new String(buf);
    }
}
