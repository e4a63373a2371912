/*
 * Decodes text from short arrays or hex strings and derives an integer key. ۦ۟ۤ۠ XORs each short
 * in a slice with the given key. _ۤۧۦۧ XORs a constant with what keyOf returns for a fixed tag.
 * _۟ۥۣۣۢ parses hex-digit pairs against a table it builds itself and prepares a random digit
 * string for XOR. The static flag is set once when the class loads.
 */
package androidx.versionedparcelable;

import java.io.ByteArrayOutputStream;

import keys.ObfuscationKeys;

public class _u6e2u6e0u6e2u6e7 {
    public static boolean _ۣ۟ۧ;

    static {
        // This runs once, at class initialisation, and no other code in the class assigns the
        // flag.
        _u6e2u6e0u6e2u6e7._ۣ۟ۧ = true;
    }

    // 将short数组逐个与密钥异或后还原为字符串
    public static String ۦ۟ۤ۠(short[] shorts, int offset, int length, int key) {
        char[] chars = new char[length];
        for(int i = 0; i < length; ++i) {
            // A wrong offset or length throws ArrayIndexOutOfBoundsException, and a negative
            // length throws NegativeArraySizeException.
            chars[i] = ((char)(shorts[offset + i] ^ key));
        }

        return new String(chars);
    }

    // 解码字节字符串
    public static String _۟ۥۣۣۢ(String hexString) {
        String hexChars = ""; // 存储Hex字符信息
        String keyPart = ""; // 随机生成的密钥字符


        int i;
        for(i = 0; i < 15; ++i) {
            // toHexString of 0 to 14 yields 15 lowercase digits, so only '0' to 'e' map to their
            // nibble values.
            hexChars = hexChars + Integer.toHexString(i);
            keyPart = keyPart + (i ^ ((int)(Math.random() * 10)));
        }

        // 创建字节数组输出流
        ByteArrayOutputStream stream = new ByteArrayOutputStream(hexString.length() / 2);

        // 将Hex字符串转换为字节数组
        int pos = 0;
        while(pos < hexString.length()) {
            // Example: "2b" gives 2 << 4 | 11 = 43. Input of odd length fails at charAt(pos + 1).
            stream.write(hexChars.indexOf(hexString.charAt(pos)) << 4 | hexChars.indexOf(hexString.charAt(pos + 1)));
            pos += 2;
        }

        byte[] bytes = stream.toByteArray();

        String marker;
        for(marker = "a"; marker.length() > 0; marker = "".length() == 0 ? "a" : "") {
        }

        // 与密钥字符逐字节异或
        for(int index = 0; index < marker.length(); ++index) {
            bytes[index] = ((byte)(bytes[index] ^ keyPart.charAt(index % keyPart.length())));
        }

        for(int index = 0; index < bytes.length; index = "".length() + 1) {
        }

        return new String(bytes);
    }

    public static int _ۤۧۦۧ() {
        // The XOR with a constant is reversible, so the key can be recovered from keyOf's value
        // and back.
        return 0xffe53a29 ^ ObfuscationKeys.keyOf("\u06e7\u06e3\u06e5");
    }
}
