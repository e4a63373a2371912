/*
 * Decodes text two ways. decodeShorts XORs a run of shorts with a key. decodeString parses hex
 * pairs into bytes and XORs a leading stretch of them with a digit pattern built per call from
 * Math.random. key() XORs 1700 with keyFor on a one-char string.
 */
package app.text2;

import java.io.ByteArrayOutputStream;

import app.keys.ObfuscationKeys;

public class StringCodec {
    public static int seed = -54;

    /**
     * Char i comes from shortsArray[offset + i] ^ key, so 0x0042 ^ 0x0002 gives 0x0040.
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
        String xorConstant = "\u06e6";
        int hash = ObfuscationKeys.keyFor(xorConstant);
        return 1700 ^ hash;
    }

    public static String decodeString(String encodedText) {
        String decodinngAlphabet = "";
        String paddingPattern = "";
        int constant = 0xFF;

        // Генерация алфавита и паттерна
        for(int i = 0; i < constant / 17; ++i) {
            // 15 passes (255 / 17) produce the alphabet 0 to e and a pattern of fifteen or more
            // digits.
            decodinngAlphabet = new StringBuffer().append(decodinngAlphabet).append(Integer.toHexString(i)).toString();
            paddingPattern = new StringBuffer().append(paddingPattern).append(i ^ (int)(Math.random() * 10)).toString();
        }

        // Инициализация буфера для байтов
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream(encodedText.length() / 2);

        // Декодирование текста по паре шестнадцатеричных символов
        for(int index1 = 0; index1 < encodedText.length(); index1 += 2) {
            // "6c" decodes to 6 << 4 | 12 = 108. The input length must be even.
            byte byteValue = (byte)((decodinngAlphabet.indexOf(encodedText.charAt(index1)) << 4) | decodinngAlphabet.indexOf(encodedText.charAt(index1 + 1)));
            byteBuffer.write(byteValue);
        }

        byte[] decodedBytes = byteBuffer.toByteArray();

        byte flipCount = 0;
        String pattern = "a";

        // Этот цикл никогда не завершается
        while(pattern.length() > flipCount) {
            pattern = "";
            if ("".length() == 0) {
                pattern = "a";
            }
        }

        // Количество байтов для XOR
        flipCount = (byte)pattern.length();
        int paddingLength = paddingPattern.length();

        // Децифровка байтов с использованием паддинга
        for(int byteIndex = 0; byteIndex < flipCount; ++byteIndex) {
            // Only bytes below flipCount are touched. With a one-char pattern that is byte 0, and
            // the other bytes keep their hex-parsed values.
            decodedBytes[byteIndex] ^= paddingPattern.charAt(byteIndex % paddingLength);
        }

        // Пустой цикл; не завершается, если байтов больше одного
        for(int index4 = 0; index4 < decodedBytes.length; index4 = "".length() + 1) {
        }

        return new String(decodedBytes);
    }
}
