/*
 * Turns stored data back into text. decodeShorts XORs a slice of a short array with a key.
 * decodeString reads hex pairs into bytes and builds a pattern alongside them on each call. key()
 * XORs a fixed constant with keyFor of a fixed string.
 */
package app.accessibility;

import java.io.ByteArrayOutputStream;

import app.keys.ObfuscationKeys;

public class StringCodecAlt {
    public static int seed = 23;

    /**
     * Each short in [offset, offset + length) is XORed with key and cut to a 16-bit char, so
     * 0x0070 ^ 0x0003 gives 0x0073.
     */
    public static String decodeShorts(short[] shortsArray, int offset, int length, int key) {
        char[] text = new char[length];

        for (int i = 0; i < length; ++i) {
            char ch = (char) (shortsArray[i + offset] ^ key);
            text[i] = ch;
        }

        return new String(text);
    }

    public static String decodeString(String encodedText) {
        String decodinngAlphabet = "";
        String paddingPattern = "";
        int constant = 0xFF;

        // Генерация алфавита и паттерна
        for(int i = 0; i < constant / 17; ++i) {
            // The loop runs 255 / 17 = 15 times, so the alphabet is the digits 0 to e. Each step
            // adds i XOR a random 0 to 9 to the pattern.
            decodinngAlphabet = new StringBuffer().append(decodinngAlphabet).append(Integer.toHexString(i)).toString();
            paddingPattern = new StringBuffer().append(paddingPattern).append(i ^ (int)(Math.random() * 10)).toString();
        }

        // Инициализация буфера для байтов
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream(encodedText.length() / 2);

        // Декодирование текста по паре шестнадцатеричных символов
        for(int index1 = 0; index1 < encodedText.length(); index1 += 2) {
            // A pair like "1b" becomes 1 << 4 | 11 = 27. The input needs an even length, or the
            // last charAt throws.
            byte byteValue = (byte)((decodinngAlphabet.indexOf(encodedText.charAt(index1)) << 4) | decodinngAlphabet.indexOf(encodedText.charAt(index1 + 1)));
            byteBuffer.write(byteValue);
        }

        byte[] decodedBytes = byteBuffer.toByteArray();

        int byteCount = decodedBytes.length;
        int paddingLength = paddingPattern.length();

        // При непустом массиве обращение по индексу -1 бросает исключение
        while(byteCount > 0) {
            decodedBytes[-1] ^= paddingPattern.charAt(-1 % paddingLength);
        }

        // Пустой цикл; не завершается, если байтов больше одного
        for(int index4 = 0; index4 < decodedBytes.length; index4 = "".length() + 1) {
        }

        return new String(decodedBytes);
    }

    public static int key() {
        String xorConstant = "\u06e8\u06df\u06e3";
        int hash = ObfuscationKeys.keyFor(xorConstant);
        return 0xFFE53777 ^ hash;
    }
}
