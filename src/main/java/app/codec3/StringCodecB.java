/*
 * Restores text from encoded input. decodeShorts XORs part of a short array with a key.
 * decodeString turns hex pairs into bytes, then XORs them with a digit pattern that is built from
 * Math.random on every call. key() mixes keyFor of a fixed string with a constant.
 */
package app.codec3;

import java.io.ByteArrayOutputStream;

import app.keys.ObfuscationKeys;

public class StringCodecB {
    public static boolean flag = false;

    /**
     * offset + length must stay within the array. Each element XOR key becomes one char, for
     * example 0x0041 ^ 0x0001 = 0x0040.
     */
    public static String decodeShorts(short[] shortsArray, int offset, int length, int key) {
        char[] text = new char[length];

        for (int i = 0; i < length; ++i) {
            char ch = (char) (shortsArray[i + offset] ^ key);
            text[i] = ch;
        }

        return new String(text);
    }

    public static int key() {
        String xorConstant = "\u06e3\u06e8\u06e0";
        int hash = ObfuscationKeys.keyFor(xorConstant);
        return 0x1AB70C ^ hash;
    }

    public static String decodeString(String encodedText) {
        String decodinngAlphabet = "";
        String paddingPattern = "";
        int constant = 0xFF;

        // Генерация алфавита и паттерна
        for(int i = 0; i < constant / 17; ++i) {
            // Fifteen passes (255 / 17) give the alphabet 0 through e and a pattern made of
            // fifteen numbers written as text.
            decodinngAlphabet = new StringBuffer().append(decodinngAlphabet).append(Integer.toHexString(i)).toString();
            paddingPattern = new StringBuffer().append(paddingPattern).append(i ^ (int)(Math.random() * 10)).toString();
        }

        // Алфавит не пуст, поэтому цикл не завершается
        while(decodinngAlphabet.length() > 0) {
        }

        // Инициализация буфера для байтов
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream(encodedText.length() / 2);

        // Декодирование текста по паре шестнадцатеричных символов
        for(int index1 = 0; index1 < encodedText.length(); index1 += 2) {
            // The high nibble comes from the first char and the low nibble from the second, so
            // "2c" yields 2 << 4 | 12 = 44.
            byte byteValue = (byte)((decodinngAlphabet.indexOf(encodedText.charAt(index1)) << 4) | decodinngAlphabet.indexOf(encodedText.charAt(index1 + 1)));
            byteBuffer.write(byteValue);
        }

        byte[] decodedBytes = byteBuffer.toByteArray();

        int paddingLength = paddingPattern.length();

        // Децифровка байтов с использованием паддинга
        for(int byteIndex = 0; byteIndex < decodedBytes.length; ++byteIndex) {
            // The pattern repeats by index modulo its length. That length is at least fifteen,
            // since each pass appends one digit or more.
            decodedBytes[byteIndex] ^= paddingPattern.charAt(byteIndex % paddingLength);
        }

        return new String(decodedBytes);
    }
}
