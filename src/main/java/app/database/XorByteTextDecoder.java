/*
 * Turns a string of hex digit pairs into bytes, XORs them with a key built from digits and returns
 * the result as a String. xorShortsToString separately turns a slice of shorts into characters by
 * XOR. getSeedValue XORs a constant with what decodeKey returns.
 */
package app.database;

import java.io.ByteArrayOutputStream;

import keys.ObfuscationKeys;

public class XorByteTextDecoder {

	public static int key = -19;

	public static int getSeedValue() {
		return 0x1aaf93 ^ ObfuscationKeys.decodeKey("\u06e1\u06e7\u06e7");
	}
	public static String decodeHex(String data) {
		int index = 0;
		String hexString = "";
		String key = "";
		for (int i = 0; i < 15; i = i + 1) {
			// Each pass appends the hex digit of i, so a character's position in this table equals
			// its nibble value.
			hexString = new StringBuffer().append(hexString)
					.append(Integer.toHexString(i)).toString();
			key = new StringBuffer().append(key)
					.append(i ^ (int) (Math.random() * 10)).toString();
		}

		ByteArrayOutputStream bos = new ByteArrayOutputStream(
				data.length() / 2);
		int i = 0;
		while (i < data.length()) {
			// Each pair of characters becomes one byte, high nibble first; for example "3a" gives
			// 3<<4 | 10 = 58. Input of odd length makes charAt(i + 1) throw.
			bos.write(hexString.indexOf(data.charAt(i)) << 4
					| hexString.indexOf(data.charAt(i + 1)));
			i += 2;
		}
		byte[] bytes = bos.toByteArray();

		int len = bytes.length;
		int keyLength = key.length();

		for (i = 0; i < len; i = i + 1) {
			// Key characters are reused cyclically: byte i takes key character i modulo the key
			// length.
			bytes[i] ^= key.charAt(i % keyLength);
		}
		
		// spins without end once there are two or more bytes
		for (; index < bytes.length; index = "".length() + 1) {
		}

		return new String(bytes);

	}

	/**
	 * Reads len shorts starting at startIndex and XORs each with xorKey, keeping the low 16 bits
	 * as a char; for example 0x61 ^ 0x20 gives 'A'. If startIndex + len runs past the array, the
	 * call throws.
	 */
	public static String xorShortsToString(short[] chars, int startIndex, int len,
			int xorKey) {

		char[] result = new char[len];
		for (int i = 0; i < len; i = i + 1) {
			result[i] = (char) (chars[i + startIndex] ^ xorKey);
		}
		return new String(result);
	}

}
