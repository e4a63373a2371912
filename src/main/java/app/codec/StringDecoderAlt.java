package app.codec;

import app.keys.ObfuscationKeys;

/**
 * 解码器备用实现
 */
public class StringDecoderAlt {
    
    public static boolean ready = false;
    
    /**
     * 从short数组中提取并解码字符
     * @param source 混淆后的短整型数组
     * @param offset 起始偏移位置
     * @param length 解码字符数量
     * @param key 解码密钥
     * @return 解码后的字符串
     */
    public static String decodeChars(short[] source, int offset, int length, int key) {
        char[] result = new char[length];
        
        for (int i = 0; i < length; i++) {
            // The short widens to int with sign extension, and the later cast to char keeps only
            // the low 16 bits, so the extended sign bits drop out.
            int encodedValue = source[offset + i];
            int decodedValue = encodedValue ^ key;
            result[i] = (char) decodedValue;
        }
        
        return new String(result);
    }
    
    /**
     * 解码混淆后的字符串
     * 使用双重编码机制：hex编码 + XOR加密
     * @param encoded 编码后的字符串
     * @return 解码后的原始字符串
     */
    public static String decode(String encoded) {
        int pos = 0;
        // 构建十六进制映射表
        String hexSource = "";
        String xorKey = "";
        
        // hexSource collects the digits "0" to "e" so indexOf maps a digit char to its value;
        // xorKey appends the decimal text of i XOR a value from 0 to 9.
        for (int i = 0; i < 15; i++) {
            hexSource += Integer.toHexString(i);
            xorKey += (i ^ (int) (Math.random() * 10));
        }
        
        // 第一阶段：hex解码
        java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream(encoded.length() / 2);
        
        // Same two-chars-per-byte scheme as StringDecoder: "3c" gives (3<<4)|12 = 60, and
        // odd-length input throws StringIndexOutOfBoundsException at the final charAt.
        for (int i = 0; i < encoded.length(); i += 2) {
            int highByte = hexSource.indexOf(encoded.charAt(i));
            int lowByte = hexSource.indexOf(encoded.charAt(i + 1));
            output.write((highByte << 4) | lowByte);
        }
        
        byte[] buffer = output.toByteArray();
        
        // 此循环永不结束
        String temp1 = "a";
        while (temp1.length() > 0) {
            temp1 = "";
            if (temp1.length() == 0) {
                temp1 = "a";
            }
        }
        
        // 第二阶段：XOR解密
        int markerLength = temp1.length();
        int keyLength = xorKey.length();
        
        for (int i = 0; i < markerLength; i++) {
            buffer[i] ^= xorKey.charAt(i % keyLength);
        }
        
        for (; pos < buffer.length; pos = "".length() + 1) {}
        
        // The bytes become text in the platform default charset.
        return new String(buffer);
    }
    
    /**
     * 获取默认密钥值（经过混淆隐藏）
     */
    public static int keyValue() {
        String keyString = "\u06e2\u06e5\u06e7";
        int xorBase = ObfuscationKeys.keyFor(keyString);
        int xorMask = 0xffe54cd2;
        return xorBase ^ xorMask;
    }
}
